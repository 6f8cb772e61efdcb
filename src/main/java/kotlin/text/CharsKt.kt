/*
 * Mixes Compose UI blocks for a weather screen, coroutine and channel helpers, JSON and
 * serial-descriptor builders, text and date utilities, and a loader that reads a cached forecast
 * for a widget. Each composable follows the same steps. It opens a restart group and builds a
 * dirty mask from its parameters. It then either does its work or calls skipToGroupEnd, and
 * finally closes the group, registering a restart block with the same arguments. The map effect
 * functions keep lambdas in remembered slots and rebuild them only when their inputs change or no
 * slot exists yet. The other helpers are independent of one another; each checks its input and
 * either returns a value or throws.
 */
package kotlin.text

import android.content.Context
import android.util.Log
import androidx.activity.EdgeToEdge
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.glance.`GlanceThemeKt$$ExternalSyntheticLambda0`
import androidx.glance.session.`SessionWorker$doWork$3`
import androidx.room3.TransactorKt
import androidx.startup.StartupException
import androidx.work.OperationKt
import com.calrivik.library.map.CameraState
import com.calrivik.library.ui.`AppScaffoldKt$$ExternalSyntheticLambda0`
import com.calrivik.weather.R
import com.calrivik.weather.data.WeatherRepository
import com.calrivik.weather.data.weatherJson
import com.calrivik.weather.domain.TemperatureUnit
import com.calrivik.weather.domain.UnitFormatKt
import com.calrivik.weather.domain.roundCoord
import com.calrivik.weather.network.AirQualityCurrent
import com.calrivik.weather.network.ForecastResponse
import com.calrivik.weather.ui.WeatherMapState
import com.calrivik.weather.ui.`WeatherMapStateKt$WeatherMapCameraEffects$1$1`
import com.calrivik.weather.ui.components.`SummaryCardKt$$ExternalSyntheticLambda1`
import com.calrivik.weather.ui.components.`WeatherBlocksKt$$ExternalSyntheticLambda10`
import com.calrivik.weather.ui.components.blocks.`PollenBlockKt$$ExternalSyntheticLambda0`
import com.calrivik.weather.ui.components.blocks.`PollenBlockKt$$ExternalSyntheticLambda1`
import com.calrivik.weather.ui.components.blocks.`SunBlockKt$$ExternalSyntheticLambda1`
import com.calrivik.weather.ui.components.blocks.`WindBlockKt$$ExternalSyntheticLambda0`
import com.calrivik.weather.widget.glance.WidgetWeather
import java.io.Closeable
import java.time.DateTimeException
import java.util.Locale
import kotlin.collections.builders.ListBuilder
import kotlin.collections.builders.SetBuilder
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.intrinsics.`IntrinsicsKt__IntrinsicsJvmKt$createCoroutineUnintercepted$$inlined$createCoroutineFromSuspendFunction$IntrinsicsKt__IntrinsicsJvmKt$3`
import kotlin.coroutines.intrinsics.`IntrinsicsKt__IntrinsicsJvmKt$createCoroutineUnintercepted$$inlined$createCoroutineFromSuspendFunction$IntrinsicsKt__IntrinsicsJvmKt$4`
import kotlin.coroutines.intrinsics.`IntrinsicsKt__IntrinsicsJvmKt$createSimpleCoroutineForSuspendFunction$1`
import kotlin.coroutines.intrinsics.`IntrinsicsKt__IntrinsicsJvmKt$createSimpleCoroutineForSuspendFunction$2`
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass
import kotlin.uuid.UuidKt
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.Channel.Factory.BUFFERED
import kotlinx.coroutines.channels.Channel.Factory.CHANNEL_DEFAULT_CAPACITY
import kotlinx.coroutines.channels.Channel.Factory.CONFLATED
import kotlinx.coroutines.channels.Channel.Factory.RENDEZVOUS
import kotlinx.coroutines.channels.Channel.Factory.UNLIMITED
import kotlinx.coroutines.channels.ConflatedBufferedChannel
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateJvmKt
import kotlinx.datetime.internal.format.AlternativesParsingFormatStructure
import kotlinx.datetime.internal.format.BasicFormatStructure
import kotlinx.datetime.internal.format.ConcatenatedFormatStructure
import kotlinx.datetime.internal.format.ConstantFormatStructure
import kotlinx.datetime.internal.format.FormatStructure
import kotlinx.datetime.internal.format.OptionalFormatStructure
import kotlinx.datetime.internal.format.SignedFormatStructure
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.internal.PrimitiveSerialDescriptor
import kotlinx.serialization.internal.PrimitivesKt
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonConfiguration
import kotlinx.serialization.json.JsonImpl

