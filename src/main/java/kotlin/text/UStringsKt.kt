/*
 * Holds two groups of code. The first is an abstract serialization decoder that sends every
 * element read and value read to a small set of single-value reads, and fails any untyped read.
 * Its companion holds Compose and Glance UI functions for weather blocks, cards, sheets and a
 * home-screen widget. Each of these follows one restart-group cycle: open a keyed group, fold
 * parameter changes into dirty bits, run or skip the body, then close the group and register a
 * lambda that calls the function again. The other companion members are list, comparison,
 * number-parsing, time-conversion and coroutine helpers, plus a chain of parser-structure
 * functions that concat drives through flush, simplify and merge steps.
 */
package kotlin.text

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import androidx.activity.EdgeToEdge
import androidx.car.app.`Screen$$ExternalSyntheticLambda0`
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.internal.InlineClassHelperKt
import androidx.compose.foundation.layout.`Arrangement$SpacedAligned`
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyListStateKt
import androidx.compose.foundation.lazy.grid.`GridCells$Adaptive`
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.DrawerState
import androidx.compose.material3.MaterialShapes
import androidx.compose.material3.`MaterialTheme$Values`
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.`MenuKt$$ExternalSyntheticLambda3`
import androidx.compose.material3.ScrimKt
import androidx.compose.material3.`SliderDefaults$$ExternalSyntheticLambda1`
import androidx.compose.material3.`SliderDefaults$$ExternalSyntheticLambda5`
import androidx.compose.material3.`TooltipKt$$ExternalSyntheticLambda0`
import androidx.compose.material3.`TooltipKt$$ExternalSyntheticLambda3`
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stack
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.`ViewCompositionStrategy$DisposeOnDetachedFromWindowOrReleasedFromPool$$ExternalSyntheticLambda0`
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import androidx.core.os.BundleKt
import androidx.glance.AndroidResourceImageProvider
import androidx.glance.BitmapImageProvider
import androidx.glance.CompositionLocalsKt
import androidx.glance.`GlanceModifier$Companion`
import androidx.glance.ImageKt
import androidx.glance.action.ActionModifier
import androidx.glance.appwidget.action.ToggleableKt
import androidx.glance.layout.Alignment
import androidx.glance.layout.HeightModifier
import androidx.glance.layout.WidthModifier
import androidx.glance.text.FontWeight
import androidx.glance.text.TextStyle
import androidx.glance.unit.`Dimension$Dp`
import androidx.glance.unit.FixedColorProvider
import androidx.graphics.shapes.Cubic
import androidx.graphics.shapes.RoundedPolygon
import androidx.room3.TransactorKt
import androidx.startup.StartupException
import androidx.work.OperationKt
import androidx.work.`OperationKt$$ExternalSyntheticLambda0`
import com.calrivik.weather.MainActivity
import com.calrivik.weather.R
import com.calrivik.weather.domain.ColorStop
import com.calrivik.weather.domain.MetricSeriesKt
import com.calrivik.weather.domain.PressureUnit
import com.calrivik.weather.domain.TemperatureUnit
import com.calrivik.weather.domain.WeatherMetric
import com.calrivik.weather.domain.WindUnit
import com.calrivik.weather.network.AirQualityCurrent
import com.calrivik.weather.network.Current
import com.calrivik.weather.network.Daily
import com.calrivik.weather.platform.DisplayUnits
import com.calrivik.weather.platform.LocationUiState
import com.calrivik.weather.platform.WeatherActions
import com.calrivik.weather.ui.`ForecastColumnKt$$ExternalSyntheticLambda0`
import com.calrivik.weather.ui.`ForecastColumnKt$$ExternalSyntheticLambda2`
import com.calrivik.weather.ui.`ForecastColumnKt$$ExternalSyntheticLambda3`
import com.calrivik.weather.ui.`LocationsScreenKt$$ExternalSyntheticLambda9`
import com.calrivik.weather.ui.components.`DailyCardKt$$ExternalSyntheticLambda0`
import com.calrivik.weather.ui.components.`DailyCardKt$$ExternalSyntheticLambda7`
import com.calrivik.weather.ui.components.`DailyCardKt$$ExternalSyntheticLambda8`
import com.calrivik.weather.ui.components.`DailyCardKt$DailyCard$3$1`
import com.calrivik.weather.ui.components.`MetricGraphSheetKt$$ExternalSyntheticLambda0`
import com.calrivik.weather.ui.components.`SummaryCardKt$$ExternalSyntheticLambda1`
import com.calrivik.weather.ui.components.`WeatherBlocksKt$$ExternalSyntheticLambda0`
import com.calrivik.weather.ui.components.`WeatherBlocksKt$$ExternalSyntheticLambda1`
import com.calrivik.weather.ui.components.`WeatherBlocksKt$$ExternalSyntheticLambda16`
import com.calrivik.weather.ui.components.`WeatherBlocksKt$$ExternalSyntheticLambda18`
import com.calrivik.weather.ui.components.`WeatherBlocksKt$$ExternalSyntheticLambda26`
import com.calrivik.weather.ui.components.blocks.`CloudCoverBlockKt$$ExternalSyntheticLambda0`
import com.calrivik.weather.ui.components.blocks.`HumidityBlockKt$$ExternalSyntheticLambda0`
import com.calrivik.weather.ui.components.blocks.`HumidityBlockKt$$ExternalSyntheticLambda2`
import com.calrivik.weather.ui.components.blocks.`PressureBlockKt$$ExternalSyntheticLambda0`
import com.calrivik.weather.ui.components.blocks.`VisibilityBlockKt$$ExternalSyntheticLambda0`
import com.calrivik.weather.widget.glance.`WeatherGlanceWidgetKt$$ExternalSyntheticLambda3`
import com.calrivik.weather.widget.glance.`WeatherGlanceWidgetKt$$ExternalSyntheticLambda4`
import com.calrivik.weather.widget.glance.WidgetWeather
import java.io.Reader
import java.io.StringWriter
import java.time.DateTimeException
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import kotlin.collections.ArrayAsCollection
import kotlin.collections.ReversedList
import kotlin.collections.ReversedListReadOnly
import kotlin.collections.builders.ListBuilder
import kotlin.collections.collectionSizeOrDefault
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.io.`FilesKt__UtilsKt$$ExternalSyntheticLambda0`
import kotlin.jvm.internal.ClassReference
import kotlin.jvm.internal.Ref
import kotlin.math.MathKt
import kotlin.math.roundToInt
import kotlin.ranges.IntRange
import kotlin.reflect.KClass
import kotlin.time.Instant
import kotlin.uuid.UuidKt
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.`Job$Key`
import kotlinx.coroutines.channels.`ProduceKt$awaitClose$4$1`
import kotlinx.coroutines.channels.ProducerCoroutine
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.UtcOffset
import kotlinx.datetime.internal.format.parser.NumberSpanParserOperation
import kotlinx.datetime.internal.format.parser.ParserOperation
import kotlinx.datetime.internal.format.parser.ParserStructure
import kotlinx.datetime.internal.format.parser.UnconditionalModification
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.internal.NullableSerializer
import kotlinx.serialization.internal.PrimitiveArrayDescriptor
import okio.`Path$$ExternalSyntheticBUOutline0`

/**
 * Decoder base whose element reads ignore the descriptor and index and call the matching
 * single-value read. A subclass that supplies decodeByte, decodeInt, decodeLong and decodeShort
 * gets those element reads at no extra cost. Boolean, Char, Double, Float and String reads go
 * through decodeValue, which always throws, so a subclass must override each of those it supports.
 * beginStructure and decodeInline return this same object, so nested structures and inline values
 * are read from the same source with no extra per-level state.
 */
public abstract class UStringsKt: Decoder, CompositeDecoder
{
    override fun beginStructure(desc: SerialDescriptor): CompositeDecoder = this
    override fun decodeBoolean(): Boolean = decodeValue() as Boolean
    final override fun decodeBooleanElement(desc: PrimitiveArrayDescriptor, index: Int): Boolean = decodeBoolean()

    final override fun decodeByteElement(desc: PrimitiveArrayDescriptor, index: Int): Byte = decodeByte()
    abstract override fun decodeByte(): Byte

    override fun decodeChar(): Char = decodeValue() as Char
    final override fun decodeCharElement(desc: PrimitiveArrayDescriptor, index: Int): Char = decodeChar()

    override fun decodeDouble(): Double = decodeValue() as Double
    final override fun decodeDoubleElement(desc: SerialDescriptor, index: Int): Double = decodeDouble()

    override fun decodeFloat(): Float = decodeValue() as Float
    final override fun decodeFloatElement(desc: PrimitiveArrayDescriptor, index: Int): Float = decodeFloat()

    override fun decodeInline(inlineDescriptor: SerialDescriptor): Decoder = this
    // The element's own descriptor is looked up by index before decodeInline, although the base
    // decodeInline ignores it and returns this decoder.
    final override fun decodeInlineElement(desc: PrimitiveArrayDescriptor, index: Int): Decoder = decodeInline(desc.getElementDescriptor(index))

    final override fun decodeIntElement(desc: SerialDescriptor, index: Int): Int = decodeInt()
    abstract override fun decodeInt(): Int

    final override fun decodeLongElement(desc: SerialDescriptor, index: Int): Long = decodeLong()
    abstract override fun decodeLong(): Long

    // Returning true by default means the nullable element read below always decodes a real value;
    // a subclass that can encode null must return false at a null so that element yields null
    // instead.
    override fun decodeNotNullMark(): Boolean = true

    // The value is decoded when the deserializer's descriptor already accepts null, which leaves
    // null handling to that deserializer. It is also decoded when decodeNotNullMark reports a
    // value. The element becomes null only for a non-nullable deserializer whose mark returns
    // false. The pre argument is never used.
    final override fun decodeNullableSerializableElement(desc: SerialDescriptor, index: Int, deserializer: KSerializer<*>, pre: Any?): Any? = if(deserializer.descriptor.isNullable||decodeNotNullMark()) `decodeSerializableValue$1`(deserializer) else null
    override fun decodeSerializableElement(desc: SerialDescriptor, index: Int, deserializer: KSerializer<*>, pre: Any?): Any? = `decodeSerializableValue$1`(deserializer)

    final override fun decodeShortElement(desc: PrimitiveArrayDescriptor, index: Int): Short = decodeShort()
    abstract override fun decodeShort(): Short

