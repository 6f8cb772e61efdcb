/*
 * Holds three captured values and a variant code, and when invoked with a scope, a composer and
 * change flags, emits one of eight UI bodies into the composition. Variants 0 to 5 build Material
 * 3 Compose content: a saved-location section, a pane that shows a navigation entry or a fallback,
 * dropdown items for weather metrics, two clickable graph blocks and a precipitation card. Variant
 * 6 builds Glance row content, and every other value draws a Glance condition icon and
 * temperature. Each branch casts the captured values to the types it expects, so the variant and
 * the value order must agree at construction, or invoke throws ClassCastException. Every branch
 * except variant 1 tests the flags first and skips to its group end when the composer reports no
 * work.
 */
package com.calrivik.weather.ui

import android.content.Context
import android.content.Intent
import androidx.activity.EdgeToEdge
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.`BottomSheetKt$$ExternalSyntheticLambda0`
import androidx.compose.material3.`MaterialTheme$Values`
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.`NavigationDrawerKt$$ExternalSyntheticLambda6`
import androidx.compose.material3.ScrimKt
import androidx.compose.material3.adaptive.layout.ThreePaneScaffoldPaneScopeImpl
import androidx.compose.material3.internal.`AccessibilityUtilKt$$ExternalSyntheticLambda0`
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stack
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.glance.AndroidResourceImageProvider
import androidx.glance.CompositionLocalsKt
import androidx.glance.GlanceModifier
import androidx.glance.`GlanceModifier$Companion`
import androidx.glance.ImageKt
import androidx.glance.action.ActionModifier
import androidx.glance.appwidget.action.ToggleableKt
import androidx.glance.color.CustomColorProviders
import androidx.glance.layout.Alignment
import androidx.glance.layout.HeightModifier
import androidx.glance.layout.RowScopeImplInstance
import androidx.glance.layout.WidthModifier
import androidx.glance.text.FontWeight
import androidx.glance.text.TextStyle as GlanceTextStyle
import androidx.glance.unit.`Dimension$Dp`
import androidx.glance.unit.`Dimension$Expand`
import androidx.navigation3.runtime.NavEntry
import androidx.room3.TransactorKt
import androidx.work.OperationKt
import androidx.work.`OperationKt$$ExternalSyntheticLambda0`
import com.calrivik.weather.MainActivity
import com.calrivik.weather.R
import com.calrivik.weather.data.SavedLocation
import com.calrivik.weather.domain.PressureUnit
import com.calrivik.weather.domain.TemperatureUnit
import com.calrivik.weather.domain.WeatherCondition
import com.calrivik.weather.domain.WeatherMetric
import com.calrivik.weather.network.Current
import com.calrivik.weather.platform.WeatherActions
import com.calrivik.weather.ui.components.`WeatherBlocksKt$$ExternalSyntheticLambda16`
import com.calrivik.weather.ui.components.`WeatherBlocksKt$$ExternalSyntheticLambda18`
import com.calrivik.weather.ui.components.blocks.SunBlockKtLambda
import com.calrivik.weather.widget.glance.`WeatherGlanceWidgetKt$$ExternalSyntheticLambda4`
import com.calrivik.weather.widget.glance.WidgetWeather
import kotlin.io.`FilesKt__UtilsKt$$ExternalSyntheticLambda0`
import kotlin.math.MathKt
import kotlin.math.roundToInt
import kotlin.ranges.RangesKt
import kotlin.text.CharsKt
import kotlin.text.`StringsKt__StringsKt$$ExternalSyntheticLambda0`
import kotlin.text.UStringsKt
import kotlinx.datetime.LocalDateTime