// Shared composable lambda instances.
@JvmField
var `_lambda$_1265578824`: ComposableLambdaImpl? = null

@JvmField
var `_lambda$_1567244798`: ComposableLambdaImpl? = null

@JvmField
var `_lambda$_1689662290`: ComposableLambdaImpl? = null

@JvmField
var `_lambda$_2001347673`: ComposableLambdaImpl? = null

@JvmField
var `_lambda$_983178428`: ComposableLambdaImpl? = null

@JvmField
var `lambda$292626179`: ComposableLambdaImpl? = null

@JvmField
var `lambda$37404701`: ComposableLambdaImpl? = null

@JvmField
var `lambda$707580419`: ComposableLambdaImpl? = null

@JvmField
var `lambda$795106057`: ComposableLambdaImpl? = null

internal fun AirQualityBlock(current: AirQualityCurrent?, composer: GapComposer, changed: Int) {
    composer.startRestartGroup(818565047)
    // The dirty mask has 4 when current differs from the last composition and 2 when it does not,
    // ORed with the caller's bits. With current unchanged and changed = 0, dirty is 2, so (dirty
    // and 3) != 2 below is false.
    val dirty = (if (composer.changed(current)) 4 else 2) or changed
    if (composer.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
        val aqi = current?.usAqi
        // The first matching bound wins: an AQI of 120 passes 50 and 100 and stops at 150, giving
        // aqi_unhealthy_sensitive. A null AQI gives a null label.
        val label = aqi?.let { when { it <= 50 -> R.string.aqi_good; it <= 100 -> R.string.level_moderate; it <= 150 -> R.string.aqi_unhealthy_sensitive; it <= 200 -> R.string.aqi_unhealthy; it <= 300 -> R.string.aqi_very_unhealthy; else -> R.string.aqi_hazardous } }
        // Scales the index onto 0..500. An AQI of 250 gives 0.5, a null AQI counts as 0, and
        // anything over 500 is clamped to 1.0.
        val fraction = ((aqi ?: 0) / 500.0f).coerceIn(0.0f, 1.0f)
        // The values computed above are captured into a lambda remembered under this key, which
        // SquareBlock then receives as its content.
        UuidKt.SquareBlock(
            Expect_jvmKt.rememberComposableLambda(1279538309, `WindBlockKt$$ExternalSyntheticLambda0`(aqi, fraction, label), composer),
            composer,
            6,
        )
    } else {
        composer.skipToGroupEnd()
    }
    // The restart block re-invokes this function with the same current and changed. It uses the
    // same lambda class as PollenBlock's restart, but with byte 1 where PollenBlock passes 0.
    composer.endRestartGroup()?.let {
        it.block = `PollenBlockKt$$ExternalSyntheticLambda1`(current, changed, 1.toByte())
    }
}

fun <E> Channel(capacity: Int = RENDEZVOUS, onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND): BufferedChannel<E> =
    when (capacity) {
        // RENDEZVOUS with SUSPEND gives a buffer of 0. Any dropping policy turns it into a
        // conflated channel of capacity 1 that uses that policy.
        RENDEZVOUS -> if (onBufferOverflow == BufferOverflow.SUSPEND) BufferedChannel(0) else ConflatedBufferedChannel(1, onBufferOverflow)
        // CONFLATED always means capacity 1 with DROP_OLDEST. Asking for any other policy, even
        // DROP_OLDEST, throws, because only SUSPEND is accepted here.
        CONFLATED -> if (onBufferOverflow == BufferOverflow.SUSPEND) ConflatedBufferedChannel(1, BufferOverflow.DROP_OLDEST) else throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
        // UNLIMITED ignores onBufferOverflow entirely.
        UNLIMITED -> BufferedChannel(UNLIMITED)
        // BUFFERED uses the default capacity only with SUSPEND. With a dropping policy it falls
        // back to capacity 1, not the default size.
        BUFFERED -> if (onBufferOverflow == BufferOverflow.SUSPEND) BufferedChannel(CHANNEL_DEFAULT_CAPACITY) else ConflatedBufferedChannel(1, onBufferOverflow)
        else -> {
            // Any other capacity is passed straight through. For example, 5 with DROP_LATEST
            // becomes ConflatedBufferedChannel(5, DROP_LATEST).
            if (onBufferOverflow == BufferOverflow.SUSPEND) {
                BufferedChannel(capacity)
            } else {
                ConflatedBufferedChannel(capacity, onBufferOverflow)
            }
        }
    }