    override fun decodeString(): String = decodeValue() as String
    final override fun decodeStringElement(desc: SerialDescriptor, index: Int): String = decodeString()
    // Always throws, so the base decodeBoolean, decodeChar, decodeDouble, decodeFloat and
    // decodeString never reach their casts. The message names the concrete runtime class through
    // this::class, which tells which subclass lacks an override.
    fun decodeValue() { throw SerializationException("${this::class} can't retrieve untyped values") }

    // Nothing to unwind here because beginStructure returned this same decoder and pushed no
    // state.
    override fun endStructure(descriptor: SerialDescriptor) {}

    public companion object
    {
        @JvmField public var `_lambda$_1074883188`: ComposableLambdaImpl? = null
        @JvmField public var `_lambda$_1333099544`: ComposableLambdaImpl? = null
        @JvmField public var `_lambda$_1568876644`: ComposableLambdaImpl? = null
        @JvmField public var `_lambda$_1765659252`: ComposableLambdaImpl? = null
        @JvmField public var `_lambda$_412735105`: ComposableLambdaImpl? = null
        @JvmField public var `_lambda$_473063424`: ComposableLambdaImpl? = null
        @JvmField public var `_lambda$_716131867`: ComposableLambdaImpl? = null
        @JvmField public var `_lambda$_728895588`: ComposableLambdaImpl? = null
        @JvmField public var `_lambda$_861286230`: ComposableLambdaImpl? = null
        @JvmField public var `lambda$1012784777`: ComposableLambdaImpl? = null
        @JvmField public var `lambda$1455433974`: ComposableLambdaImpl? = null
        @JvmField public var `lambda$1567122992`: ComposableLambdaImpl? = null
        @JvmField public var `lambda$1882937213`: ComposableLambdaImpl? = null
        @JvmField public var `lambda$1919148478`: ComposableLambdaImpl? = null
        @JvmField public var `lambda$643005511`: ComposableLambdaImpl? = null
        @JvmField public var `lambda$80359735`: ComposableLambdaImpl? = null
        @JvmField public var `lambda$805717347`: ComposableLambdaImpl? = null
        @JvmField public var `lambda$835903643`: ComposableLambdaImpl? = null

        // Draws the widget's background: a pill shape filled with one fixed colour, rendered into
        // a square bitmap that fills the widget. The bitmap is cached in the composer and redrawn
        // only when its pixel size changes.
        @JvmStatic
        public fun BlobBackground(changed: Int, composer: GapComposer)
        {
            // Every path below reaches endRestartGroup. That call closes the group opened with
            // this key and returns the scope whose block lets the runtime call this function
            // again.
            composer.startRestartGroup(-954084749)
            // With no parameters, only the caller's changed flags decide whether the body runs or
            // the composer skips to the group end.
            if(composer.shouldExecute(changed and 1, changed!=0))
            {
                val context = composer.consume(CompositionLocalsKt.LocalContext) as Context
                val packedSize = (composer.consume(CompositionLocalsKt.LocalSize) as DpSize).packedValue
                // Density converts dp to pixels for the square bitmap edge: the larger widget side
                // times density, rounded and clamped to 128..512. Example: 180 by 110 dp at
                // density 2.75 gives 495 px; 300 dp at 3.0 gives 900, clamped to 512; 40 dp at 1.0
                // gives 40, raised to 128.
                val density = context.resources.displayMetrics.density
                // Square bitmap edge in pixels, sized from the widget's larger side
                val sizePx = (Math.max(DpSize.getWidth_D9Ej5fM(packedSize), DpSize.getHeight_D9Ej5fM(packedSize))*density).roundToInt().coerceIn(128, 512)
                // The bitmap lives in the composer's slot. It is rebuilt on first composition,
                // when the slot still holds Composer.Empty, or when sizePx differs from the last
                // composition. Otherwise the earlier bitmap is reused, which avoids redrawing on
                // every recomposition.
                val sizeChanged = composer.changed(sizePx)
                var remembered = composer.rememberedValue()
                if(sizeChanged || remembered===`Composer$Companion`.Empty)
                {
                    val pill = MaterialShapes.Companion.pill
                    val fillColor = ColorKt.toArgb_8_81llA(-65814382331822080L)
                    // The bounds array is read as left, top, right and bottom: width is index 2
                    // minus 0, and height is index 3 minus 1.
                    val bounds = RoundedPolygon.`calculateBounds$default`(pill, null, 1)
                    val shapeWidth = bounds[2]-bounds[0]
                    val shapeHeight = bounds[3]-bounds[1]
                    val sizeF = sizePx.toFloat()
                    // One uniform scale fits the longer side of the shape to the bitmap edge, so
                    // the pill keeps its proportions and the shorter side leaves equal margins.
                    val scale = sizeF/Math.max(shapeWidth, shapeHeight)
                    val path = Path()
                    val cubics = pill.cubics
                    path.rewind()
                    val count = cubics.size
                    var first = true
                    for(index in 0 until count)
                    {
                        val cubic = cubics.get(index) as Cubic
                        // Only the first cubic supplies a moveTo, taken from its first two point
                        // values. Each cubic then adds a curve through its control points (point
                        // values 2..5) to its end anchor. Every curve therefore starts where the
                        // previous one ended.
                        if(first)
                        {
                            val points = cubic.points
                            path.moveTo(points[0], points[1])
                            first = false
                        }
                        val points = cubic.points
                        path.cubicTo(points[2], points[3], points[4], points[5], cubic.anchor1X, cubic.anchor1Y)
                    }
                    // Closing joins the last anchor back to the first point so the fill covers the
                    // whole outline.
                    path.close()
                    // Scale the shape to the bitmap and center it
                    val matrix = Matrix()
                    matrix.setScale(scale, scale)
                    // Scales first, then shifts so the scaled bounds are centred. Example: bounds
                    // -1, -0.5, 1, 0.5 in a 200 px bitmap give scale 100. The x shift is
                    // (200-200)/2 + 100 = 100 and the y shift is (200-100)/2 + 50 = 100, so the
                    // shape's centre (0,0) lands on the bitmap centre (100,100).
                    matrix.postTranslate((sizeF-shapeWidth*scale)/2.0f-bounds[0]*scale, (sizeF-shapeHeight*scale)/2.0f-bounds[1]*scale)
                    path.transform(matrix)
                    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                    paint.color = fillColor
                    // ARGB_8888 starts fully transparent, so pixels outside the drawn path stay
                    // clear over whatever lies behind the widget.
                    val bitmap = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888)
                    remembered = bitmap
                    Canvas(bitmap).drawPath(path, paint)
                    composer.updateRememberedValue(remembered)
                }
                val bitmap = remembered as Bitmap
                // Passes a null content description because the image is only a background.
                ImageKt.Image_GCr5PR4(BitmapImageProvider(bitmap), null, TransactorKt.fillMaxSize(`GlanceModifier$Companion`.`$$INSTANCE`), 0, composer, 48)
            }
            else composer.skipToGroupEnd()
            val scope = composer.endRestartGroup()
            // The block rebuilt from the same changed flags is what the runtime calls to recompose
            // this group on its own.
            if(scope!=null) scope.block = `FilesKt__UtilsKt$$ExternalSyntheticLambda0`(23.toByte(), changed)
        }

        // Widget body: a full-size box with 8 dp padding and centred content built from weather. A
        // tap anywhere in it starts MainActivity.
        @JvmStatic
        public fun BlobContent(weather: WidgetWeather?, composer: GapComposer, changed: Int)
        {
            composer.startRestartGroup(-1489888244)
            val dirty: Int
            // When the caller leaves weather's slot (bits 1 and 2) at zero, the composer compares
            // the value itself. Bit 3 asks for an instance comparison through changedInstance. The
            // result, 4 for changed or 2 for unchanged, is ORed into the caller's flags.
            if((changed and 6)==0)
            {
                val weatherChanged = if((changed and 8)==0) composer.changed(weather) else composer.changedInstance(weather)
                dirty = (if(weatherChanged) 4 else 2) or changed
            }
            else dirty = changed
            // (dirty and 3)!=2 is true unless weather is marked unchanged with bit 0 clear, so an
            // unchanged weather skips the body.
            if(composer.shouldExecute(dirty and 1, (dirty and 3)!=2))
            {
                val context = composer.consume(CompositionLocalsKt.LocalContext) as Context
                val modifier = TransactorKt.fillMaxSize(`GlanceModifier$Companion`.`$$INSTANCE`)
                val intent = Intent(context, MainActivity::class.java)
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an
                // Activity, as the widget's context may be.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val action = ToggleableKt.`actionStartActivity$default`(intent)
                // The click action is attached before the 8 dp padding, so the tappable area
                // includes the padded margin.
                val clickableModifier = OperationKt.padding_3ABfNKs(modifier.then(ActionModifier(action)), 8.0f)
                // rememberComposableLambda keeps one lambda instance for this key and swaps in the
                // new weather it captures, so Box sees a stable content object.
                val content = Expect_jvmKt.rememberComposableLambda(-1835741714, `WeatherGlanceWidgetKt$$ExternalSyntheticLambda4`(weather, 1.toByte()), composer)
                TransactorKt.Box(clickableModifier, Alignment.Center, content, composer, 384, 0)
            }
            else composer.skipToGroupEnd()
            val scope = composer.endRestartGroup()
            if(scope!=null) scope.block = `WeatherGlanceWidgetKt$$ExternalSyntheticLambda3`(weather, changed, 1.toByte())
        }

        // Preview version of the widget body: the same padded, centred box, but with fixed content
        // and no weather or click action.
        @JvmStatic
        public fun BlobPreviewContent(changed: Int, composer: GapComposer)
        {
            composer.startRestartGroup(-1538094762)
            if(composer.shouldExecute(changed and 1, changed!=0))
            {
                val modifier = OperationKt.padding_3ABfNKs(TransactorKt.fillMaxSize(`GlanceModifier$Companion`.`$$INSTANCE`), 8.0f)
                // The content lambda is created on first use and stored in CharsKt's static field,
                // so every later call and every composition reuses the same instance.
                var content = CharsKt.`_lambda$_1265578824`
                if(content==null)
                {
                    content = ComposableLambdaImpl(-1265578824, false, `FilesKt__UtilsKt$$ExternalSyntheticLambda0`(21.toByte()))
                    CharsKt.`_lambda$_1265578824` = content
                }
                TransactorKt.Box(modifier, Alignment.Center, content, composer, 384, 0)
            }
            else composer.skipToGroupEnd()
            val scope = composer.endRestartGroup()
            if(scope!=null) scope.block = `FilesKt__UtilsKt$$ExternalSyntheticLambda0`(22.toByte(), changed)
        }