/** Runs one of several composable bodies, selected by [variant], over three captured values. */
class LocationsScreenKtExternalSyntheticLambda9(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val variant: Byte,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * The scope argument is read only by variant 6, which casts it to a row scope. The composer
     * and flags arguments must be a GapComposer and an Int, or the casts throw. Every path returns
     * Unit, so the result carries no data.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composerArg: Any?, flagsArg: Any?): Any? {
        // The node setters, the node constructor and the empty-slot marker are read once here. The
        // branches that emit layout nodes or remembered values share them.
        val setModifier = `ComposeUiNode$Companion`.SetModifier
        val setCompositeKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
        val setLocals = `ComposeUiNode$Companion`.SetResolvedCompositionLocals
        val setMeasurePolicy = `ComposeUiNode$Companion`.SetMeasurePolicy
        val nodeConstructor = LayoutNode.Constructor
        val emptyValue = `Composer$Companion`.Empty
        // Bytes 0 to 6 pick a named branch. Any other value, negative bytes included, falls
        // through to the else branch.
        when (variant.toInt()) {
            0 -> {
                // The location supplies the title and the click action, and the visibility state
                // goes into the click lambda along with them.
                val location = first as SavedLocation
                val actions = second as WeatherActions
                val visibleState = third as MutableState<*>
                val composer = composerArg as GapComposer
                val flags = flagsArg as Int
                // The low flag bit is passed first. The second argument is false only when the
                // bits under 0x11 equal 16: flags 0x10 give false, while 0x01 and 0x11 give true.
                // When shouldExecute returns false, the whole column is skipped.
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val companion = `Modifier$Companion`.`$$INSTANCE`
                    // The mask 7 marks the first three padding values as defaulted, so only the
                    // fourth value, 16, is applied to the column.
                    val columnModifier = OffsetKt.`padding_qDBjuR0$default`(companion, 0.0f, 0.0f, 0.0f, 16.0f, 7)
                    val columnPolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, `Alignment$Companion`.Start, composer, 0)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val locals = composer.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(composer, columnModifier)
                    // A node is created while inserting and reused otherwise. Then the measure
                    // policy, locals and key hash are set, the node is reconciled and the modifier
                    // is set last. The composer.end(true) after the button closes this node, so
                    // each startReusableNode needs a matching end(true).
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, columnPolicy, setMeasurePolicy)
                    Stack.set_impl(composer, locals, setLocals)
                    Stack.set_impl(composer, keyHash, setCompositeKeyHash)
                    Stack.reconcile_impl(composer)
                    Stack.set_impl(composer, materialized, setModifier)
                    val name = location.name
                    // Pads the title 24 horizontally and 12 vertically.
                    val titleModifier = OffsetKt.padding_VpY3zN4(companion, 24.0f, 12.0f)
                    val theme = MaterialThemeKt._localMaterialTheme
                    // The theme is read through the composition local, so a change of theme
                    // recomposes this title.
                    val titleMedium = (composer.consume(theme) as `MaterialTheme$Values`).typography.titleMedium
                    OperationKt.Text__4IGK_g(
                        name, titleModifier,
                        (composer.consume(theme) as `MaterialTheme$Values`).colorScheme.onSurface, 0L, null, 0L,
                        null, 0L, 0, false, 0, 0, titleMedium, composer, 48, 0, 65528
                    )
                    // The list item uses the surfaceContainer color of the current scheme as its
                    // container color.
                    val colors = ScrimKt.colors_J08w3_E(
                        (composer.consume(theme) as `MaterialTheme$Values`).colorScheme.surfaceContainer,
                        composer
                    )
                    // The mask 2 defaults the second value, leaving 8 as the only padding given.
                    val itemModifier = OffsetKt.`padding_VpY3zN4$default`(companion, 8.0f, 0.0f, 2)
                    // Static composable lambdas are created once and cached in their holder fields.
                    var leadingContent = UStringsKt.`_lambda$_716131867`
                    if (leadingContent == null) {
                        val body = `FilesKt__UtilsKt$$ExternalSyntheticLambda0`(11.toByte())
                        leadingContent = ComposableLambdaImpl(-716131867, false, body)
                        UStringsKt.`_lambda$_716131867` = leadingContent
                    }
                    var headlineContent = UStringsKt.`_lambda$_861286230`
                    if (headlineContent == null) {
                        val body = `FilesKt__UtilsKt$$ExternalSyntheticLambda0`(8.toByte())
                        headlineContent = ComposableLambdaImpl(-861286230, false, body)
                        UStringsKt.`_lambda$_861286230` = headlineContent
                    }
                    // Only the cached leading and headline lambdas are passed as content, and the
                    // other content slots are null.
                    OperationKt.ListItem(
                        itemModifier, false, null, null, leadingContent, null, colors, null, null, headlineContent,
                        composer, 805330950, 430
                    )
                    // A 4 high spacer separates the list item from the button below.
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 4.0f))
                    // The click lambda is keyed on the identity of actions and location. It is
                    // rebuilt when either instance changes or the slot is still empty, and reused
                    // otherwise, so the button does not get a new lambda on every recomposition.
                    val changed = composer.changedInstance(actions) or composer.changedInstance(location)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === emptyValue) {
                        // The visibility state goes into the lambda but is not one of its keys, so
                        // the remembered lambda keeps the state instance it first captured until
                        // actions or location changes.
                        remembered = `BottomSheetKt$$ExternalSyntheticLambda0`(actions, location, visibleState, 14.toByte())
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    // The mask 14 defaults the last three padding values, leaving only the first,
                    // 16.
                    val buttonModifier = OffsetKt.`padding_qDBjuR0$default`(companion, 16.0f, 0.0f, 0.0f, 0.0f, 14)
                    // The button label lambda follows the same create-once caching as the list
                    // item content.
                    var buttonContent = UStringsKt.`lambda$1882937213`
                    if (buttonContent == null) {
                        val body = `AccessibilityUtilKt$$ExternalSyntheticLambda0`(21.toByte())
                        buttonContent = ComposableLambdaImpl(1882937213, false, body)
                        UStringsKt.`lambda$1882937213` = buttonContent
                    }
                    OperationKt.TextButton(onClick, buttonModifier, false, null, null, null, buttonContent, composer, 1572912)
                    // Closes the column node opened by startReusableNode above.
                    composer.end(true)
                } else {
                    // Skipping keeps the previous column and its children as they were.
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                // A null entry is allowed and selects the fallback path. The fallback must take
                // the pane scope, the composer and a flags Int.
                val entry = first as NavEntry<*>?
                val fallback = second as Function3<Any?, Any?, Any?, Any?>
                val paneScope = third as ThreePaneScaffoldPaneScopeImpl
                val composer = composerArg as GapComposer
                // Records whether the entry was drawn. Null means the fallback is still owed.
                val shown: Unit?
                if (entry == null) {
                    // The two paths open replace groups with different keys, so the composer
                    // treats entry and no entry as distinct content and swaps them cleanly when
                    // the entry appears or disappears.
                    composer.startReplaceGroup(-87731086)
                    composer.end(false)
                    shown = null
                } else {
                    composer.startReplaceGroup(-2081040017)
                    // The entry draws its own content with flags 0.
                    entry.Content(0, composer)
                    composer.end(false)
                    shown = Unit
                }
                // Without an entry the fallback content is shown in the pane.
                if (shown == null) {
                    composer.startReplaceGroup(-2081039591)
                    // The fallback is called with the pane scope as its receiver and flags 0.
                    fallback.invoke(paneScope, composer, 0)
                } else {
                    // When the entry was drawn, an empty group with its own key keeps the group
                    // structure balanced, so the end() below always closes a group.
                    composer.startReplaceGroup(-2081040366)
                }
                // Closes whichever replace group was opened just before it.
                composer.end(false)
            }
            2 -> {
                // The list is walked by index, so an empty list emits no items. Any element that
                // is not a WeatherMetric throws on the cast below.
                val metrics = first as ArrayList<*>
                val onSelect = second as Function1<*, *>
                val expandedState = third as MutableState<*>
                val composer = composerArg as GapComposer
                val flags = flagsArg as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val size = metrics.size
                    var index = 0
                    while (index < size) {
                        val element = metrics[index]
                        index++
                        val metric = element as WeatherMetric
                        // The label lambda is remembered under a fixed key and captures the
                        // metric, so each menu item shows its own metric.
                        val label = Expect_jvmKt.rememberComposableLambda(
                            1623536734,
                            `StringsKt__StringsKt$$ExternalSyntheticLambda0`(metric, 7.toByte()), composer
                        )
                        // The click lambda is keyed on the onSelect instance and the metric's
                        // ordinal. For example, two items with ordinals 0 and 3 get separate keys,
                        // and the lambda is rebuilt only when onSelect or that ordinal changes.
                        val changed = composer.changed(onSelect) or composer.changed(metric.ordinal)
                        var remembered = composer.rememberedValue()
                        if (changed || remembered === emptyValue) {
                            // The lambda holds the callback, the metric and the expanded state, so
                            // a click can pass the metric on and reach the menu's state.
                            remembered = `BottomSheetKt$$ExternalSyntheticLambda0`(onSelect, metric, expandedState, 15.toByte())
                            composer.updateRememberedValue(remembered)
                        }
                        // One DropdownMenuItem is emitted per metric, in list order.
                        OperationKt.DropdownMenuItem(label, remembered as Function0<*>, null, false, null, null, composer, 6)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                val onOpen = first as Function1<*, *>
                val current = second as Current
                // The temperature unit reaches the block content only, not the click lambda.
                val temperatureUnit = third as TemperatureUnit
                val composer = composerArg as GapComposer
                val flags = flagsArg as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // The click lambda is keyed on onOpen alone. New current data or a new unit
                    // rebuilds the content lambda but keeps the same click lambda.
                    val changed = composer.changed(onOpen)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === emptyValue) {
                        remembered = `NavigationDrawerKt$$ExternalSyntheticLambda6`(onOpen, 3.toByte())
                        composer.updateRememberedValue(remembered)
                    }
                    // Graphable receives the remembered click lambda and a remembered content
                    // lambda built from the current conditions and the temperature unit.
                    UStringsKt.Graphable(
                        remembered as Function0<*>,
                        Expect_jvmKt.rememberComposableLambda(
                            681425333,
                            `WeatherBlocksKt$$ExternalSyntheticLambda18`(current, temperatureUnit), composer
                        ), composer, 48
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                val onOpen = first as Function1<*, *>
                val current = second as Current
                val pressureUnit = third as PressureUnit
                val composer = composerArg as GapComposer
                val flags = flagsArg as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // Same remember pattern as variant 3, but the click lambda gets variant byte 2
                    // instead of 3.
                    val changed = composer.changed(onOpen)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === emptyValue) {
                        remembered = `NavigationDrawerKt$$ExternalSyntheticLambda6`(onOpen, 2.toByte())
                        composer.updateRememberedValue(remembered)
                    }
                    // The content lambda is built from the current conditions and the pressure
                    // unit.
                    UStringsKt.Graphable(
                        remembered as Function0<*>,
                        Expect_jvmKt.rememberComposableLambda(
                            350576368,
                            `WeatherBlocksKt$$ExternalSyntheticLambda16`(current, pressureUnit), composer
                        ), composer, 48
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            5 -> {
                val amount = first as String
                val caption = second as String
                // The note may be null, and then the bottom box stays empty.
                val note = third as String?
                val composer = composerArg as GapComposer
                val flags = flagsArg as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val fillModifier = SizeKt.FillWholeMaxSize
                    val centerHorizontally = `Alignment$Companion`.CenterHorizontally
                    // The outer column fills all space, spreads its three children with
                    // SpaceBetween and centers them horizontally. The header box, the value column
                    // and the note box are its children, in that order.
                    val outerPolicy = ColumnKt.columnMeasurePolicy(OffsetKt.SpaceBetween, centerHorizontally, composer, 54)
                    val outerKeyHash = composer.compositeKeyHashCode.hashCode()
                    val outerLocals = composer.currentCompositionLocalScope()
                    val outerModifier = AbsoluteAlignment.materializeModifier(composer, fillModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, outerPolicy, setMeasurePolicy)
                    Stack.set_impl(composer, outerLocals, setLocals)
                    Stack.set_impl(composer, outerKeyHash, setCompositeKeyHash)
                    Stack.reconcile_impl(composer)
                    Stack.set_impl(composer, outerModifier, setModifier)
                    val companion = `Modifier$Companion`.`$$INSTANCE`
                    val headerBoxModifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    val topStart = `Alignment$Companion`.TopStart
                    // The header box uses a cached box policy with TopStart alignment that does
                    // not propagate minimum constraints.
                    val headerPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false)
                    val headerKeyHash = composer.compositeKeyHashCode.hashCode()
                    val headerLocals = composer.currentCompositionLocalScope()
                    val headerModifier = AbsoluteAlignment.materializeModifier(composer, headerBoxModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, headerPolicy, setMeasurePolicy)
                    Stack.set_impl(composer, headerLocals, setLocals)
                    `OperationKt$$ExternalSyntheticLambda0`.m(headerKeyHash, composer, setCompositeKeyHash, composer)
                    Stack.set_impl(composer, headerModifier, setModifier)
                    // The header icon lambda is created once and kept in its holder field, like
                    // the static lambdas in variant 0.
                    var headerIcon = CharsKt.`_lambda$_1567244798`
                    if (headerIcon == null) {
                        val body = SunBlockKtLambda.`INSTANCE$9`
                        headerIcon = ComposableLambdaImpl(-1567244798, false, body)
                        CharsKt.`_lambda$_1567244798` = headerIcon
                    }
                    // The header title is read from resources as R.string.metric_precipitation, so
                    // it follows the device language.
                    RangesKt.BlockHeader_6a0pyJM(
                        headerIcon,
                        EdgeToEdge.stringResource(R.string.metric_precipitation, composer), 0.0f, composer, 6,
                        4
                    )
                    // Closes the header box. The next node is a sibling inside the outer column.
                    composer.end(true)
                    // Pads the value column 8 horizontally, the mask 2 defaulting the vertical
                    // value.
                    val valueColumnModifier = OffsetKt.`padding_VpY3zN4$default`(companion, 8.0f, 0.0f, 2)
                    val valuePolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, centerHorizontally, composer, 48)
                    val valueKeyHash = composer.compositeKeyHashCode.hashCode()
                    val valueLocals = composer.currentCompositionLocalScope()
                    val valueModifier = AbsoluteAlignment.materializeModifier(composer, valueColumnModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, valuePolicy, setMeasurePolicy)
                    Stack.set_impl(composer, valueLocals, setLocals)
                    `OperationKt$$ExternalSyntheticLambda0`.m(valueKeyHash, composer, setCompositeKeyHash, composer)
                    Stack.set_impl(composer, valueModifier, setModifier)
                    val displayMediumEmphasized = ScrimKt.getTypography(composer).displayMediumEmphasized
                    // The amount uses the emphasized medium display style in onSurface, and the
                    // caption below it uses bodyMedium in onSurfaceVariant.
                    OperationKt.Text__4IGK_g(
                        amount, null, ScrimKt.getColorScheme(composer).onSurface, 0L, null, 0L,
                        null, 0L, 2, false, 1, 0, displayMediumEmphasized, composer, 0, 3504, 51194
                    )
                    val bodyMedium = ScrimKt.getTypography(composer).bodyMedium
                    OperationKt.Text__4IGK_g(
                        caption, null, ScrimKt.getColorScheme(composer).onSurfaceVariant, 0L, null,
                        0L, null, 0L, 0, true, 1, 0, bodyMedium, composer, 0, 3456, 53242
                    )
                    // Closes the value column before the note box opens.
                    composer.end(true)
                    // The note box spans the full width with 8 padding on each side.
                    val noteBoxModifier = OffsetKt.padding_VpY3zN4(SizeKt.fillMaxWidth(companion, 1.0f), 8.0f, 8.0f)
                    val notePolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false)
                    val noteKeyHash = composer.compositeKeyHashCode.hashCode()
                    val noteLocals = composer.currentCompositionLocalScope()
                    val noteModifier = AbsoluteAlignment.materializeModifier(composer, noteBoxModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, notePolicy, setMeasurePolicy)
                    Stack.set_impl(composer, noteLocals, setLocals)
                    `OperationKt$$ExternalSyntheticLambda0`.m(noteKeyHash, composer, setCompositeKeyHash, composer)
                    Stack.set_impl(composer, noteModifier, setModifier)
                    // The present and absent note paths use different group keys, so the composer
                    // can switch between them when the note appears or goes away.
                    if (note != null) {
                        composer.startReplaceGroup(556767864)
                        val center = `Alignment$Companion`.Center
                        // The note is centered inside its box through the box scope and drawn in
                        // the primary color with bodySmall.
                        val noteTextModifier = BoxScopeInstance.INSTANCE.align(companion, center)
                        val bodySmall = ScrimKt.getTypography(composer).bodySmall
                        OperationKt.Text__4IGK_g(
                            note, noteTextModifier, ScrimKt.getColorScheme(composer).primary, 0L, null,
                            0L, TextAlign(3), 0L, 2, true, 2, 0, bodySmall, composer, 0, 3504, 50680
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(557229702)
                        composer.end(false)
                    }
                    // The first end closes the note box and the second closes the outer column,
                    // matching the two startReusableNode calls still open.
                    composer.end(true)
                    composer.end(true)
                } else {
                    // Skipping keeps the whole card as it was.
                    composer.skipToGroupEnd()
                }
            }
            6 -> {
                val context = first as Context
                val time = second as LocalDateTime
                val weather = third as WidgetWeather
                // The row scope feeds only the change check below. The column and box are not laid
                // out through it.
                val row = scope as RowScopeImplInstance
                val composer = composerArg as GapComposer
                var flags = flagsArg as Int
                // When flags bits 2 and 4 are both clear, the row's change state is worked out
                // here. Bit 8 selects an instance check over an equality check, and the result
                // sets bit 4 for changed or bit 2 for unchanged. For example, flags 0x10 with an
                // unchanged row become 0x12, and 0x12 under the mask 0x13 equals 18, so the second
                // shouldExecute argument is false.
                if ((flags and 6) == 0) {
                    val rowChanged = if ((flags and 8) == 0) composer.changed(row) else composer.changedInstance(row)
                    flags = flags or (if (rowChanged) 4 else 2)
                }
                if (composer.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
                    val expand = `Dimension$Expand`.INSTANCE
                    // The column takes the expanded width and the full height.
                    val columnModifier = TransactorKt.fillMaxHeight(WidthModifier(expand))
                    // The column content is a remembered lambda that captures the context and the
                    // time.
                    ImageKt.Column_K4GKKTE(
                        1, 0, 3072, composer,
                        Expect_jvmKt.rememberComposableLambda(
                            -2101791362,
                            `LocationsScreenKt$$ExternalSyntheticLambda12`(context, time, 9.toByte()), composer
                        ),
                        columnModifier
                    )
                    val boxModifier = OperationKt.`padding_qDBjuR0$default`(
                        TransactorKt.fillMaxHeight(WidthModifier(expand)),
                        0.0f, 14
                    )
                    // The intent targets MainActivity using the context from the Glance
                    // LocalContext local.
                    val localContext = composer.consume(CompositionLocalsKt.LocalContext) as Context
                    val intent = Intent(localContext, MainActivity::class.java)
                    // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                    // Context that is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    val action = ToggleableKt.`actionStartActivity$default`(intent)
                    // The start-activity action is appended after the padding, so a tap anywhere
                    // in the padded box opens the app.
                    val clickableModifier = boxModifier.then(ActionModifier(action))
                    val boxContent = Expect_jvmKt.rememberComposableLambda(
                        1722175846,
                        `WeatherGlanceWidgetKt$$ExternalSyntheticLambda4`(weather, 4.toByte()), composer
                    )
                    // The weather content is placed at the center end of the box.
                    TransactorKt.Box(clickableModifier, Alignment.CenterEnd, boxContent, composer, 384, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val condition = first as WeatherCondition
                val weather = second as WidgetWeather
                val context = third as Context
                val composer = composerArg as GapComposer
                val flags = flagsArg as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // The icon resource depends on both the condition and whether it is day, so
                    // one condition can show two icons.
                    val iconRes = condition.iconRes(weather.isDay)
                    val provider = AndroidResourceImageProvider(iconRes)
                    // The condition's label string doubles as the image's content description.
                    val label = context.getString(condition.label)
                    val iconWidth = `Dimension$Dp`(44.0f)
                    val iconModifier: GlanceModifier = WidthModifier(iconWidth)
                    val iconHeight = `Dimension$Dp`(44.0f)
                    // The icon is fixed at 44 by 44, built as a width modifier followed by a
                    // height modifier.
                    ImageKt.Image_GCr5PR4(provider, label, iconModifier.then(HeightModifier(iconHeight)), 0, composer, 0)
                    // The Celsius temperature is rounded with roundToInt, where ties go toward
                    // positive infinity. For example, 21.5 gives 22 and -0.5 gives 0, and NaN
                    // throws IllegalArgumentException.
                    val temperature = context.getString(
                        R.string.weather_temp_format,
                        weather.temperatureCelsius.roundToInt()
                    )
                    val textModifier = OperationKt.`padding_qDBjuR0$default`(
                        `GlanceModifier$Companion`.`$$INSTANCE`,
                        0.0f, 14
                    )
                    // The text color is the onSurface color of the widget's current color
                    // providers, so it follows the widget theme.
                    val onSurface = (composer.consume(CompositionLocalsKt.LocalColors) as CustomColorProviders).onSurface
                    val sp = MathKt.getSp(36)
                    val fontSize = TextUnit(sp)
                    // The temperature is drawn at 36 sp with weight 700, the bold weight.
                    val weight = FontWeight(700)
                    ImageKt.Text(
                        temperature, textModifier,
                        GlanceTextStyle(onSurface, fontSize, weight, 120), 0, composer, 0, 8
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // The composable bodies emit into the composer and produce no value, so Unit is returned
        // for every variant.
        return Unit
    }
}