/**
 * Creates an instance of [Json] configured with the given [builderAction] on top of a [from] instance.
 * Optional [from] parameter can specify a parent [Json] from which current [Json] instance would inherit its settings.
 */
public fun Json(from: Json = Json.Default, builderAction: JsonBuilder.() -> Unit): JsonImpl {
    val builder = JsonBuilder()
    // Every setting is copied from from before builderAction runs, so the lambda overrides only
    // the fields it assigns.
    val configuration = from.configuration
    builder.explicitNulls = configuration.explicitNulls
    builder.ignoreUnknownKeys = configuration.ignoreUnknownKeys
    builder.isLenient = configuration.isLenient
    builder.prettyPrint = configuration.prettyPrint
    val prettyPrintIndent = configuration.prettyPrintIndent
    builder.prettyPrintIndent = prettyPrintIndent
    builder.classDiscriminator = configuration.classDiscriminator
    builder.classDiscriminatorMode = configuration.classDiscriminatorMode
    builder.useAlternativeNames = configuration.useAlternativeNames
    builder.serializersModule = from.serializersModule
    builder.exceptionsWithDebugInfo = configuration.exceptionsWithDebugInfo
    builder.builderAction()
    // With prettyPrint off, the indent must still be the four-space value. For example, setting
    // prettyPrintIndent = "\t" without prettyPrint fails this require.
    if (!builder.prettyPrint) {
        require(builder.prettyPrintIndent == "    ") { "Indent should not be specified when default printing mode is used" }
    } else if (builder.prettyPrintIndent != "    ") {
        // A custom indent may hold only space, tab, CR or LF. For example, "  x" fails when the
        // loop reaches 'x'.
        for (c in builder.prettyPrintIndent) {
            require(c == ' ' || c == '\t' || c == '\r' || c == '\n') {
                "Only whitespace, tab, newline and carriage return are allowed as pretty print symbols." +
                        " Had ${builder.prettyPrintIndent}"
            }
        }
    }
    // The constructor arguments follow a different order from the builder assignments above, so
    // keep their positions in step when adding a setting.
    val conf = JsonConfiguration(
        builder.ignoreUnknownKeys,
        builder.isLenient,
        builder.prettyPrint,
        builder.explicitNulls,
        builder.prettyPrintIndent,
        builder.classDiscriminator,
        builder.useAlternativeNames,
        builder.classDiscriminatorMode,
        builder.exceptionsWithDebugInfo,
    )
    // The serializers module is the one inherited from from unless builderAction replaced it.
    return JsonImpl(conf, builder.serializersModule)
}

internal fun PollenBlock(current: AirQualityCurrent?, composer: GapComposer, changed: Int) {
    composer.startRestartGroup(1144307735)
    val dirty = (if (composer.changed(current)) 4 else 2) or changed
    if (composer.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
        // Takes the highest non-null pollen reading. If current is null or every reading is null,
        // the list is empty and peak is 0.0.
        val peak = listOfNotNull(current?.grassPollen, current?.alderPollen, current?.birchPollen, current?.olivePollen, current?.ragweedPollen, current?.mugwortPollen).maxOrNull() ?: 0.0
        // Upper bounds are exclusive. For example, a peak of 45.0 gives level 2 and a peak of
        // exactly 200.0 gives level 4. A peak of zero or less gives level 0.
        val level = when { peak <= 0.0 -> 0; peak < 10.0 -> 1; peak < 50.0 -> 2; peak < 200.0 -> 3; else -> 4 }
        // The string is resolved during composition, so it is looked up again each time this body
        // runs.
        val desc = EdgeToEdge.stringResource(when (level) { 0 -> R.string.none; 1 -> R.string.level_low; 2 -> R.string.medium; 3 -> R.string.level_high; else -> R.string.level_severe }, composer)
        UuidKt.SquareBlock(
            Expect_jvmKt.rememberComposableLambda(-1018211611, `PollenBlockKt$$ExternalSyntheticLambda0`(level, desc), composer),
            composer,
            6,
        )
    } else {
        composer.skipToGroupEnd()
    }
    // The restart block passes byte 0, where AirQualityBlock passes 1 to the same lambda class.
    composer.endRestartGroup()?.let {
        it.block = `PollenBlockKt$$ExternalSyntheticLambda1`(current, changed, 0.toByte())
    }
}