        // Shows the current temperature and a condition icon, or a large dash when weather is
        // null.
        @JvmStatic
        public fun BlobWeatherBlock_RPmYEkk(weather: WidgetWeather?, composer: GapComposer, changed: Int)
        {
            composer.startRestartGroup(297570335)
            val dirty = (if(composer.changed(weather)) 4 else 2) or changed
            // The mask checks bits 0, 1 and 4. The body is skipped only when weather is marked
            // unchanged, bit 4 is set in the caller's flags, and bit 0 is clear.
            if(composer.shouldExecute(dirty and 1, (dirty and 0x13)!=18))
            {
                val context = composer.consume(CompositionLocalsKt.LocalContext) as Context
                if(weather==null)
                {
                    // Placeholder dash while no weather is loaded
                    composer.startReplaceGroup(105488559)
                    ImageKt.Text("\u2014", null, TextStyle(FixedColorProvider(-18039820420907008L), TextUnit(MathKt.getSp(54)), FontWeight(700), 120), 0, composer, 6, 10)
                    composer.end(false)
                    val scope = composer.endRestartGroup()
                    if(scope!=null) scope.block = `WeatherGlanceWidgetKt$$ExternalSyntheticLambda4`(weather, changed, 2.toByte())
                    return
                }
                // An empty replace group with a different key stands opposite the null branch's
                // group, so switching between null and loaded weather replaces one group with the
                // other instead of misaligning slots.
                composer.startReplaceGroup(105723043)
                composer.end(false)
                val condition = OperationKt.weatherConditionForCode(weather.weatherCode)
                // The temperature is rounded to a whole number before formatting, with ties going
                // up: 21.6 gives 22 and -2.5 gives -2.
                val temperature = context.getString(R.string.weather_temp_format, weather.temperatureCelsius.roundToInt())
                ImageKt.Text(temperature, null, TextStyle(FixedColorProvider(-18039820420907008L), TextUnit(MathKt.getSp(54)), FontWeight(500), 120), 0, composer, 0, 10)
                // The icon resource depends on both the condition and isDay, so the same code can
                // show a day or a night icon.
                val icon = AndroidResourceImageProvider(condition.iconRes(weather.isDay))
                val description = context.getString(condition.label)
                // A fixed 40 by 40 dp icon with 4 dp padding on the sides that the default mask
                // selects.
                val sizeModifier = WidthModifier(`Dimension$Dp`(40.0f)).then(HeightModifier(`Dimension$Dp`(40.0f)))
                ImageKt.Image_GCr5PR4(icon, description, OperationKt.`padding_qDBjuR0$default`(sizeModifier, 4.0f, 13), 0, composer, 0)
            }
            else composer.skipToGroupEnd()
            // When there is no scope, nothing can recompose this group on its own and the block is
            // not set.
            val scope = composer.endRestartGroup() ?: return
            scope.block = `WeatherGlanceWidgetKt$$ExternalSyntheticLambda4`(weather, changed, 3.toByte())
        }

        // Shows cloud cover as a circular stat with a text band chosen from the percentage.
        @JvmStatic
        public fun CloudCoverBlock(current: Current, composer: GapComposer, changed: Int)
        {
            composer.startRestartGroup(1411230316)
            val dirty = (if(composer.changed(current)) 4 else 2) or changed
            if(composer.shouldExecute(dirty and 1, (dirty and 3)!=2))
            {
                // The value is clamped to 0..100 before banding. Example: 55 gives partly cloudy,
                // 150 becomes 100 and gives overcast, and -5 becomes 0 and gives clear. The upper
                // bounds are exclusive, so exactly 10 is mostly clear.
                val cover = current.cloudCover.coerceIn(0, 100)
                val labelRes = when
                {
                    cover<10 -> R.string.clear
                    cover<40 -> R.string.condition_mostly_clear
                    cover<70 -> R.string.condition_partly_cloudy
                    cover<90 -> R.string.cloud_mostly_cloudy
                    else -> R.string.cloud_overcast
                }
                UuidKt.CircularStatBlock(Expect_jvmKt.rememberComposableLambda(84119492, `CloudCoverBlockKt$$ExternalSyntheticLambda0`(cover, labelRes), composer), composer, 6)
            }
            else composer.skipToGroupEnd()
            val scope = composer.endRestartGroup()
            if(scope!=null) scope.block = `WeatherBlocksKt$$ExternalSyntheticLambda26`(current, changed)
        }

        // Horizontal daily forecast card. It resolves which day is selected, keeps a remembered
        // list state and starts an effect keyed on the selection, then draws a surface whose
        // content lambda renders the days.
        @JvmStatic
        public fun DailyCard(daily: Daily, unit: TemperatureUnit, text: String?, onSelect: Function1<*, *>?, selectedDate: String?, composer: GapComposer, changed: Int)
        {
            val time = daily.time
            composer.startRestartGroup(-1353790167)
            // Five parameter slots of three bits each start at bit 1. For each slot, the higher
            // bit (4, 32, 256, 2048, 16384) marks changed and the lower one marks unchanged. unit
            // is compared by ordinal.
            val dirty = changed or (if(composer.changed(daily)) 4 else 2) or (if(composer.changed(unit.ordinal)) 32 else 16) or (if(composer.changed(text)) 256 else 128) or (if(composer.changedInstance(onSelect)) 2048 else 1024) or (if(composer.changed(selectedDate)) 16384 else 8192)
            // 0x2493 keeps bit 0 and the low bit of each slot. 9362 means all five are unchanged
            // and bit 0 is clear, which is the only case that skips.
            if(composer.shouldExecute(dirty and 1, (dirty and 0x2493)!=9362))
            {
                // With no days, nothing is drawn. The group is closed and its recompose block is
                // registered before returning, so the card can appear later when days arrive.
                if(time.isEmpty())
                {
                    val scope = composer.endRestartGroup()
                    if(scope!=null) scope.block = `DailyCardKt$$ExternalSyntheticLambda0`(daily, unit, text, onSelect, selectedDate, changed, 0.toByte())
                    return
                }
                // A selectedDate that is null or not in the list gives -1 from indexOf, which
                // falls back to the first day, index 0.
                val found = time.indexOf(selectedDate)
                val selectedIndex = if(found<0) 0 else found
                val listState = LazyListStateKt.rememberLazyListState(composer)
                // The effect object is rebuilt only when the resolved index or the list state
                // changes; otherwise the remembered instance is reused.
                val relaunch = composer.changed(selectedIndex) or composer.changed(listState)
                var effect = composer.rememberedValue()
                if(relaunch || effect===`Composer$Companion`.Empty)
                {
                    effect = `DailyCardKt$DailyCard$3$1`(selectedIndex, listState, null)
                    composer.updateRememberedValue(effect)
                }
                // LaunchedEffect restarts its coroutine when selectedIndex or the number of days
                // changes, and runs the effect object built above.
                Stack.LaunchedEffect(selectedIndex, time.size, effect as Function2<*, *, *>, composer)
                val local = MaterialThemeKt._localMaterialTheme
                val surface = (composer.consume(local) as `MaterialTheme$Values`).colorScheme.surface
                // The surface uses the theme's extraLarge shape and surface colour. Its content
                // lambda captures every value it renders, so recomposition passes new values
                // through rememberComposableLambda.
                OperationKt.Surface_T9BRK9s(null, (composer.consume(local) as `MaterialTheme$Values`).shapes.extraLarge, surface, 0L, 0.0f, 2.0f, Expect_jvmKt.rememberComposableLambda(180704814, `TooltipKt$$ExternalSyntheticLambda3`(listState, onSelect, daily, selectedDate, unit, text, 6.toByte()), composer), composer, 12779520, 89)
            }
            else composer.skipToGroupEnd()
            val scope = composer.endRestartGroup() ?: return
            scope.block = `DailyCardKt$$ExternalSyntheticLambda0`(daily, unit, text, onSelect, selectedDate, changed, 1.toByte())
        }

        // One day entry: a circular surface with a selected or plain background and an optional 1
        // dp primary border. It passes all values to a content lambda, and onClick makes it
        // clickable.
        @JvmStatic
        public fun DailyItem(label: String?, high: Double, low: Double, icon: ComposableLambdaImpl?, value: Int, unit: TemperatureUnit, selected: Boolean, outlined: Boolean, onClick: Function0<*>?, composer: GapComposer, changed: Int)
        {
            composer.startRestartGroup(-963242875)
            // Nine three-bit slots follow bit 0; onClick, the ninth parameter, sits at bits 25 to
            // 27. Doubles and booleans are compared by value and unit by ordinal.
            val dirty = changed or (if(composer.changed(label)) 4 else 2) or (if(composer.changed(high)) 32 else 16) or (if(composer.changed(low)) 256 else 128) or (if(composer.changedInstance(icon)) 2048 else 1024) or (if(composer.changed(value)) 16384 else 8192) or (if(composer.changed(unit.ordinal)) 131072 else 65536) or (if(composer.changed(selected)) 1048576 else 524288) or (if(composer.changed(outlined)) 8388608 else 4194304) or (if(composer.changedInstance(onClick)) 67108864 else 33554432)
            if(composer.shouldExecute(dirty and 1, (0x2492493 and dirty)!=38347922))
            {
                val background: Long
                if(selected)
                {
                    // Each branch has its own replace group key, so toggling selected swaps groups
                    // rather than reusing the other branch's slots.
                    composer.startReplaceGroup(2036543957)
                    background = ScrimKt.getColorScheme(composer).primaryContainer
                }
                else
                {
                    composer.startReplaceGroup(2036545493)
                    background = ScrimKt.getColorScheme(composer).surfaceContainer
                }
                composer.end(false)
                val shape = RoundedCornerShapeKt.CircleShape
                val border: BorderStroke?
                if(outlined)
                {
                    // The border brush is built from the current primary colour on every
                    // composition where outlined is true; otherwise no border is drawn.
                    composer.startReplaceGroup(2036547994)
                    val primary = ScrimKt.getColorScheme(composer).primary
                    border = BorderStroke(1.0f, SolidColor(primary))
                    composer.end(false)
                }
                else
                {
                    composer.startReplaceGroup(-1291464616)
                    composer.end(false)
                    border = null
                }
                // (dirty shr 24) and 0xe moves onClick's slot from bits 25 to 27 down to bits 1 to
                // 3, the first slot of Surface's own flags, so Surface can skip work when onClick
                // is unchanged.
                OperationKt.Surface_djLK_5M(onClick, null, false, shape, background, 0L, border, Expect_jvmKt.rememberComposableLambda(-1301345826, `DailyCardKt$$ExternalSyntheticLambda7`(selected, high, unit, low, icon, value, label), composer), composer, ((dirty shr 24) and 0xe) or 0x30000000, 230)
            }
            else composer.skipToGroupEnd()
            val scope = composer.endRestartGroup()
            if(scope!=null) scope.block = `DailyCardKt$$ExternalSyntheticLambda8`(label, high, low, icon, value, unit, selected, outlined, onClick, changed)
        }

