/*
 * Draws the inside of a weather block card in a BoxScope, using one of two layouts chosen by a
 * byte tag that the constructor fixes. The first constructor stores a wind value, the current
 * conditions and a wind unit. The second stores an optional AQI, a progress fraction and an
 * optional label resource id in the same untyped fields, so invoke casts them back by branch. Each
 * branch first decides from the changed flags whether to emit or skip. It then builds layout nodes
 * by hand: start a reusable node, create or reuse it, set its measure policy, locals, key hash and
 * modifier, emit the children, and close it with end(true).
 */
package com.calrivik.weather.ui.components.blocks

import androidx.activity.EdgeToEdge
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.WithAlignmentLineElement
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.ScrimKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.layout.AlignmentLineKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.style.TextAlign
import androidx.work.OperationKt
import androidx.work.`OperationKt$$ExternalSyntheticLambda0`

import com.calrivik.weather.R
import com.calrivik.weather.domain.WindUnit
import com.calrivik.weather.domain.formatWind
import com.calrivik.weather.network.Current

import kotlin.math.MathKt
import kotlin.ranges.RangesKt
import kotlin.uuid.UuidKt

/**
 * Block card content: classId 0 draws the wind block, classId 1 the air quality block.
 */
class WindBlockLambda : Function3<BoxScope, GapComposer, Int, Unit> {
    /**
     * Picks the branch in invoke: 0 gives the wind layout and any other value the air quality
     * layout. Only the constructors set it, so the casts in invoke always match the stored types.
     */
    val classId: Byte
    /**
     * In the wind branch this is handed to graphicsLayer for the arrow image. In the air quality
     * branch it is the value returned by the remembered progress lambda.
     */
    val fraction: Float
    /**
     * Holds a Current in the wind branch and a nullable Int AQI in the other. It is typed Any? so
     * both constructors can share it.
     */
    val current: Any?
    val unit: Any?

    constructor (fraction: Float, current: Current, unit: WindUnit) {
        classId = 0.toByte()
        this.fraction = fraction
        this.current = current
        this.unit = unit
    }

    /**
     * labelRes ends up in unit and is resolved with stringResource during composition; null leaves
     * the dash placeholder under the bar.
     */
    constructor (aqi: Int?, fraction: Float, labelRes: Int?) {
        classId = 1.toByte()
        current = aqi
        this.fraction = fraction
        unit = labelRes
    }