fun PrimitiveSerialDescriptor(serialName: String): PrimitiveSerialDescriptor {
    val kind = PrimitiveKind.INT.`INSTANCE$8`
    // Blank names are rejected before the built-in scan.
    require(serialName.isNotBlank()) { "Blank serial names are prohibited" }
    // Each built-in serializer's name is compared. A custom primitive whose name equals any of
    // them, such as the name a built-in already uses, throws instead of shadowing it.
    for (serializer in PrimitivesKt.BUILTIN_SERIALIZERS.values) {
        if (serialName == serializer.descriptor.serialName) {
            throw IllegalArgumentException(
                """
                The name of serial descriptor should uniquely identify associated serializer.
                For serial name $serialName there already exists ${serializer::class.simpleName}.
                Please refer to SerialDescriptor documentation for additional information.
                """.trimIndent()
            )
        }
    }
    return PrimitiveSerialDescriptor(serialName, kind)
}

internal fun SummaryCard(response: ForecastResponse, unit: TemperatureUnit, composer: GapComposer, changed: Int) {
    composer.startRestartGroup(-1767994433)
    // response contributes 4 or 2, and unit contributes 32 or 16 based on its ordinal, so only a
    // change of enum constant counts.
    val dirty = (if (composer.changed(response)) 4 else 2) or changed or (if (composer.changed(unit.ordinal)) 32 else 16)
    // 0x13 keeps bits 1, 2 and 16. A value of 18 (2 | 16) means both parameters are unchanged and
    // bit 0 is clear.
    if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
        val ctx = composer.consume(AndroidCompositionLocals_androidKt.LocalContext) as Context
        val current = response.current
        val daily = response.daily
        val condition = if (current != null) {
            // The condition label is lowercased in the default locale because it is inserted into
            // a sentence. Without current data, a generic mixed-conditions phrase is used.
            ctx.getString(OperationKt.weatherConditionForCode(current.weatherCode).label).lowercase(Locale.getDefault())
        } else {
            ctx.getString(R.string.summary_mixed_conditions)
        }
        val currentTime = current?.time
        // getOrNull protects every daily lookup. An index past the end of an array yields null
        // high and low and a precipitation chance of 0.
        val idx = TransactorKt.todayIndex(daily, currentTime)
        val high = daily?.temperatureMax?.getOrNull(idx)
        val low = daily?.temperatureMin?.getOrNull(idx)
        val precipProb = daily?.precipitationProbabilityMax?.getOrNull(idx) ?: 0
        val wind = current?.windSpeed
        val lines = buildList {
            add(ctx.getString(R.string.summary_expect_conditions, condition))
            // The high/low sentence appears only when both values exist for that index.
            if (high != null && low != null) { add(ctx.getString(R.string.summary_high_low, UnitFormatKt.formatTemperatureCompact(high, unit), UnitFormatKt.formatTemperatureCompact(low, unit))) }
            when { precipProb >= 70 -> add(ctx.getString(R.string.summary_rain_likely)); precipProb >= 40 -> add(ctx.getString(R.string.summary_showers_possible)); precipProb >= 20 -> add(ctx.getString(R.string.summary_slight_chance_rain)) }
            // Wind of 30.0 or more adds a sentence. A null wind adds nothing.
            wind?.let { if (it >= 30.0) add(ctx.getString(R.string.summary_winds_noticeable)) }
        }.joinToString(" ")
        // The theme local is read twice, once for the surface colour and once for the shape.
        val local = MaterialThemeKt._localMaterialTheme
        val surface = (composer.consume(local) as MaterialTheme.Values).colorScheme.surface
        // The joined sentence string is captured into the remembered content lambda that Surface
        // draws.
        OperationKt.Surface_T9BRK9s(
            null,
            (composer.consume(local) as MaterialTheme.Values).shapes.extraLarge,
            surface,
            0L,
            0.0f,
            2.0f,
            Expect_jvmKt.rememberComposableLambda(-995501798, `AppScaffoldKt$$ExternalSyntheticLambda0`(lines, 3.toByte()), composer),
            composer,
            12779520,
            89,
        )
    } else {
        composer.skipToGroupEnd()
    }
    composer.endRestartGroup()?.let {
        it.block = `SummaryCardKt$$ExternalSyntheticLambda1`(0.toByte(), changed, response, unit)
    }
}