        // Row with a small circular primary-coloured badge showing the dew point in the given
        // unit, a 5 dp gap and a dew point label.
        @JvmStatic
        public fun DewPointRow(dewPoint: Double, unit: TemperatureUnit, composer: GapComposer, changed: Int)
        {
            composer.startRestartGroup(-404122526)
            val dirty = changed or (if(composer.changed(dewPoint)) 4 else 2) or (if(composer.changed(unit.ordinal)) 32 else 16)
            if(composer.shouldExecute(dirty and 1, (dirty and 0x13)!=18))
            {
                val companion = `Modifier$Companion`.`$$INSTANCE`
                val modifier = OffsetKt.`padding_qDBjuR0$default`(companion, 12.0f, 0.0f, 12.0f, 12.0f, 2)
                val policy = RowKt.rowMeasurePolicy(OffsetKt.Start, `Alignment$Companion`.CenterVertically, composer, 48)
                val keyHash = composer.compositeKeyHashCode.hashCode()
                val locals = composer.currentCompositionLocalScope()
                val materialized = AbsoluteAlignment.materializeModifier(composer, modifier)
                // Inline layout node sequence: the node is created on first composition and reused
                // afterwards. The measure policy, composition locals, key hash and modifier are
                // then set in that order, with a reconcile before the modifier. The node stays
                // open until end(true) below.
                composer.startReusableNode()
                if(composer.inserting) composer.createNode(LayoutNode.Constructor) else composer.useNode()
                Stack.set_impl(composer, policy, `ComposeUiNode$Companion`.SetMeasurePolicy)
                Stack.set_impl(composer, locals, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
                Stack.set_impl(composer, keyHash, `ComposeUiNode$Companion`.SetCompositeKeyHash)
                Stack.reconcile_impl(composer)
                Stack.set_impl(composer, materialized, `ComposeUiNode$Companion`.SetModifier)
                val local = MaterialThemeKt._localMaterialTheme
                val primary = (composer.consume(local) as `MaterialTheme$Values`).colorScheme.primary
                // The badge's content lambda receives dewPoint and unit, so formatting happens
                // inside the badge.
                OperationKt.Surface_T9BRK9s(null, RoundedCornerShapeKt.CircleShape, primary, 0L, 0.0f, 0.0f, Expect_jvmKt.rememberComposableLambda(-1875235069, `HumidityBlockKt$$ExternalSyntheticLambda2`(dewPoint, unit), composer), composer, 12582912, 121)
                OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(companion, 5.0f))
                val title = EdgeToEdge.stringResource(R.string.dew_point, composer)
                val labelLarge = (composer.consume(local) as `MaterialTheme$Values`).typography.labelLarge
                // The label uses labelLarge in onSurface colour. The flag arguments are passed
                // unchanged to the text call.
                OperationKt.Text__4IGK_g(title, null, (composer.consume(local) as `MaterialTheme$Values`).colorScheme.onSurface, 0L, null, 0L, null, 0L, 0, true, 2, 0, labelLarge, composer, 0, 3456, 53242)
                composer.end(true)
            }
            else composer.skipToGroupEnd()
            val scope = composer.endRestartGroup()
            if(scope!=null) scope.block = `HumidityBlockKt$$ExternalSyntheticLambda2`(dewPoint, unit, changed)
        }

        // Main forecast column inside a pull-to-refresh box. It remembers a nullable sheet state
        // and a refresh callback tied to actions, and passes the state, units, padding, drawer,
        // time and callback into one content lambda.
        @JvmStatic
        public fun ForecastColumn(uiState: LocationUiState, units: DisplayUnits?, actions: WeatherActions?, drawerState: DrawerState?, contentPadding: PaddingValues?, text: String?, time: Long, callback: Function2<*, *, *>, composer: GapComposer, changed: Int)
        {
            composer.startRestartGroup(1672916085)
            var dirty: Int
            // Each slot is filled only when the caller left it zero. Bits like 8, 0x40 and 0x200
            // ask for an instance comparison instead of an equality comparison.
            if((changed and 6)==0)
            {
                val stateChanged = if((changed and 8)==0) composer.changed(uiState) else composer.changedInstance(uiState)
                dirty = (if(stateChanged) 4 else 2) or changed
            }
            else dirty = changed
            if((changed and 0x30)==0)
            {
                val unitsChanged = if((changed and 0x40)==0) composer.changed(units) else composer.changedInstance(units)
                dirty = dirty or (if(unitsChanged) 32 else 16)
            }
            if((changed and 0x180)==0)
            {
                val actionsChanged = if((changed and 0x200)==0) composer.changed(actions) else composer.changedInstance(actions)
                dirty = dirty or (if(actionsChanged) 256 else 128)
            }
            if((changed and 0xc00)==0) dirty = dirty or (if(composer.changed(drawerState)) 2048 else 1024)
            if((changed and 0x6000)==0) dirty = dirty or (if(composer.changed(contentPadding)) 16384 else 8192)
            if((changed and 0x30000)==0) dirty = dirty or (if(composer.changed(text)) 131072 else 65536)
            if((changed and 0x180000)==0) dirty = dirty or (if(composer.changed(time)) 1048576 else 524288)
            if((changed and 0xc00000)==0) dirty = dirty or (if(composer.changedInstance(callback)) 8388608 else 4194304)
            // Eight slots; 0x492493 keeps bit 0 and each slot's low bit. The body is skipped only
            // when all eight read unchanged and bit 0 is clear.
            if(composer.shouldExecute(dirty and 1, (0x492493 and dirty)!=4793490))
            {
                // The sheet state starts as null and is created once. Later compositions keep it
                // whatever uiState holds, so an open sheet survives recomposition.
                var remembered = composer.rememberedValue()
                val empty = `Composer$Companion`.Empty
                if(remembered===empty)
                {
                    remembered = Stack.`mutableStateOf$default`(null)
                    composer.updateRememberedValue(remembered)
                }
                val sheetState = remembered as MutableState
                val forecast = uiState.forecast
                val selected = uiState.selected
                val scrollState = androidx.compose.foundation.ImageKt.rememberScrollState(composer)
                // The spinner shows only while a refresh is running and a forecast is already
                // loaded; the first load does not show it.
                val refreshing = uiState.refreshing && forecast!=null
                // actions counts as changed when its slot carries the changed mark (256), or when
                // the instance-compare bit is set and changedInstance reports a new instance. Only
                // then is the refresh callback rebuilt.
                val actionsChanged = (dirty and 0x380)==256 || ((dirty and 0x200)!=0 && composer.changedInstance(actions))
                var onRefresh = composer.rememberedValue()
                if(actionsChanged || onRefresh===empty)
                {
                    onRefresh = `ForecastColumnKt$$ExternalSyntheticLambda0`(actions, 1.toByte())
                    composer.updateRememberedValue(onRefresh)
                }
                val refresh = onRefresh as Function0<*>
                val fill = SizeKt.FillWholeMaxSize
                // The refresh callback and the refreshing flag go to the box; all column content
                // is built inside the remembered lambda.
                ImageKt.AppPullToRefreshBox_hGBTI10(28032, composer, Expect_jvmKt.rememberComposableLambda(-1921620608, `ForecastColumnKt$$ExternalSyntheticLambda2`(scrollState, forecast, selected, units, callback, contentPadding, drawerState, uiState, actions, time, text, sheetState), composer), fill, refresh, refreshing)
            }
            else composer.skipToGroupEnd()
            val scope = composer.endRestartGroup()
            if(scope!=null) scope.block = `ForecastColumnKt$$ExternalSyntheticLambda3`(uiState, units, actions, drawerState, contentPadding, text, time, callback, changed)
        }