    /**
     * The unchecked cast covers the remembered progress lambda, which the composer hands back as
     * Any?.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: BoxScope, composer: GapComposer, changedFlags: Int) {
        // The node setters and node factory are read once and shared by every node that either
        // branch emits.
        val setModifier = ComposeUiNode.SetModifier
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        val setResolvedCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        val nodeConstructor = LayoutNode.Constructor

        when (classId.toInt()) {
            0 -> {
                val current = current as Current
                val windUnit = unit as WindUnit
                var changed = changedFlags
                // When both scope bits are 0, the scope is compared with the stored one, adding 4
                // if it changed and 2 if not. For example, flags 0 with an unchanged scope become
                // 2.
                if (changed and 6 == 0) {
                    changed = changed or (if (composer.changed(scope)) 4 else 2)
                }
                // The second argument is false only when the masked bits equal 18. With flags 2 it
                // is true (2 and 0x13 is 2), so the content is emitted; otherwise the group is
                // skipped at the else.
                if (composer.shouldExecute(changed and 1, changed and 0x13 != 18)) {
                    val painter = MathKt.painterResource(R.drawable.weather_wind_arrow_dominant, composer)
                    val modifier = scope.matchParentSize()
                    val rotation = fraction
                    // A graphics layer is added only for a nonzero value; at exactly 0 the arrow
                    // keeps the plain match-parent modifier.
                    val arrowModifier = if (rotation != 0.0f)
                        ColorKt.`graphicsLayer_56HxDYs$default`(modifier, 0.0f, 0.0f, 0.0f, 0.0f, rotation, null,
                            false, 1048319)
                    else modifier
                    // The arrow is tinted with the scheme's inversePrimary color through a
                    // blend-mode color filter, so it follows the theme.
                    val inversePrimary = ScrimKt.getColorScheme(composer).inversePrimary
                    ImageKt.Image(painter, arrowModifier, null, null, 0.0f, BlendModeColorFilter(5, inversePrimary),
                        composer, 56, 56)
                    // windText first holds the whole formatted speed; after the row splits it, the
                    // same variable holds only the part after the first space.
                    var windText = formatWind(current.windSpeed, windUnit)

                    // Column filling the card: header, speed row, gusts line
                    val fillMaxSize = SizeKt.FillWholeMaxSize
                    val centerHorizontally = Alignment.CenterHorizontally
                    // SpaceBetween puts the header at the top, the gusts line at the bottom and
                    // the speed row in between, all centered horizontally.
                    val columnPolicy = ColumnKt.columnMeasurePolicy(OffsetKt.SpaceBetween, centerHorizontally,
                        composer, 54)
                    val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocals = composer.currentCompositionLocalScope()
                    val columnModifier = AbsoluteAlignment.materializeModifier(composer, fillMaxSize)
                    // Every startReusableNode here needs a matching composer.end(true). The column
                    // is closed at the end of the branch, after the row and the gusts text are
                    // emitted inside it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    // Policy, locals, key hash and modifier are applied before any child is
                    // emitted, so the children attach to a fully set-up node.
                    Stack.set_impl(composer, columnPolicy, setMeasurePolicy)
                    Stack.set_impl(composer, columnLocals, setResolvedCompositionLocals)
                    Stack.set_impl(composer, columnKeyHash, setCompositeKeyHash)
                    Stack.reconcile_impl(composer)
                    Stack.set_impl(composer, columnModifier, setModifier)
                    // The header icon lambda is created once and stored in a static field; later
                    // compositions reuse that same instance.
                    var headerIcon = RangesKt.`_lambda$_365028023`
                    if (headerIcon == null) {
                        headerIcon = ComposableLambdaImpl(-365028023, false,
                            `ComposableSingletons$SunBlockKt$lambda$805717347$1`.`INSTANCE$16`)
                        RangesKt.`_lambda$_365028023` = headerIcon
                    }
                    RangesKt.BlockHeader_6a0pyJM(headerIcon, EdgeToEdge.stringResource(R.string.block_wind, composer),
                        28.0f, composer, 390, 0)

                    // Row with the speed value and its unit aligned on the first baseline
                    val bottom = Alignment.Bottom
                    // The row aligns to the bottom, but both texts carry a first-baseline
                    // alignment line, so the large number and the smaller unit share one baseline.
                    val rowPolicy = RowKt.rowMeasurePolicy(OffsetKt.Start, bottom, composer, 48)
                    val rowKeyHash = composer.compositeKeyHashCode.hashCode()
                    val rowLocals = composer.currentCompositionLocalScope()
                    val rowModifier = AbsoluteAlignment.materializeModifier(composer, Modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, rowPolicy, setMeasurePolicy)
                    Stack.set_impl(composer, rowLocals, setResolvedCompositionLocals)
                    `OperationKt$$ExternalSyntheticLambda0`.m(rowKeyHash, composer, setCompositeKeyHash, composer)
                    Stack.set_impl(composer, rowModifier, setModifier)
                    // The number is the text before the first space. If the text were "12 km/h",
                    // this shows "12"; with no space, substringBefore returns the whole string.
                    val speedText = windText.substringBefore(' ')
                    val displayMediumEmphasized = ScrimKt.getTypography(composer).displayMediumEmphasized
                    val firstBaseline = AlignmentLineKt.FirstBaseline
                    OperationKt.Text__4IGK_g(speedText, WithAlignmentLineElement(firstBaseline),
                        ScrimKt.getColorScheme(composer).onSurface, 0L, null, 0L, null, 0L, 0, false, 1, 0,
                        displayMediumEmphasized, composer, 0, 3072, 57336)
                    // A 2 dp gap separates the number from the unit text.
                    OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(Modifier, 2.0f))
                    // The unit is everything after the first space, so "12 km/h" gives "km/h".
                    // With no space windText stays whole, and the full string then appears twice.
                    val spaceIndex = windText.indexOf(' ')
                    if (spaceIndex != -1) {
                        windText = windText.substring(spaceIndex + 1, windText.length)
                    }
                    val unitModifier = WithAlignmentLineElement(firstBaseline)
                    val titleLarge = ScrimKt.getTypography(composer).titleLarge
                    OperationKt.Text__4IGK_g(windText, unitModifier, ScrimKt.getColorScheme(composer).onSurface, 0L,
                        null, 0L, null, 0L, 0, false, 0, 0, titleLarge, composer, 0, 0, 65528)
                    // Closes the row node, so the gusts text below becomes the column's third
                    // child.
                    composer.end(true)

                    // The gust speed is formatted with the same unit and inserted into the gusts
                    // string resource as its format argument.
                    val gustsText = EdgeToEdge.stringResource(R.string.gusts,
                        arrayOf<Any>(formatWind(current.windGusts, windUnit)), composer)
                    val bodyMedium = ScrimKt.getTypography(composer).bodyMedium
                    // The modifier fills the width, adds 20 dp bottom padding, then 16 dp
                    // horizontal padding.
                    OperationKt.Text__4IGK_g(gustsText,
                        OffsetKt.`padding_VpY3zN4$default`(
                            OffsetKt.`padding_qDBjuR0$default`(SizeKt.fillMaxWidth(Modifier, 1.0f),
                                0.0f, 0.0f, 0.0f, 20.0f, 7), 16.0f, 0.0f, 2),
                        ScrimKt.getColorScheme(composer).onSurfaceVariant, 0L, null, 0L, TextAlign(3), 0L,
                        0, false, 1, 0, bodyMedium, composer, 48, 3072, 56824)
                    // Closes the column node opened at the start of this branch.
                    composer.end(true)
                } else {
                    // Skipping keeps the previously emitted card content as it is.
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // AQI and label id are both nullable, and each null is shown as a dash rather than
                // failing.
                val aqi = current as Int?
                val labelRes = unit as Int?
                var changed = changedFlags
                if (changed and 6 == 0) {
                    changed = changed or (if (composer.changed(scope)) 4 else 2)
                }
                if (composer.shouldExecute(changed and 1, changed and 0x13 != 18)) {
                    // Header box in the top start corner
                    val topStart = Alignment.TopStart
                    // The header sits in its own box pinned to the top-start corner of the card,
                    // apart from the value column.
                    val headerModifier = scope.align(Modifier, topStart)
                    val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false)
                    val boxKeyHash = composer.compositeKeyHashCode.hashCode()
                    val boxLocals = composer.currentCompositionLocalScope()
                    val boxModifier = AbsoluteAlignment.materializeModifier(composer, headerModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, boxPolicy, setMeasurePolicy)
                    Stack.set_impl(composer, boxLocals, setResolvedCompositionLocals)
                    Stack.set_impl(composer, boxKeyHash, setCompositeKeyHash)
                    Stack.reconcile_impl(composer)
                    Stack.set_impl(composer, boxModifier, setModifier)
                    var headerIcon = UuidKt.`_lambda$_732440856`
                    if (headerIcon == null) {
                        headerIcon = ComposableLambdaImpl(-732440856, false,
                            `ComposableSingletons$SunBlockKt$lambda$805717347$1`.`INSTANCE$1`)
                        UuidKt.`_lambda$_732440856` = headerIcon
                    }
                    RangesKt.BlockHeader_6a0pyJM(headerIcon,
                        EdgeToEdge.stringResource(R.string.block_air_quality, composer), 0.0f, composer, 6, 4)
                    // Closes the header box before the bottom-end column is started, so the two
                    // are siblings in the card.
                    composer.end(true)

                    // Column in the bottom end corner: value, progress bar, label
                    val columnAlignModifier = OffsetKt.`padding_qDBjuR0$default`(
                        scope.align(Modifier, Alignment.BottomEnd), 16.0f, 0.0f, 16.0f, 16.0f, 2)
                    // Children stack from the top and are start-aligned inside the column, which
                    // is padded 16 dp at start, end and bottom.
                    val columnPolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Start, composer, 0)
                    val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocals = composer.currentCompositionLocalScope()
                    val columnModifier = AbsoluteAlignment.materializeModifier(composer, columnAlignModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, columnPolicy, setMeasurePolicy)
                    Stack.set_impl(composer, columnLocals, setResolvedCompositionLocals)
                    `OperationKt$$ExternalSyntheticLambda0`.m(columnKeyHash, composer, setCompositeKeyHash, composer)
                    Stack.set_impl(composer, columnModifier, setModifier)
                    // A null AQI is shown as a dash placeholder instead of a number.
                    val aqiText = aqi?.toString() ?: "\u2014"
                    val aqiModifier = SizeKt.fillMaxWidth(Modifier, 1.0f)
                    val local = MaterialThemeKt._localMaterialTheme
                    // Color and typography come from the MaterialTheme composition local read
                    // directly, not through the typed getters used in the wind branch.
                    val onSurface = (composer.consume(local) as MaterialTheme.Values).colorScheme.onSurface
                    val displayMediumEmphasized =
                        (composer.consume(local) as MaterialTheme.Values).typography.displayMediumEmphasized
                    OperationKt.Text__4IGK_g(aqiText, aqiModifier, onSurface, 0L, null, 0L, TextAlign(6), 0L, 0, false,
                        0, 0, displayMediumEmphasized, composer, 48, 0, 65016)

                    // Indicator color by AQI range; a separate color when there is no value
                    val indicatorColor = if (aqi == null) -27410146275622912L
                    else if (aqi <= 50) -43141082472513536L
                    else if (aqi <= 100) -22836341112832L
                    else if (aqi <= 150) -114349209288704L
                    else if (aqi <= 200) -4693471541592064L
                    else if (aqi <= 300) -24205752780455936L
                    else -42190898267684864L
                    // indicatorColor is already fixed by the bands above. For example, aqi 120
                    // fails the 50 and 100 checks and lands in the 150 band, while zero or a
                    // negative value falls in the first band. The track behind it uses
                    // surfaceContainerHighest.
                    val trackColor =
                        (composer.consume(local) as MaterialTheme.Values).colorScheme.surfaceContainerHighest
                    val indicatorModifier = SizeKt.height_3ABfNKs(Modifier, 8.0f)
                    val progress = fraction
                    // The progress lambda is remembered and rebuilt only when fraction changes or
                    // the slot is still empty. An unchanged fraction therefore passes the same
                    // lambda instance on each recomposition.
                    val progressChanged = composer.changed(progress)
                    var progressProvider = composer.rememberedValue()
                    if (progressChanged || progressProvider === Composer.Empty) {
                        progressProvider = { progress }
                        composer.updateRememberedValue(progressProvider)
                    }
                    // The bar is 8 dp tall, with a 3 dp spacer between it and the label.
                    OperationKt.LinearProgressIndicator__5eSR_E(progressProvider as () -> Float, indicatorModifier,
                        indicatorColor, trackColor, 0, composer, 48)
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(Modifier, 3.0f))
                    val label: String?
                    if (labelRes == null) {
                        // The null and non-null label paths use different replace-group keys, so
                        // the slots that stringResource uses are not reused across the switch.
                        composer.startReplaceGroup(1716464684)
                        composer.end(false)
                        label = null
                    } else {
                        composer.startReplaceGroup(1716464685)
                        label = EdgeToEdge.stringResource(labelRes, composer)
                        composer.end(false)
                    }
                    // A missing label id also shows the dash placeholder.
                    val labelText = label ?: "\u2014"
                    val labelModifier = SizeKt.fillMaxWidth(Modifier, 1.0f)
                    val onSurfaceVariant =
                        (composer.consume(local) as MaterialTheme.Values).colorScheme.onSurfaceVariant
                    val bodyMedium = (composer.consume(local) as MaterialTheme.Values).typography.bodyMedium
                    // The label fills the width, uses onSurfaceVariant and bodyMedium, and is
                    // aligned the same way as the AQI number above it.
                    OperationKt.Text__4IGK_g(labelText, labelModifier, onSurfaceVariant, 0L, null, 0L, TextAlign(6),
                        0L, 0, true, 2, 0, bodyMedium, composer, 48, 3456, 52728)
                    // Closes the bottom-end column, balancing its startReusableNode.
                    composer.end(true)
                } else {
                    // Skipping keeps the existing header, value, bar and label as they are.
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