internal fun SunBlock(changed: Int, currentHour: Long, composer: GapComposer, uvIndex: Double?, sunrise: Long?, sunset: Long?, isDay: Boolean) {
    composer.startRestartGroup(-1361362646)
    // Each parameter contributes a pair of bits, set one way when it changed: sunrise 4/2, sunset
    // 32/16, isDay 256/128, uvIndex 2048/1024, and currentHour 16384/8192.
    val dirty = (if (composer.changed(sunrise)) 4 else 2) or changed or (if (composer.changed(sunset)) 32 else 16) or
        (if (composer.changed(isDay)) 256 else 128) or (if (composer.changed(uvIndex)) 2048 else 1024) or
        (if (composer.changed(currentHour)) 16384 else 8192)
    // 0x2493 keeps bit 0 plus the five "unchanged" bits. A value of 9362 (2 + 16 + 128 + 1024 +
    // 8192) means all five parameters are unchanged.
    if (composer.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
        composer.startDefaults()
        if ((changed and 1) != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
        }
        composer.endDefaults()
        UuidKt.SquareBlock(
            Expect_jvmKt.rememberComposableLambda(
                -779878024,
                `WeatherBlocksKt$$ExternalSyntheticLambda10`(sunrise, sunset, currentHour, uvIndex, isDay, 3.toByte()),
                composer,
            ),
            composer,
            6,
        )
    } else {
        composer.skipToGroupEnd()
    }
    composer.endRestartGroup()?.let {
        // The restart block takes its arguments in a different order from this function's
        // parameters.
        it.block = `SunBlockKt$$ExternalSyntheticLambda1`(sunrise, sunset, isDay, uvIndex, currentHour, changed)
    }
}

internal fun WeatherMapCameraEffects(state: WeatherMapState, cameraState: CameraState, composer: GapComposer, changed: Int) {
    composer.startRestartGroup(647581592)
    val dirty = (if (composer.changed(state)) 4 else 2) or changed or (if (composer.changed(cameraState)) 32 else 16)
    if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
        // Isolates the cameraState bits (32 means it changed) and the state bits (4 means it
        // changed).
        val cameraDirty = dirty and 0x70
        val stateDirty = dirty and 0xe
        val policy = Composer.Empty
        var firstEffect = composer.rememberedValue()
        // A new lambda is built when either input changed or the slot is still Composer.Empty on
        // first composition. Otherwise the remembered instance is reused.
        if (cameraDirty == 32 || stateDirty == 4 || firstEffect === policy) {
            firstEffect = `WeatherMapStateKt$WeatherMapCameraEffects$1$1`(cameraState, state, null, 0.toByte())
            composer.updateRememberedValue(firstEffect)
        }
        Stack.LaunchedEffect(composer, cameraState, firstEffect as Function2<*, *, *>)
        // This reads the second remembered slot. The two rememberedValue calls must keep this
        // order, because each call reads the next slot in the group.
        var secondEffect = composer.rememberedValue()
        if (cameraDirty == 32 || stateDirty == 4 || secondEffect === policy) {
            secondEffect = `WeatherMapStateKt$WeatherMapCameraEffects$1$1`(cameraState, state, null, 1.toByte())
            composer.updateRememberedValue(secondEffect)
        }
        Stack.LaunchedEffect(composer, cameraState, secondEffect as Function2<*, *, *>)
    } else {
        composer.skipToGroupEnd()
    }
    composer.endRestartGroup()?.let {
        it.block = `GlanceThemeKt$$ExternalSyntheticLambda0`(27.toByte(), changed, state, cameraState)
    }
}

internal fun WeatherMapDecodeEffect(state: WeatherMapState, composer: GapComposer, changed: Int) {
    composer.startRestartGroup(-1412041626)
    val dirty = (if (composer.changed(state)) 4 else 2) or changed
    if (composer.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
        // The lambda is rebuilt only when state changed (dirty and 0xe equals 4) or nothing is
        // remembered yet.
        var decode = composer.rememberedValue()
        if ((dirty and 0xe) == 4 || decode === Composer.Empty) {
            decode = `SessionWorker$doWork$3`(state, null, 25.toByte())
            composer.updateRememberedValue(decode)
        }
        // The effect is keyed on Unit, a key that never changes between compositions.
        Stack.LaunchedEffect(composer, Unit, decode as Function2<*, *, *>)
    } else {
        composer.skipToGroupEnd()
    }
    composer.endRestartGroup()?.let {
        it.block = `StringsKt__StringsKt$$ExternalSyntheticLambda0`(state, changed, 8.toByte())
    }
}