        // Wraps content in a box that runs onClick when tapped, using one interaction source kept
        // for the life of this composition.
        @JvmStatic
        public fun Graphable(onClick: Function0<*>?, content: ComposableLambdaImpl, composer: GapComposer, changed: Int)
        {
            composer.startRestartGroup(-1435374886)
            val dirty = (if(composer.changedInstance(onClick)) 4 else 2) or changed
            if(composer.shouldExecute(dirty and 1, (dirty and 0x13)!=18))
            {
                // The interaction source is created once with no keys, so the same instance tracks
                // presses across recompositions.
                var remembered = composer.rememberedValue()
                if(remembered===`Composer$Companion`.Empty)
                {
                    remembered = MutableInteractionSourceImpl()
                    composer.updateRememberedValue(remembered)
                }
                val interactionSource = remembered as MutableInteractionSourceImpl
                // onClick is passed into the clickable modifier; the default mask leaves the other
                // clickable options at their defaults.
                val modifier = androidx.compose.foundation.ImageKt.`clickable_O2vRcR0$default`(`Modifier$Companion`.`$$INSTANCE`, interactionSource, null, false, null, onClick, 28)
                val policy = BoxKt.maybeCachedBoxMeasurePolicy(`Alignment$Companion`.TopStart, false)
                val keyHash = composer.compositeKeyHashCode.hashCode()
                val locals = composer.currentCompositionLocalScope()
                val materialized = AbsoluteAlignment.materializeModifier(composer, modifier)
                composer.startReusableNode()
                if(composer.inserting) composer.createNode(LayoutNode.Constructor) else composer.useNode()
                Stack.set_impl(composer, policy, `ComposeUiNode$Companion`.SetMeasurePolicy)
                Stack.set_impl(composer, locals, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
                Stack.set_impl(composer, keyHash, `ComposeUiNode$Companion`.SetCompositeKeyHash)
                Stack.reconcile_impl(composer)
                Stack.set_impl(composer, materialized, `ComposeUiNode$Companion`.SetModifier)
                // The content is composed inside the box's node with flags 6, before end(true)
                // closes the node.
                content.invoke(composer, 6)
                composer.end(true)
            }
            else composer.skipToGroupEnd()
            val scope = composer.endRestartGroup()
            if(scope!=null) scope.block = `SummaryCardKt$$ExternalSyntheticLambda1`(1.toByte(), changed, onClick, content)
        }

        // Humidity block: chooses one of five drawables from the relative humidity and passes it,
        // the inverse-primary colour, the humidity, the whole current reading and the unit to a
        // square block.
        @JvmStatic
        public fun HumidityBlock(current: Current, unit: TemperatureUnit, composer: GapComposer, changed: Int)
        {
            composer.startRestartGroup(2120365656)
            val dirty = (if(composer.changed(current)) 4 else 2) or changed or (if(composer.changed(unit.ordinal)) 32 else 16)
            if(composer.shouldExecute(dirty and 1, (dirty and 0x13)!=18))
            {
                val humidity = current.relativeHumidity
                // The ranges overlap at their ends and the first match wins, so 30 uses the first
                // drawable, 50 the second and 70 the third. Any value outside 0..90, including
                // negatives, falls to the last drawable.
                val iconRes = when
                {
                    humidity in 0..30 -> R.drawable.humidity_seven_percent
                    humidity in 30..50 -> R.drawable.humidity_thirty_precent
                    humidity in 50..70 -> R.drawable.humidity_fifty_percent
                    humidity in 70..90 -> R.drawable.humidity_seventy_percent
                    else -> R.drawable.humidity_ninety_percent
                }
                val inversePrimary = (composer.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`).colorScheme.inversePrimary
                UuidKt.SquareBlock(Expect_jvmKt.rememberComposableLambda(-1560928346, `HumidityBlockKt$$ExternalSyntheticLambda0`(iconRes, inversePrimary, humidity, current, unit), composer), composer, 6)
            }
            else composer.skipToGroupEnd()
            val scope = composer.endRestartGroup()
            if(scope!=null) scope.block = `WeatherBlocksKt$$ExternalSyntheticLambda18`(current, unit, changed)
        }

        // Colour legend for a metric: a title, a 12 dp gradient bar built from the metric's colour
        // ramp, and a row with the start label at the left edge and the end label at the right.
        @JvmStatic
        public fun Legend(metric: WeatherMetric, startLabel: String, endLabel: String, composer: GapComposer, changed: Int)
        {
            composer.startRestartGroup(1838991584)
            val dirty = changed or (if(composer.changed(metric.ordinal)) 4 else 2) or (if(composer.changed(startLabel)) 32 else 16) or (if(composer.changed(endLabel)) 256 else 128)
            if(composer.shouldExecute(dirty and 1, (dirty and 0x93)!=146))
            {
                // Each colour stop is wrapped as a Color in ramp order, and that order sets the
                // gradient's direction along the bar.
                val colorRamp = MetricSeriesKt.getColorRamp(metric) as Iterable<ColorStop>
                // collectionSizeOrDefault presizes the list to the ramp's size when it is a
                // collection, or 10 otherwise.
                val colors = ArrayList<Any?>(colorRamp.collectionSizeOrDefault(10))
                for(stop in colorRamp) colors.add(Color(stop.color))
                val policy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, `Alignment$Companion`.Start, composer, 0)
                val keyHash = composer.compositeKeyHashCode.hashCode()
                val locals = composer.currentCompositionLocalScope()
                val companion = `Modifier$Companion`.`$$INSTANCE`
                val materialized = AbsoluteAlignment.materializeModifier(composer, companion)
                composer.startReusableNode()
                val nodeConstructor = LayoutNode.Constructor
                if(composer.inserting) composer.createNode(nodeConstructor) else composer.useNode()
                val setMeasurePolicy = `ComposeUiNode$Companion`.SetMeasurePolicy
                Stack.set_impl(composer, policy, setMeasurePolicy)
                val setLocals = `ComposeUiNode$Companion`.SetResolvedCompositionLocals
                Stack.set_impl(composer, locals, setLocals)
                val setKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
                Stack.set_impl(composer, keyHash, setKeyHash)
                Stack.reconcile_impl(composer)
                val setModifier = `ComposeUiNode$Companion`.SetModifier
                Stack.set_impl(composer, materialized, setModifier)
                val title = EdgeToEdge.stringResource(metric.title, composer)
                val labelMedium = ScrimKt.getTypography(composer).labelMedium
                val weight = androidx.compose.ui.text.font.FontWeight.Medium
                // The title uses labelMedium at Medium weight in onSurface colour.
                OperationKt.Text__4IGK_g(title, null, ScrimKt.getColorScheme(composer).onSurface, 0L, weight, 0L, null, 0L, 0, false, 0, 0, labelMedium, composer, 196608, 0, 65498)
                OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 4.0f))
                // The bar fills the width, is 12 dp tall and has 6 dp rounded corners; the
                // gradient runs through the colours in the list.
                BoxKt.Box(androidx.compose.foundation.ImageKt.`background$default`(SizeKt.height_3ABfNKs(SizeKt.fillMaxWidth(companion, 1.0f), 12.0f), LinearGradient(colors, 0L, 9187343239835811840L), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(6.0f)), composer, 0)
                OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 2.0f))
                val rowModifier = SizeKt.fillMaxWidth(companion, 1.0f)
                // SpaceBetween pushes the two labels to opposite edges of the full-width row.
                val rowPolicy = RowKt.rowMeasurePolicy(OffsetKt.SpaceBetween, `Alignment$Companion`.Top, composer, 6)
                val rowKeyHash = composer.compositeKeyHashCode.hashCode()
                val rowLocals = composer.currentCompositionLocalScope()
                val rowMaterialized = AbsoluteAlignment.materializeModifier(composer, rowModifier)
                composer.startReusableNode()
                if(composer.inserting) composer.createNode(nodeConstructor) else composer.useNode()
                Stack.set_impl(composer, rowPolicy, setMeasurePolicy)
                Stack.set_impl(composer, rowLocals, setLocals)
                `OperationKt$$ExternalSyntheticLambda0`.m(rowKeyHash, composer, setKeyHash, composer)
                Stack.set_impl(composer, rowMaterialized, setModifier)
                val labelSmall = ScrimKt.getTypography(composer).labelSmall
                // (dirty shr 3) and 0xe moves startLabel's slot (bits 4 to 6) into the text's
                // first slot. The end label below uses shr 6 for its slot at bits 7 to 9.
                OperationKt.Text__4IGK_g(startLabel, null, ScrimKt.getColorScheme(composer).onSurfaceVariant, 0L, null, 0L, null, 0L, 0, false, 0, 0, labelSmall, composer, (dirty shr 3) and 0xe, 0, 65530)
                val labelSmallEnd = ScrimKt.getTypography(composer).labelSmall
                OperationKt.Text__4IGK_g(endLabel, null, ScrimKt.getColorScheme(composer).onSurfaceVariant, 0L, null, 0L, null, 0L, 0, false, 0, 0, labelSmallEnd, composer, (dirty shr 6) and 0xe, 0, 65530)
                // The first end closes the row node and the second closes the column node; the
                // order must match how they were opened.
                composer.end(true)
                composer.end(true)
            }
            else composer.skipToGroupEnd()
            val scope = composer.endRestartGroup()
            if(scope!=null) scope.block = `MenuKt$$ExternalSyntheticLambda3`(17.toByte(), changed, metric, startLabel, endLabel)
        }

        // Button showing the current metric that opens a dropdown of the given metrics. Choosing
        // one calls onSelect, and the menu's expanded flag lives in remembered state.
        @JvmStatic
        public fun MeasureSelector(metric: WeatherMetric, metrics: ArrayList<*>, onSelect: Function1<*, *>, composer: GapComposer, changed: Int)
        {
            composer.startRestartGroup(1613289899)
            val dirty = changed or (if(composer.changed(metric.ordinal)) 4 else 2) or (if(composer.changed(metrics)) 32 else 16) or (if(composer.changedInstance(onSelect)) 256 else 128)
            if(composer.shouldExecute(dirty and 1, (dirty and 0x93)!=146))
            {
                // The expanded flag starts false and is created once per composition position.
                var remembered = composer.rememberedValue()
                val empty = `Composer$Companion`.Empty
                if(remembered===empty)
                {
                    remembered = Stack.`mutableStateOf$default`(java.lang.Boolean.FALSE)
                    composer.updateRememberedValue(remembered)
                }
                val expandedState = remembered as MutableState
                val policy = BoxKt.maybeCachedBoxMeasurePolicy(`Alignment$Companion`.TopStart, false)
                val keyHash = composer.compositeKeyHashCode.hashCode()
                val locals = composer.currentCompositionLocalScope()
                val materialized = AbsoluteAlignment.materializeModifier(composer, `Modifier$Companion`.`$$INSTANCE`)
                composer.startReusableNode()
                if(composer.inserting) composer.createNode(LayoutNode.Constructor) else composer.useNode()
                Stack.set_impl(composer, policy, `ComposeUiNode$Companion`.SetMeasurePolicy)
                Stack.set_impl(composer, locals, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
                Stack.set_impl(composer, keyHash, `ComposeUiNode$Companion`.SetCompositeKeyHash)
                Stack.reconcile_impl(composer)
                Stack.set_impl(composer, materialized, `ComposeUiNode$Companion`.SetModifier)
                // The open and dismiss callbacks are remembered with no keys. They only capture
                // the remembered state object, which never changes, so reusing them stays correct.
                var onOpen = composer.rememberedValue()
                if(onOpen===empty)
                {
                    onOpen = `TooltipKt$$ExternalSyntheticLambda0`(expandedState, 13.toByte())
                    composer.updateRememberedValue(onOpen)
                }
                // The button's label lambda captures the metric, so a new metric updates the label
                // without rebuilding the button.
                OperationKt.FilledTonalButton(onOpen as Function0<*>, null, false, null, null, null, Expect_jvmKt.rememberComposableLambda(-480883738, `SliderDefaults$$ExternalSyntheticLambda1`(metric, 11.toByte()), composer), composer, 1572870)
                val expanded = expandedState.value as Boolean
                var onDismiss = composer.rememberedValue()
                if(onDismiss===empty)
                {
                    onDismiss = `TooltipKt$$ExternalSyntheticLambda0`(expandedState, 14.toByte())
                    composer.updateRememberedValue(onDismiss)
                }
                val dismiss = onDismiss as Function0<*>
                // The menu reads the current expanded value. Its item lambda gets the metrics,
                // onSelect and the state so that choosing an item can collapse the menu.
                OperationKt.DropdownMenu(3120, composer, Expect_jvmKt.rememberComposableLambda(-1584050143, `LocationsScreenKt$$ExternalSyntheticLambda9`(metrics, onSelect, expandedState, 2.toByte()), composer), null, dismiss, expanded)
                composer.end(true)
            }
            else composer.skipToGroupEnd()
            val scope = composer.endRestartGroup()
            if(scope!=null) scope.block = `MenuKt$$ExternalSyntheticLambda3`(16.toByte(), changed, metric, metrics, onSelect)
        }

        // Modal bottom sheet on the surfaceContainer colour. Its content lambda receives the
        // points, title, close callback, selection callback and metric-change callback; onDismiss
        // goes to the sheet itself.
        @JvmStatic
        public fun MetricGraphSheet(title: String, points: List<*>?, onSelect: Function1<*, *>?, onMetricChange: Function1<*, *>, onClose: Function0<*>, onDismiss: Function0<*>, composer: GapComposer, changed: Int)
        {
            composer.startRestartGroup(-476659518)
            val dirty = changed or (if(composer.changed(title)) 4 else 2) or (if(composer.changed(points)) 32 else 16) or (if(composer.changedInstance(onSelect)) 256 else 128) or (if(composer.changedInstance(onMetricChange)) 2048 else 1024) or (if(composer.changedInstance(onClose)) 16384 else 8192)
            // Five slots, title through onClose; 74898 means all five are unchanged and bit 0 is
            // clear.
            if(composer.shouldExecute(dirty and 1, (0x12493 and dirty)!=74898))
            {
                ImageKt.ModalBottomSheet_uDo3WH8(onDismiss, null, null, (composer.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`).colorScheme.surfaceContainer, Expect_jvmKt.rememberComposableLambda(-2052704102, `MetricGraphSheetKt$$ExternalSyntheticLambda0`(points, title, onClose, onSelect, onMetricChange), composer), composer, 24582, 6)
            }
            else composer.skipToGroupEnd()
            val scope = composer.endRestartGroup()
            if(scope!=null) scope.block = `TooltipKt$$ExternalSyntheticLambda3`(title, points, onSelect, onMetricChange, onClose, onDismiss, changed, 7.toByte())
        }