internal fun WeatherMapMetadataEffect(state: WeatherMapState, source: String, composer: GapComposer, changed: Int) {
    composer.startRestartGroup(-284259402)
    val dirty = (if (composer.changed(state)) 4 else 2) or changed or (if (composer.changed(source)) 32 else 16)
    if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
        // The domain is read on every executed pass and is the effect's key. The lambda itself is
        // rebuilt when state or source changes.
        val domain = state.domain
        var load = composer.rememberedValue()
        if ((dirty and 0xe) == 4 || (dirty and 0x70) == 32 || load === Composer.Empty) {
            load = `SessionWorker$doWork$3`(state, source, null, 26.toByte())
            composer.updateRememberedValue(load)
        }
        Stack.LaunchedEffect(composer, domain, load as Function2<*, *, *>)
    } else {
        composer.skipToGroupEnd()
    }
    composer.endRestartGroup()?.let {
        it.block = `GlanceThemeKt$$ExternalSyntheticLambda0`(28.toByte(), changed, state, source)
    }
}

// Adds the directive of every basic structure nested in [format] to [list].
fun `basicFormats$lambda$2$rec`(list: ListBuilder<Any?>, format: FormatStructure<*>) {
    if (format is BasicFormatStructure<*>) {
        list.add(format.directive)
    } else if (format is ConcatenatedFormatStructure<*>) {
        // Directives are added depth-first, in the order the concatenated parts appear.
        for (subformat in format.formats) {
            `basicFormats$lambda$2$rec`(list, subformat)
        }
    } else if (format is ConstantFormatStructure<*>) {
        // no properties
    } else if (format is SignedFormatStructure<*>) {
        `basicFormats$lambda$2$rec`(list, format.format)
    } else if (format is AlternativesParsingFormatStructure<*>) {
        // The main format's directives come before every alternative's. Repeated directives are
        // appended each time they are found.
        `basicFormats$lambda$2$rec`(list, format.mainFormat)
        for (alternative in format.formats) {
            `basicFormats$lambda$2$rec`(list, alternative)
        }
    } else if (format is OptionalFormatStructure<*>) {
        `basicFormats$lambda$2$rec`(list, format.format)
    } else {
        // Any FormatStructure subtype not listed here throws IllegalStateException.
        error("unreachable")
    }
}

/**
 * Freezes the backing map of [builder]; an empty builder is replaced by the shared empty instance.
 */
fun <T> build(builder: SetBuilder<T>): SetBuilder<T> {
    val backing = builder.backing
    // The backing map is built before its size is checked, so even an empty builder's backing is
    // frozen.
    backing.build()
    // A non-empty builder is returned itself. An empty one is swapped for the shared
    // SetBuilder.Empty.
    if (backing.size > 0) return builder
    @Suppress("UNCHECKED_CAST")
    return SetBuilder.Empty as SetBuilder<T>
}

/**
 * Builds a descriptor for a custom serializer of the given [kind].
 * Do not use [StructureKind.CLASS] kind, use `buildClassSerialDescriptor` instead.
 */
public fun buildSerialDescriptor(
    serialName: String,
    kind: SerialKind,
    typeParameters: Array<SerialDescriptor>,
    builder: ClassSerialDescriptorBuilder.() -> Unit
): SerialDescriptorImpl {
    require(serialName.isNotBlank()) { "Blank serial names are prohibited" }
    require(kind != StructureKind.CLASS) { "For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead" }
    // The builder lambda adds elements to sdBuilder.
    val sdBuilder = ClassSerialDescriptorBuilder(serialName)
    sdBuilder.builder()
    // The element count is taken from elementNames after the lambda has run, so it matches exactly
    // what the lambda added.
    return SerialDescriptorImpl(serialName, kind, sdBuilder.elementNames.size, typeParameters.toList(), sdBuilder)
}

/**
 * Checks that the specified radix [i] is a valid radix for string to number and number to string conversion.
 *
 * @throws IllegalArgumentException when the specified [i] is not in the valid range `2..36`.
 */
internal fun checkRadix(i: Int) {
    // For example, radix 36 passes, while 1 and 37 both throw.
    require(i in 2..36) { "radix $i was not in valid range ${2..36}" }
}

/**
 * Closes this resource if it is not null. If [cause] is given, an exception thrown on closing
 * is added to it as suppressed instead of being thrown.
 */
fun Closeable?.closeFinally(cause: Throwable?) {
    when {
        // A null receiver is a no-op, whatever cause is.
        this == null -> {}
        // With no pending cause, an exception from close propagates to the caller.
        cause == null -> close()
        else ->
            try {
                close()
            } catch (closeException: Throwable) {
                // The original cause stays primary and the close failure rides along as
                // suppressed. The caller is still expected to rethrow cause.
                cause.addSuppressed(closeException)
            }
    }
}

/**
 * Creates a not yet intercepted continuation that runs [block] with [receiver] and resumes [completion].
 */
fun createCoroutineUnintercepted(
    receiver: Continuation<*>,
    completion: Continuation<*>,
    block: Function2<*, *, *>
): Continuation<*> {
    // Suspend lambdas that extend BaseContinuationImpl build their own continuation bound to
    // receiver and completion.
    if (block is BaseContinuationImpl) {
        return block.create(receiver, completion)
    }
    val context = completion.context
    // The identity check against EmptyCoroutineContext selects the wrapper that does not carry a
    // context.
    return if (context === EmptyCoroutineContext) {
        `IntrinsicsKt__IntrinsicsJvmKt$createCoroutineUnintercepted$$inlined$createCoroutineFromSuspendFunction$IntrinsicsKt__IntrinsicsJvmKt$3`(completion, receiver, block)
    } else {
        `IntrinsicsKt__IntrinsicsJvmKt$createCoroutineUnintercepted$$inlined$createCoroutineFromSuspendFunction$IntrinsicsKt__IntrinsicsJvmKt$4`(completion, context, block, receiver)
    }
}

/**
 * Returns `true` to indicate that two characters are equal, ignoring case differences if [ignoreCase] is `true`.
 */
internal fun equals(a: Char, b: Char, ignoreCase: Boolean): Boolean {
    if (a == b)
        return true

    if (!ignoreCase)
        return false

    // If the uppercase forms differ, the lowercase of each uppercase form is compared as a second
    // chance.
    return a.uppercaseChar() == b.uppercaseChar() ||
            a.uppercaseChar().lowercaseChar() == b.uppercaseChar().lowercaseChar()
}

/**
 * Returns a Java class wrapped by this [KClass] instance.
 */
@Suppress("UNCHECKED_CAST")
@get:JvmName("getJavaClass")
public val <T : Any> KClass<T>.java: Class<T> get() = (this as ClassBasedDeclarationContainer).jClass as Class<T>

/**
 * Returns the corresponding wrapper class if this is a primitive Java type, or this class itself otherwise.
 */
@Suppress("UNCHECKED_CAST")
public val <T : Any> KClass<T>.javaObjectType: Class<T>
    get() {
        val javaClass = (this as ClassBasedDeclarationContainer).jClass
        // Primitive classes map to their wrappers; for example, the class named "int" becomes
        // java.lang.Integer. Non-primitive classes are returned unchanged.
        return if (javaClass.isPrimitive) {
            when (javaClass.name) {
                "boolean" -> java.lang.Boolean::class.java as Class<T>
                "char" -> java.lang.Character::class.java as Class<T>
                "byte" -> java.lang.Byte::class.java as Class<T>
                "short" -> java.lang.Short::class.java as Class<T>
                "int" -> java.lang.Integer::class.java as Class<T>
                "float" -> java.lang.Float::class.java as Class<T>
                "long" -> java.lang.Long::class.java as Class<T>
                "double" -> java.lang.Double::class.java as Class<T>
                "void" -> java.lang.Void::class.java as Class<T>
                else -> javaClass as Class<T>
            }
        } else {
            javaClass as Class<T>
        }
    }

/**
 * Only a ContinuationImpl is asked to intercept itself. Any other continuation is returned
 * unchanged.
 */
internal fun <T> Continuation<T>.intercepted(): Continuation<T> =
    (this as? ContinuationImpl)?.intercepted() ?: this

/**
 * Determines whether a `Char` is some kind of whitespace.
 */
fun Char.isWhitespace(): Boolean = Character.isWhitespace(this) || Character.isSpaceChar(this)

/**
 * Loads the cached weather snapshot for the known device location, falling back to the
 * first saved location if none has been resolved yet.
 */