        // Horizontal pixel position of point index among count points across width. One point sits
        // at the centre, width/2. Otherwise the points run from 0 to width. Example: width 300
        // with 4 points puts index 2 at 300*2/3 = 200.
        @JvmStatic
        public fun `MetricGraphSheet$lambda$0$0$8$0$0$px`(width: Float, count: Int, index: Int): Float
        {
            // A single point is centered; otherwise points are spread across the width
            var numerator = width
            val divisor: Float
            if(count==1) divisor = 2.0f
            else
            {
                numerator *= index.toFloat()
                divisor = (count-1).toFloat()
            }
            return numerator/divisor
        }

        // Maps a touch x to the nearest point index. x is turned into a fraction of the width
        // clamped to 0..1, multiplied by the last index, then rounded. Example: x 130, width 300
        // and 5 points give 0.433*4 = 1.73, so index 2. A width of zero or less gives 0. An empty
        // list makes coerceIn(0, -1) throw.
        @JvmStatic
        public fun `MetricGraphSheet$lambda$0$0$indexAt`(list: List<*>, x: Float, width: Float): Int
        {
            if(width<=0.0f) return 0
            return ((x/width).coerceIn(0.0f, 1.0f)*(list.size-1)).roundToInt().coerceIn(0, list.size-1)
        }

        // Pressure block: formats the sea-level pressure in hPa or inHg and chooses a progress
        // drawable from the same value in the selected unit.
        @JvmStatic
        public fun PressureBlock(current: Current, unit: PressureUnit, composer: GapComposer, changed: Int)
        {
            composer.startRestartGroup(178476363)
            val dirty = (if(composer.changed(current)) 4 else 2) or changed or (if(composer.changed(unit.ordinal)) 32 else 16)
            if(composer.shouldExecute(dirty and 1, (dirty and 0x13)!=18))
            {
                val pressure = current.pressureMsl
                // Converts hectopascals to inches of mercury.
                val inches = 0.02953*pressure
                // toInt truncates, so 1013.7 hPa shows as 1013.
                val hectopascals = pressure.toInt()
                // Locale.US keeps a dot as the decimal separator in the inHg text. Example:
                // 1013.25 hPa gives "1013" hPa or "29.92" inHg. An ordinal other than 0 or 1 goes
                // to throwNoWhenBranchMatchedException.
                val formatted: Pair<String, String> = when(unit.ordinal)
                {
                    0 -> Pair(hectopascals.toString(), "hPa")
                    1 -> Pair(java.lang.String.format(Locale.US, "%.2f", inches), "inHg")
                    else -> { throwNoWhenBranchMatchedException(unit); throw NullPointerException() }
                }
                val amount = formatted.first
                val unitLabel = formatted.second
                // The default applies when the value is above the last band: over 1035 hPa or over
                // 31.0 inHg.
                var iconRes = R.drawable.pressure_progress_very_high
                when(unit.ordinal)
                {
                    // The bands are tested in order with the first match winning. For example 1013
                    // hPa and 29.92 inHg both fall in the third band and get the
                    // pressure_progress_low_medium drawable.
                    0 ->
                        if(hectopascals<980) iconRes = R.drawable.pressure_progress_low
                        else if(hectopascals<=1005) iconRes = R.drawable.pressure_progress_medium
                        else if(hectopascals<=1020) iconRes = R.drawable.pressure_progress_low_medium
                        else if(hectopascals<=1035) iconRes = R.drawable.pressure_progress_high
                    1 ->
                        if(inches<29.0) iconRes = R.drawable.pressure_progress_low
                        else if(inches<=29.7) iconRes = R.drawable.pressure_progress_medium
                        else if(inches<=30.2) iconRes = R.drawable.pressure_progress_low_medium
                        else if(inches<=31.0) iconRes = R.drawable.pressure_progress_high
                    else -> { throwNoWhenBranchMatchedException(unit); throw NullPointerException() }
                }
                UuidKt.CircularStatBlock(Expect_jvmKt.rememberComposableLambda(919466739, `PressureBlockKt$$ExternalSyntheticLambda0`(amount, iconRes, unitLabel), composer), composer, 6)
            }
            else composer.skipToGroupEnd()
            val scope = composer.endRestartGroup()
            if(scope!=null) scope.block = `WeatherBlocksKt$$ExternalSyntheticLambda16`(current, unit, changed)
        }

        // Visibility block showing the distance rounded to whole miles or kilometres.
        @JvmStatic
        public fun VisibilityBlock(current: Current, useMiles: Boolean, composer: GapComposer, changed: Int)
        {
            composer.startRestartGroup(-930083896)
            val dirty = (if(composer.changed(current)) 4 else 2) or changed or (if(composer.changed(useMiles)) 32 else 16)
            if(composer.shouldExecute(dirty and 1, (dirty and 0x13)!=18))
            {
                val visibility = current.visibility
                // visibility is divided by metres per mile or per kilometre and rounded. Example:
                // 24140 gives 15 mi or 24 km, and anything under 500 gives 0 km.
                val converted = if(useMiles) Pair((visibility/1609.34).roundToInt(), "mi") else Pair((visibility/1000.0).roundToInt(), "km")
                val amount = converted.first
                val unitLabel = converted.second
                UuidKt.CircularStatBlock(Expect_jvmKt.rememberComposableLambda(-213444320, `VisibilityBlockKt$$ExternalSyntheticLambda0`(amount, unitLabel), composer), composer, 6)
            }
            else composer.skipToGroupEnd()
            val scope = composer.endRestartGroup()
            if(scope!=null) scope.block = `SliderDefaults$$ExternalSyntheticLambda5`(current, useMiles, changed, 5.toByte())
        }