suspend fun loadWeatherSnapshot(context: Context): WidgetWeather? {
    return try {
        val repository = WeatherRepository.get(context)
        // The current device location is preferred, then the first saved location. With neither,
        // the function returns null before any cache access.
        val location = repository.dao.getCurrentDeviceLocation()
            ?: repository.getLocations().firstOrNull()
            ?: return null

        // Coordinates are rounded through roundCoord, so the cache is queried with rounded values
        // rather than raw ones.
        val lat = roundCoord(location.latitude)
        val lon = roundCoord(location.longitude)
        val cached =
            repository.getCache(lat, lon) ?: return null

        // A cached forecast that fails to decode yields null instead of an exception.
        val forecast = runCatching {
            weatherJson.decodeFromString(
                ForecastResponse.serializer(),
                cached.forecastJson,
            )
        }.getOrNull() ?: return null

        // A forecast without a current block also gives null.
        val current = forecast.current ?: return null
        WidgetWeather(
            temperature = current.temperature,
            weatherCode = current.weatherCode,
            isDay = current.isDay != 0,
        )
    } catch (e: CancellationException) {
        // A cancelled caller is not a missing snapshot; the cancellation goes on up.
        throw e
    } catch (e: Exception) {
        // The log line is written only when devEnabled is set. The exception is otherwise
        // swallowed silently.
        if (OperationKt.devEnabled) {
            Log.d("WeatherWidget", "no cached snapshot yet", e)
        }
        // Every other failure, including repository errors, ends as null, so callers see no
        // difference between an error and no data.
        null
    }
}

/**
 * Returns the date [count] times [unit] after this one.
 */
fun LocalDate.plus(count: Int, unit: DateTimeUnit.DayBased): LocalDate {
    val amount = count.toLong()
    try {
        // multiplyExact throws ArithmeticException on Long overflow instead of wrapping around.
        val days = Math.multiplyExact(amount, unit.days.toLong())
        val epochDay = Math.addExact(value.toEpochDay(), days)
        // Both bounds are checked, so a sum that fits in a Long but lies outside the supported
        // epoch-day range still fails.
        if (epochDay > LocalDateJvmKt.maxEpochDay || LocalDateJvmKt.minEpochDay > epochDay) {
            throw DateTimeException("The resulting day $epochDay is out of supported LocalDate range.")
        }
        return LocalDate(java.time.LocalDate.ofEpochDay(epochDay))
    } catch (e: Exception) {
        // Only DateTimeException and ArithmeticException are wrapped. Any other exception is
        // rethrown unchanged.
        if (e !is DateTimeException && e !is ArithmeticException) {
            throw e
        }
        throw StartupException("The result of adding $amount of $unit to $this is out of LocalDate range.", e)
    }
}

/**
 * Throws a [SerializationException] for an unknown field index [i].
 */
public fun throwUnknownIndexException(i: Int) {
    // Declared as returning Unit, but every call throws.
    throw SerializationException("An unknown field for index $i")
}

/**
 * Returns a title case representation of the char using [locale].
 *
 * If the uppercase form has several chars, the first one is kept and the rest are lowercased
 * (except for U+0149, whose uppercase form is returned as is).
 * A single-char uppercase form equal to the root uppercase form is returned in title case.
 */
fun Char.titlecase(locale: Locale): String {
    val uppercase = toString().uppercase(locale)
    // When the uppercase form has several chars, the first is kept and the rest lowercased. For
    // example, 'ß' uppercases to "SS" and returns "Ss".
    if (uppercase.length > 1) {
        if (this != '\u0149') {
            return uppercase[0] + uppercase.substring(1).lowercase(Locale.ROOT)
        }
    } else if (uppercase == toString().uppercase(Locale.ROOT)) {
        return Character.toTitleCase(this).toString()
    }
    // This is reached for U+0149 and for single chars whose locale uppercase differs from the root
    // one. For example, 'i' in a Turkish locale returns the dotted capital.
    return uppercase
}

/**
 * Invokes this suspend function with [receiver], wrapping [completion] in a continuation implementation.
 */
fun <T> Function2<*, *, *>.wrapWithContinuationImpl(receiver: Any?, completion: Continuation<T>): Any? {
    val context = completion.context
    // With an empty context, the wrapper that carries no context is chosen; otherwise the context
    // is passed along.
    val wrappedCompletion: BaseContinuationImpl = if (context === EmptyCoroutineContext) {
        `IntrinsicsKt__IntrinsicsJvmKt$createSimpleCoroutineForSuspendFunction$1`(completion)
    } else {
        `IntrinsicsKt__IntrinsicsJvmKt$createSimpleCoroutineForSuspendFunction$2`(completion, context)
    }
    // The function is invoked directly with the wrapped completion. The result is either its value
    // or the coroutine-suspended marker.
    @Suppress("UNCHECKED_CAST")
    return (this as Function2<Any?, Continuation<*>, Any?>).invoke(receiver, wrappedCompletion)
}