        // Grid of weather blocks. It tracks seventeen inputs across two dirty words and rebuilds
        // the grid's content lambda only when one of the captured inputs changed, then lays the
        // blocks out in adaptive columns.
        @JvmStatic
        public fun WeatherBlocks(current: Current, feelsLike: Double?, airQuality: AirQualityCurrent?, sunrise: Long?, sunset: Long?, windGust: Double?, windDirection: String?, uvIndex: Double?, precipitation: Double?, moonrise: Long?, moonset: Long?, onMetricClick: Function1<*, *>, unit: TemperatureUnit, windUnit: WindUnit, pressureUnit: PressureUnit, useMiles: Boolean, now: Long, composer: GapComposer, changed: Int)
        {
            composer.startRestartGroup(-1707289947)
            // Ten slots fill the first word; moonrise, the tenth, sits at bits 28 to 30.
            val dirty = changed or (if(composer.changed(current)) 4 else 2) or (if(composer.changed(feelsLike)) 32 else 16) or (if(composer.changed(airQuality)) 256 else 128) or (if(composer.changed(sunrise)) 2048 else 1024) or (if(composer.changed(sunset)) 16384 else 8192) or (if(composer.changed(windGust)) 131072 else 65536) or (if(composer.changed(windDirection)) 1048576 else 524288) or (if(composer.changed(uvIndex)) 8388608 else 4194304) or (if(composer.changed(precipitation)) 67108864 else 33554432) or (if(composer.changed(moonrise)) 536870912 else 268435456)
            // The second word holds moonset at bits 1 to 3. It then holds a fixed 0x30 in the
            // onMetricClick slot, followed by the unit, wind unit, pressure unit, useMiles and
            // now.
            val dirty1 = 0x30 or (if(composer.changed(moonset)) 4 else 2) or (if(composer.changed(unit.ordinal)) 256 else 128) or (if(composer.changed(windUnit.ordinal)) 2048 else 1024) or (if(composer.changed(pressureUnit.ordinal)) 16384 else 8192) or (if(composer.changed(useMiles)) 131072 else 65536) or (if(composer.changed(now)) 1048576 else 524288)
            // The body runs if either word has a slot not marked unchanged, or if bit 0 is set.
            if(composer.shouldExecute(dirty and 1, (dirty and 0x12492493)!=306783378 || (0x92493 and dirty1)!=599186))
            {
                // The defaults block computes nothing because no parameter has a default; it only
                // keeps group bookkeeping in step.
                composer.startDefaults()
                if((changed and 1)!=0 && !composer.defaultsInvalid) composer.skipToGroupEnd()
                composer.endDefaults()
                val columns = `GridCells$Adaptive`()
                if(Dp.compareTo_0680j_4(140.0f, 0.0f)<=0) InlineClassHelperKt.throwIllegalArgumentException("Provided min size should be larger than zero.")
                val modifier = SizeKt.`heightIn_VpY3zN4$default`(SizeKt.FillWholeMaxSize, 0.0f, 1)
                // 14 dp gaps are used both between rows and between columns.
                val rowSpacing = `Arrangement$SpacedAligned`(14.0f, `Screen$$ExternalSyntheticLambda0`(8.toByte()))
                val columnSpacing = `Arrangement$SpacedAligned`(14.0f, `Screen$$ExternalSyntheticLambda0`(8.toByte()))
                val contentPadding = OffsetKt.`PaddingValues_a9UjIt4$default`(7)
                // Rebuild the grid content when any captured argument changed
                val invalid = ((dirty and 0xe)==4) or ((dirty1 and 0x380)==256) or ((dirty and 0x70)==32) or ((dirty and 0x70000)==131072) or ((dirty1 and 0x1c00)==2048) or ((dirty and 0x380000)==1048576) or ((dirty1 and 0xe000)==16384) or ((dirty and 0x1c00)==2048) or ((dirty and 0xe000)==16384) or ((dirty1 and 0x70000)==131072) or ((0x1c00000 and dirty)==8388608) or (((dirty1 and 0x380000) xor 0x180000)>1048576 && composer.changed(now) || (dirty1 and 0x180000)==1048576) or ((0xe000000 and dirty)==67108864) or ((0x70000000 and dirty)==536870912) or ((dirty1 and 0xe)==4) or ((dirty and 0x380)==256)
                // Each term checks one slot for its changed mark in dirty or dirty1. Example: if
                // only sunrise changed, (dirty and 0x1c00)==2048 holds and a new content lambda
                // capturing all inputs replaces the remembered one. The now term is true when
                // now's slot holds its changed mark.
                var gridContent = composer.rememberedValue()
                if(invalid || gridContent===`Composer$Companion`.Empty)
                {
                    val content = `WeatherBlocksKt$$ExternalSyntheticLambda0`(onMetricClick, current, unit, feelsLike, windGust, windUnit, windDirection, pressureUnit, sunrise, sunset, useMiles, uvIndex, now, precipitation, moonrise, moonset, airQuality)
                    composer.updateRememberedValue(content)
                    gridContent = content
                }
                // The remembered content lambda is passed as the grid's content, so grid items are
                // rebuilt from it only when it is replaced.
                BundleKt.LazyVerticalGrid(columns, modifier, null, contentPadding, columnSpacing, rowSpacing, null, false, null, gridContent as Function1<*, *>, composer, 102435888)
            }
            else composer.skipToGroupEnd()
            val scope = composer.endRestartGroup()
            if(scope!=null) scope.block = `WeatherBlocksKt$$ExternalSyntheticLambda1`(current, feelsLike, airQuality, sunrise, sunset, windGust, windDirection, uvIndex, precipitation, moonrise, moonset, onMetricClick, unit, windUnit, pressureUnit, useMiles, now, changed)
        }

        // An empty call gives a new empty ArrayList. Otherwise the values are copied through a
        // collection view of the vararg array, so the list does not share the array.
        @JvmStatic
        public fun arrayListOf(vararg values: Any?): ArrayList<Any?> = if(values.isEmpty()) ArrayList() else ArrayList(ArrayAsCollection(values, isVarargs=true))

        @JvmStatic
        public suspend fun awaitClose(coroutine: ProducerCoroutine, block: Function0<*>): Any?
        {
            // Runs only when the calling coroutine's job is the producer itself. Otherwise it
            // passes the message to a helper and returns null without suspending or running block.
            if(coroutineContext.get(`Job$Key`.`$$INSTANCE`)!==coroutine)
            {
                `Path$$ExternalSyntheticBUOutline0`.`m$2`("awaitClose() can only be invoked from the producer context")
                return null
            }
            try
            {
                // Suspend until the channel is closed
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    val cancellable = CancellableContinuationImpl(1, continuation.intercepted())
                    // The continuation is made cancellable before the close handler is registered,
                    // so a cancellation arriving while waiting resumes it as well.
                    cancellable.initCancellability()
                    // The producer's close handler is given the continuation and is what resumes
                    // the wait.
                    coroutine.invokeOnClose(`ProduceKt$awaitClose$4$1`(cancellable, 0.toByte()))
                    // getResult gives the suspension marker while waiting, and otherwise the value
                    // or exception the continuation finished with.
                    cancellable.getResult()
                }
            }
            finally
            {
                // block runs whether the wait ended by close, by cancellation or by an exception,
                // so cleanup always happens exactly once.
                block.invoke()
            }
            return Unit
        }

        // Searches the whole list, which must be sorted ascending under compareValues, so nulls
        // sort first. Returns the index of a match, or -(insertion point + 1) when there is none.
        // Example: searching [1, 3, 5] for 4 checks index 1 (3 is smaller, so low=2), then index 2
        // (5 is larger, so high=1), and returns -3.
        @JvmStatic
        public fun `binarySearch$default`(list: ArrayList<*>, element: Comparable<Any?>?): Int { val size = list.size; `rangeCheck$CollectionsKt__CollectionsKt`(list.size, size); var low = 0; var high = size-1; while(low<=high) { val mid = low+high ushr 1; val midVal = list[mid]; val cmp = compareValues(midVal as Comparable<Any?>?, element); if(cmp<0) low = mid+1 else if(cmp>0) high = mid-1 else return mid; }; return -(low+1); }

        @JvmStatic
        public fun mutableListOf(vararg values: Any?): ArrayList<Any?> = if(values.isEmpty()) ArrayList() else ArrayList(ArrayAsCollection(values, isVarargs=true))

        // A non-empty call returns Arrays.asList, a fixed-size list backed by the caller's array.
        // Writes through it change the array, and adding or removing elements throws.
        @JvmStatic
        public fun listOf(vararg values: Any?): List<Any?> = if(values.isNotEmpty()) Arrays.asList(*values) else emptyList()
        // Collections.singletonList is immutable and holds exactly one element, which may be null.
        @JvmStatic
        public fun listOf(element: Any?): List<Any?> = Collections.singletonList(element)

        // The builder starts with room for 10 elements and grows as needed.
        @JvmStatic
        public fun createListBuilder(): ListBuilder<Any?> = ListBuilder(10)
        // Marks the builder read-only after its mutability check. An empty builder is replaced by
        // the shared ListBuilder.Empty, so an empty result never keeps its own storage.
        @JvmStatic
        public fun build(builder: ListBuilder<Any?>): ListBuilder<*> { builder.`checkIsMutable$1`(); builder.isReadOnly = true; return if(builder.length>0) builder else ListBuilder.Empty; }

        // Throws ClassCastException naming the target's qualified name when obj is not an instance
        // of kc. Otherwise it returns with no value.
        @JvmStatic
        public fun cast(kc: KClass<*>, obj: Any?) { if(!(kc as ClassReference).isInstance(obj)) throw ClassCastException("Value cannot be cast to ${kc.qualifiedName}") }
        // Nulls sort before every value and two nulls are equal. Example: compareValues(null, 3)
        // is -1, compareValues(3, null) is 1, and two non-nulls use compareTo.
        @JvmStatic
        public fun compareValues(a: Comparable<Any?>?, b: Comparable<Any?>?): Int = if(a==null) { if(b==null) 0 else -1 } else if(b==null) 1 else a.compareTo(b)

        // Joins parser structures into one, working from the last structure back to the first.
        // Structures with no branches are gathered and merged as one run of operations. Each
        // branching structure is simplified onto the result built so far. Example: for A,
        // B(branching), C, D, the run C+D is built first, then B is added in front of it, then A
        // in front of that.
        @JvmStatic
        public fun concat(list: List<*>): ParserStructure
        {
            val result = Ref.ObjectRef<ParserStructure>()
            result.element = ParserStructure(emptyList<Any?>(), emptyList<Any?>())
            // Structures without branches are collected and merged together
            val accumulated = ArrayList<Any?>()
            // Walking in reverse means result always holds everything after the current structure,
            // so each step only prepends.
            for(item in ReversedListReadOnly(list))
            {
                val structure = item as ParserStructure
                if(structure.followedBy.isEmpty())
                {
                    accumulated.add(structure.operations)
                    continue
                }
                // Pending runs are flushed before the branching structure so they stay after it in
                // the result.
                `concat$flushAccumulatedOperations`(accumulated, result)
                result.element = `concat$simplifyAndAppend`(structure, result.element)
            }
            `concat$flushAccumulatedOperations`(accumulated, result)
            return result.element
        }

        // The runs were gathered in reverse, so reading them through ReversedList restores their
        // original order. Example: gathered [D, C] is written as C's operations then D's. The
        // joined run is prepended to the result and the gathered list is cleared for the next
        // batch.
        @JvmStatic
        public fun `concat$flushAccumulatedOperations`(accumulated: ArrayList<Any?>, result: Ref.ObjectRef<ParserStructure>)
        {
            if(!accumulated.isEmpty())
            {
                val builder = createListBuilder()
                for(operations in ReversedList(accumulated)) builder.addAll(operations as List<Any?>)
                val operations = build(builder)
                result.element = `concat$simplifyAndAppend`(ParserStructure(operations, emptyList<Any?>()), result.element)
                accumulated.clear()
            }
        }

        // Builds one linear head for a branch. It adds the prefix, then the pending number
        // consumers, then the branch's own operations, then the deferred modifications, and keeps
        // the branch's followedBy. Pending consumers join a number span that starts the branch, so
        // adjacent numeric fields are parsed as one span.
        @JvmStatic
        public fun `concat$mergeOperations`(prefix: List<*>, numberConsumers: ArrayList<Any?>?, modifications: ArrayList<Any?>, structure: ParserStructure): ParserStructure
        {
            val operations = structure.operations
            val first = operations.firstOrNull() as ParserOperation?
            val builder = createListBuilder()
            builder.addAll(prefix)
            // With no pending consumers, the branch's operations are copied as they are.
            if(numberConsumers==null) builder.addAll(operations)
            else if(first is NumberSpanParserOperation)
            {
                // Join the pending number consumers with the leading number span
                builder.add(NumberSpanParserOperation(numberConsumers+first.consumers))
                for(index in 1 until operations.size) builder.add(operations[index])
            }
            else
            {
                builder.add(NumberSpanParserOperation(numberConsumers))
                builder.addAll(operations)
            }
            builder.addAll(modifications)
            val merged = build(builder)
            return ParserStructure(merged, structure.followedBy)
        }

        // Normalises a structure and attaches tail after it. Consecutive number spans merge into
        // one pending consumer list. Unconditional modifications are held back and emitted after
        // the span they follow. Pending numbers and modifications are moved into the tail or into
        // the branches when those start with a number span, so numeric runs stay whole across
        // boundaries.
        @JvmStatic
        public fun `concat$simplifyAndAppend`(structure: ParserStructure, tail: ParserStructure): ParserStructure
        {
            val operations = ArrayList<Any?>()
            val modifications = ArrayList<Any?>()
            var numberConsumers: ArrayList<Any?>? = null
            for(operation in structure.operations as List<ParserOperation>)
            {
                if(operation is NumberSpanParserOperation)
                {
                    if(numberConsumers!=null) numberConsumers.addAll(operation.consumers)
                    else numberConsumers = ArrayList(operation.consumers)
                    continue
                }
                if(operation is UnconditionalModification)
                {
                    modifications.add(operation)
                    continue
                }
                // Any other operation ends the pending span: the span is emitted, then the held
                // modifications, then this operation.
                if(numberConsumers!=null)
                {
                    operations.add(NumberSpanParserOperation(numberConsumers))
                    operations.addAll(modifications)
                    modifications.clear()
                    numberConsumers = null
                }
                operations.add(operation)
            }
            val appended = ArrayList<Any?>()
            var next: List<*> = appended
            // Each branch is simplified with the same tail. A result with no operations but with
            // branches is flattened, so its branches join this level directly.
            for(following in structure.followedBy as Iterable<ParserStructure>)
            {
                val simplified = `concat$simplifyAndAppend`(following, tail)
                val branches: Collection<Any?> = if(simplified.operations.isEmpty() && !simplified.followedBy.isEmpty()) simplified.followedBy else listOf(simplified)
                appended.addAll(branches)
            }
            // With no branches, a tail with operations absorbs the pending numbers and
            // modifications through mergeOperations. An empty tail instead lends its own branches
            // as the next step.
            if(appended.isEmpty())
            {
                if(!tail.operations.isEmpty()) return `concat$mergeOperations`(operations, numberConsumers, modifications, tail)
                next = tail.followedBy
            }
            // Pending numbers or an empty head are pushed into every next branch, but only if at
            // least one of them starts with a number span. Each branch is then rebuilt with the
            // pending consumers in front.
            if((numberConsumers!=null || operations.isEmpty()) && !next.isEmpty())
            {
                for(candidate in next)
                {
                    if((candidate as ParserStructure).operations.firstOrNull() is NumberSpanParserOperation)
                    {
                        val merged = ArrayList<Any?>(next.collectionSizeOrDefault(10))
                        for(branch in next as List<ParserStructure>) merged.add(`concat$mergeOperations`(emptyList<Any?>(), numberConsumers, modifications, branch))
                        return ParserStructure(operations, merged)
                    }
                }
            }
            // Otherwise the pending span and the held modifications close this structure's own
            // operations before the next branches.
            if(numberConsumers!=null) operations.add(NumberSpanParserOperation(numberConsumers))
            operations.addAll(modifications)
            return ParserStructure(operations, next)
        }

        // An empty collection gives 0..-1, an empty range.
        @JvmStatic
        public fun getIndices(collection: Collection<*>): IntRange = IntRange(0, collection.size-1)
        // An empty list gives -1.
        @JvmStatic
        public fun getLastIndex(list: List<*>): Int = list.size-1
        // A serializer whose descriptor already accepts null is returned as it is; any other is
        // wrapped in NullableSerializer.
        @JvmStatic
        public fun <T> getNullable(serializer: KSerializer<T>): KSerializer<T?> = if(serializer.descriptor.isNullable) serializer as KSerializer<T?> else NullableSerializer(serializer)
        // Starts from first and takes any later value that is at least the current maximum.
        // Example: maxOf(3, 7, 2) is 7.
        @JvmStatic
        public fun maxOf(first: Int, vararg others: Int): Int { var max = first; others.forEach { if(max<=it) max = it; }; return max; }
        // Zero elements give the shared empty list and one element gives an immutable singleton
        // list. Longer lists are returned as they are, not copied.
        @JvmStatic
        public fun optimizeReadOnlyList(list: List<Any?>): List<Any?> = when(list.size) { 0 -> emptyList(); 1 -> listOf(list[0]); else -> list; }

        // Returns quietly when 0 <= toIndex <= size. Otherwise it builds a message naming the
        // failing values and passes it to a helper: one message when toIndex is over size, another
        // when it is negative.
        @JvmStatic
        public fun `rangeCheck$CollectionsKt__CollectionsKt`(size: Int, toIndex: Int)
        {
            if(toIndex>=0)
            {
                if(toIndex<=size) return
                `ViewCompositionStrategy$DisposeOnDetachedFromWindowOrReleasedFromPool$$ExternalSyntheticLambda0`.`m$1`(`OperationKt$$ExternalSyntheticLambda0`.m("toIndex (", toIndex, ") is greater than size (", size, ")."))
                return
            }
            `ViewCompositionStrategy$DisposeOnDetachedFromWindowOrReleasedFromPool$$ExternalSyntheticLambda0`.`m$2`(`OperationKt$$ExternalSyntheticLambda0`.m("fromIndex (0) is greater than toIndex (", toIndex, ")."))
        }

        // Copies everything the reader yields into a StringWriter and returns the text.
        @JvmStatic
        public fun readText(reader: Reader): String = reader.let { val buffer = StringWriter(); it.copyTo(buffer); buffer.toString(); }

        @JvmStatic
        public fun throwCountOverflow() { throw ArithmeticException("Count overflow has happened.") }
        @JvmStatic
        public fun throwIndexOverflow() { throw ArithmeticException("Index overflow has happened.") }
        // Raises a StartupException whose message includes the subject's string form.
        @JvmStatic
        public fun throwNoWhenBranchMatchedException(v: Any) { throw StartupException("No branch matched for subject: $v") }

        // Converts through java.time with the given offset, keeping both the seconds and the
        // nanoseconds of the result.
        @JvmStatic
        public fun `toInstant$default`(self: LocalDateTime, offset: UtcOffset): Instant = self.value.toInstant(offset.zoneOffset).let { Instant.fromEpochSeconds(it.epochSecond, it.nano) }
        // Converts in the given zone's rules. A DateTimeException from java.time, for example for
        // an instant outside its range, is rethrown as a StartupException wrapping it.
        @JvmStatic
        public fun toLocalDateTime(self: Instant, tz: TimeZone): LocalDateTime { try { java.time.Instant.ofEpochSecond(self.epochSeconds, self.nanosecondsOfSecond.toLong()).let { return LocalDateTime(java.time.LocalDateTime.ofInstant(it, tz.zoneId)); }; } catch(e: DateTimeException) { throw StartupException(e); } }

        // Parses a decimal string into a UInt or returns null. An empty string, a lone sign, a
        // minus or any other leading sign below '0', a non-digit, or a value past the UInt range
        // gives null. Example: "+12" gives 12, and "-5" and "" give null.
        @JvmStatic
        public fun toUIntOrNull(s: String): UInt?
        {
            checkRadix(10)
            val len = s.length
            if(len==0) return null
            var start: Int
            val firstChar = s[0]
            // A first character below '0' is treated as a sign. Only '+' is accepted, and only
            // when digits follow it.
            if(firstChar<'\u0030')
            {
                start = 1
                if(len==1 || firstChar!='\u002B') return null
            }
            else start = 0
            // The check starts with a smaller limit. The first time result exceeds it, the limit
            // is raised once to a larger bound. Exceeding that bound, or exceeding it again after
            // it was raised, returns null before the next multiply.
            var limit: UInt = 119304647u
            var d: Int
            var result = 0u
            val radix = 10
            while(start<len)
            {
                // Character.digit also accepts Unicode decimal digits from other scripts, so those
                // strings parse too.
                d = Character.digit(s[start].toInt(), radix)
                if(d<0) return null
                if(result>limit)
                {
                    if(limit!=119304647u) return null
                    limit = 429496729u
                    if(result>limit) return null
                }
                val next = result*radix.toUInt()+d.toUInt()
                // A wrapped unsigned sum comes out smaller than the previous result, and that
                // wraparound returns null.
                if(next<result) return null
                result = next
                ++start
            }
            return result
        }

        // Same procedure as toUIntOrNull with ULong arithmetic and its own pair of limits: it
        // returns null on empty input, a bad sign, a non-digit or overflow.
        @JvmStatic
        public fun toULongOrNull(s: String): ULong?
        {
            checkRadix(10)
            val len = s.length
            if(len==0) return null
            var start: Int
            val firstChar = s[0]
            if(firstChar<'\u0030')
            {
                start = 1
                if(len==1 || firstChar!='\u002B') return null
            }
            else start = 0
            var limit: ULong = 512409557603043100u
            var d: Int
            var result = 0uL
            val radix = 10
            while(start<len)
            {
                d = Character.digit(s[start].toInt(), radix)
                if(d<0) return null
                if(result>limit)
                {
                    if(limit!=512409557603043100u) return null
                    limit = 1844674407370955161uL
                    if(result>limit) return null
                }
                val next = result*radix.toULong()+d.toULong()
                // As in the UInt parser, a sum that wraps past the top of the range comes out
                // smaller than the previous result and returns null.
                if(next<result) return null
                result = next
                ++start
            }
            return result
        }
    }
}
