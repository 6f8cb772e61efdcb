/*
 * Runs one of nine Compose, Glance, layout or text-span bodies from a single three-argument
 * function object, chosen by caseId, with the two constructor values and the three call arguments
 * taking a different meaning in each case. Most composable cases read a GapComposer from p2 and an
 * Int of changed flags from p3, then either emit content or skip the whole group. Cases 3 and 4
 * open a replace group, build a Modifier and close the group before returning it. Values are
 * cached through rememberedValue and updateRememberedValue in a fixed order, so within a case that
 * order of slot reads has to stay the same on every recomposition.
 */
package com.calrivik.weather.ui

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import androidx.compose.animation.`AnimatedVisibilityKt$$ExternalSyntheticLambda7`
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.`SuspendAnimationKt$$ExternalSyntheticLambda1`
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.lazy.grid.LazyGridItemScopeImpl
import androidx.compose.foundation.text.selection.SimpleLayoutKt
import androidx.compose.material3.`MenuKt$$ExternalSyntheticLambda2`
import androidx.compose.material3.`NavigationDrawerKt$$ExternalSyntheticLambda6`
import androidx.compose.material3.`ScrimKt$$ExternalSyntheticLambda1`
import androidx.compose.material3.`SliderKt$sliderTapModifier$1$1`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotStateKt__DerivedStateKt
import androidx.compose.runtime.Stack
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.text.AndroidParagraphIntrinsics
import androidx.compose.ui.text.`AndroidParagraphIntrinsics$$ExternalSyntheticLambda0`
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.android.style.TypefaceSpan
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.unit.Constraints
import androidx.emoji2.text.EmojiProcessor
import androidx.glance.GlanceModifier
import androidx.glance.action.ActionModifier
import androidx.glance.appwidget.action.ToggleableKt
import androidx.glance.layout.ColumnScopeImplInstance
import androidx.glance.session.`TimerScopeKt$withTimer$2`
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.NavEntryDecorator
import androidx.room3.TransactorKt
import androidx.work.OperationKt
import androidx.work.impl.utils.`StatusRunnable$$ExternalSyntheticLambda1`
import com.calrivik.weather.network.Current
import com.calrivik.weather.platform.LocationsUiState
import com.calrivik.weather.ui.components.WeatherBlocksCurrentContent
import com.calrivik.weather.ui.components.WeatherBlocksValueContent
import com.calrivik.weather.widget.glance.WeatherGlanceClockContent
import com.calrivik.weather.widget.glance.WeatherGlanceDateContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.LocalDateTime
import kotlin.ranges.RangesKt
import kotlin.text.UStringsKt

/**
 * Bundles several three-argument lambdas; [caseId] selects which one runs, and the two
 * captured values mean something different for each case.
 */
class LocationsScreenLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val caseId: Byte
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * The casts at the top of each branch throw ClassCastException when the arguments do not match
     * the case. Every branch returns a value: a MeasureResult in case 1, a Modifier in cases 3 and
     * 4, and Unit elsewhere. Any caseId outside 0 to 8 falls into the else branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val companion = Modifier.Companion
        // rememberedValue returns this sentinel for a slot that has not been filled yet. Each
        // cache block compares against it by identity to decide whether to create and store a new
        // value.
        val empty = Composer.Empty
        val unit = Unit
        when (caseId.toInt()) {
            // Lazy list item that shows the device location card with an 8-wide vertical spacer
            // below it.
            0 -> {
                val function = first as Function0<*>
                val state = second as LocationsUiState
                p1 as LazyItemScopeImpl
                val composer = p2 as GapComposer
                val intValue = p3 as Int
                // The second argument is false only when bits 0 and 4 of p3 read exactly 16. For
                // example, p3 = 16 gives 16 and so false, while p3 = 17 gives 17 and so true. When
                // shouldExecute returns false, the group is skipped and its earlier output is
                // kept.
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    // The non-short-circuiting or makes both changed checks run on every pass.
                    // Each check reads a slot, so skipping one would shift the slots read after
                    // it.
                    val changed = composer.changedInstance(state) or composer.changed(function)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick === empty) {
                        // The click lambda captures both state and function. It is rebuilt only
                        // when either input changes, so otherwise the card receives the same
                        // instance as before.
                        onClick = `StatusRunnable$$ExternalSyntheticLambda1`(state, function, 10.toByte())
                        composer.updateRememberedValue(onClick)
                    }
                    // The card's loading display comes straight from state.deviceLocationLoading,
                    // so it updates whenever a new LocationsUiState arrives.
                    RangesKt.UseDeviceLocationCard(0, composer, onClick as Function0<*>, state.deviceLocationLoading)
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 8.0f))
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Measure lambda for a layout driven by a Transition: function decides whether the
            // transition's target state counts as visible.
            1 -> {
                val function = first as Function1<Any?, Any?>
                val transition = second as Transition<*>
                val scope = p1 as MeasureScope
                // The single child is always measured with the incoming constraints, even when the
                // reported size will be zero.
                val placeable = (p2 as Measurable).measure_BRTryo0((p3 as Constraints).value)
                // Width in the high 32 bits, height in the low 32 bits; zero while looking ahead to a hidden target.
                val size = if (scope.isLookingAhead && !(function.invoke(transition.`targetState$delegate`.value) as Boolean)) {
                    0L
                } else {
                    (placeable.width.toLong() shl 32) or (placeable.height.toLong() and 0xffffffffL)
                }
                // With width 300 and height 200, size is (300 shl 32) or 200. Shifting right 32
                // gives back 300, and masking the low 32 bits gives back 200. In the look-ahead
                // hidden case, both come out as 0.
                val width = (size shr 32).toInt()
                val height = (size and 0xffffffffL).toInt()
                val placement = `AnimatedVisibilityKt$$ExternalSyntheticLambda7`(placeable, 0.toByte())
                // The layout reports width by height but still places the measured child through
                // the placement lambda.
                return scope.layout(width, height, emptyMap(), placement)
            }
            // Context menu body: function fills a remembered ContextMenuScope, which then draws
            // its items with the given colors.
            2 -> {
                val function = first as Function1<Any?, Any?>
                val colors = second as ContextMenuColors
                p1 as ColumnScopeInstance?
                val composer = p2 as GapComposer
                val intValue = p3 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    // This slot has no key, so one ContextMenuScope instance persists for as long
                    // as this slot lives.
                    var scopeValue = composer.rememberedValue()
                    if (scopeValue === empty) {
                        scopeValue = ContextMenuScope()
                        composer.updateRememberedValue(scopeValue)
                    }
                    val scope = scopeValue as ContextMenuScope
                    // Clearing before function runs means the scope holds only the items
                    // registered in this composition. Without it, each recomposition would append
                    // the same items again.
                    scope.composables.clear()
                    function.invoke(scope)
                    scope.`Content$androidx_compose_foundation_foundation`(colors, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Builds a pointer-input Modifier. A null-started state value is shared between a
            // dispose handler and a pointer handler.
            3 -> {
                val onPress = first as `MenuKt$$ExternalSyntheticLambda2`
                val interactionSource = second as MutableInteractionSourceImpl
                p1 as Modifier?
                val composer = p2 as GapComposer
                p3 as Int
                // This replace group must be closed by composer.end(false) before returning.
                // Otherwise the composer's group nesting goes out of step.
                composer.startReplaceGroup(-102778667)
                var scopeValue = composer.rememberedValue()
                if (scopeValue === empty) {
                    // The coroutine scope is created once and tied to the composition. The pointer
                    // handler receives it so it can launch work.
                    scopeValue = Stack.createCompositionCoroutineScope(composer)
                    composer.updateRememberedValue(scopeValue)
                }
                val scope = scopeValue as CoroutineScope
                var stateValue = composer.rememberedValue()
                if (stateValue === empty) {
                    stateValue = Stack.`mutableStateOf$default`(null)
                    composer.updateRememberedValue(stateValue)
                }
                val state = stateValue as MutableState<*>
                // rememberUpdatedState lets the long-lived pointer handler read the newest onPress
                // without the handler itself being rebuilt when only onPress changes.
                val currentOnPress = Stack.rememberUpdatedState(onPress, composer)
                val changed = composer.changed(interactionSource)
                var disposeHandler = composer.rememberedValue()
                if (changed || disposeHandler === empty) {
                    disposeHandler = `ScrimKt$$ExternalSyntheticLambda1`(state, interactionSource, 2.toByte())
                    composer.updateRememberedValue(disposeHandler)
                }
                // The effect is keyed on interactionSource. When the source changes, the old
                // effect is disposed and the new handler runs.
                Stack.DisposableEffect(interactionSource, disposeHandler as Function1<*, *>, composer)
                // The changed checks again use non-short-circuiting or, so all three slots are
                // read every time.
                val inputChanged = composer.changedInstance(scope) or composer.changed(interactionSource) or
                    composer.changed(currentOnPress)
                var pointerHandler = composer.rememberedValue()
                if (inputChanged || pointerHandler === empty) {
                    pointerHandler = `SliderKt$sliderTapModifier$1$1`(scope, state, interactionSource, currentOnPress)
                    composer.updateRememberedValue(pointerHandler)
                }
                // pointerInput is keyed by interactionSource, and its handler is the remembered
                // instance. A new handler is passed only when the scope, source or updated-state
                // holder changes.
                val modifier = SuspendingPointerInputFilterKt.pointerInput(
                    companion, interactionSource,
                    pointerHandler as PointerInputEventHandler
                )
                composer.end(false)
                return modifier
            }
            // Builds a Modifier that follows an Offset animated towards the value derived from
            // target. transform turns a value provider into the Modifier.
            4 -> {
                val target = first as Function0<*>
                val transform = second as Function1<Any?, Any?>
                p1 as Modifier?
                val composer = p2 as GapComposer
                p3 as Int
                composer.startReplaceGroup(759876635)
                var stateValue = composer.rememberedValue()
                if (stateValue === empty) {
                    // This slot has no key, so the derived state is built from the first target
                    // lambda and kept afterwards.
                    stateValue = SnapshotStateKt__DerivedStateKt.derivedStateOf(target)
                    composer.updateRememberedValue(stateValue)
                }
                val state = stateValue as State<*>
                var animatableValue = composer.rememberedValue()
                if (animatableValue === empty) {
                    // The animation starts at the derived state's Offset at first composition, not
                    // at a fixed origin.
                    val value = state.value as Offset
                    val offset = Offset(4333543705419175690L)
                    val converter = SimpleLayoutKt.UnspecifiedSafeOffsetVectorConverter
                    animatableValue = Animatable(value, converter, offset, 8)
                    composer.updateRememberedValue(animatableValue)
                }
                val animatable = animatableValue as Animatable<*, *>
                val changedInstance = composer.changedInstance(animatable)
                var effect = composer.rememberedValue()
                if (changedInstance || effect === empty) {
                    // The effect block captures the derived state and the animatable. It is
                    // rebuilt only when the animatable instance changes.
                    effect = `TimerScopeKt$withTimer$2`(state, animatable, null, 16.toByte())
                    composer.updateRememberedValue(effect)
                }
                // Keyed on Unit, the effect launches once for the life of this composition. A
                // replaced block does not restart it.
                Stack.LaunchedEffect(composer, unit, effect as Function2<*, *, *>)
                val internalState = animatable.internalState
                val changed = composer.changed(internalState)
                var valueProvider = composer.rememberedValue()
                if (changed || valueProvider === empty) {
                    // The provider reads the animatable's internal state when invoked. This lets
                    // the returned Modifier pick up animated values without recomposing this
                    // group.
                    valueProvider = `SuspendAnimationKt$$ExternalSyntheticLambda1`(internalState, 2.toByte())
                    composer.updateRememberedValue(valueProvider)
                }
                val modifier = transform.invoke(valueProvider as Function0<*>) as Modifier
                composer.end(false)
                return modifier
            }
            // Applies a typeface span for one SpanStyle over start to end of the spannable. The
            // typeface is resolved through the paragraph intrinsics reached from resolver.
            5 -> {
                val spannable = first as Spannable
                val resolver = second as `AndroidParagraphIntrinsics$$ExternalSyntheticLambda0`
                val style = p1 as SpanStyle
                val start = p2 as Int
                val end = p3 as Int
                val fontFamily = style.fontFamily
                val fontWeight = style.fontWeight
                // Missing style fields fall back to FontWeight.Normal, a font style value of 0 and
                // a synthesis value of 65535 before resolving.
                val weight = fontWeight ?: FontWeight.Normal
                val fontStyle = style.fontStyle
                val styleValue = if (fontStyle != null) fontStyle.value else 0
                val fontSynthesis = style.fontSynthesis
                val synthesisValue = if (fontSynthesis != null) fontSynthesis.value else 65535
                val intrinsics = resolver.`f$0` as AndroidParagraphIntrinsics
                val result = (intrinsics.fontFamilyResolver as FontFamilyResolverImpl)
                    .resolve_DPcqOEQ(fontFamily, weight, styleValue, synthesisValue)
                val typeface: Typeface
                // An Immutable result yields its Typeface directly. Any other result is wrapped
                // together with the current resolvedTypefaces value, and the wrapper is stored
                // back. This chains each such result onto the ones resolved earlier for the same
                // intrinsics.
                if (result !is TypefaceResult.Immutable) {
                    val previous = intrinsics.resolvedTypefaces
                    val processor = EmojiProcessor(result, previous)
                    intrinsics.resolvedTypefaces = processor
                    typeface = processor.mGlyphChecker as Typeface
                } else {
                    typeface = result.value as Typeface
                }
                // Exclusive at both ends, so text inserted at either edge does not take on this typeface.
                spannable.setSpan(TypefaceSpan(typeface, 0.toByte()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                return unit
            }
            // Runs the decorator's decorate function on the entry. The content flags are passed as
            // 0, and p1 is not read.
            6 -> {
                val decorator = first as NavEntryDecorator<*>
                val entry = second as NavEntry<*>
                val composer = p2 as GapComposer
                val intValue = p3 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    decorator.decorate.invoke(entry, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Lazy grid cell showing a nullable Double through WeatherBlocksValueContent. Clicking
            // it goes through a lambda built from function.
            7 -> {
                val function = first as Function1<*, *>
                val value = second as Double?
                p1 as LazyGridItemScopeImpl
                val composer = p2 as GapComposer
                val intValue = p3 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    val changed = composer.changed(function)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick === empty) {
                        // The click lambda depends only on function, so value changes do not
                        // rebuild it.
                        onClick = `NavigationDrawerKt$$ExternalSyntheticLambda6`(function, 4.toByte())
                        composer.updateRememberedValue(onClick)
                    }
                    // The content lambda is remembered under its own key and receives the possibly
                    // null value unchanged. The 48 is the changed-flags argument for Graphable.
                    UStringsKt.Graphable(
                        onClick as Function0<*>,
                        Expect_jvmKt.rememberComposableLambda(76153324, WeatherBlocksValueContent(value), composer),
                        composer, 48
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Same grid-cell shape as case 7, but the content is a nullable Current shown by
            // WeatherBlocksCurrentContent, with a different click lambda variant.
            8 -> {
                val function = first as Function1<*, *>
                val current = second as Current?
                p1 as LazyGridItemScopeImpl
                val composer = p2 as GapComposer
                val intValue = p3 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    val changed = composer.changed(function)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick === empty) {
                        onClick = `NavigationDrawerKt$$ExternalSyntheticLambda6`(function, 7.toByte())
                        composer.updateRememberedValue(onClick)
                    }
                    UStringsKt.Graphable(
                        onClick as Function0<*>,
                        Expect_jvmKt.rememberComposableLambda(-791771217, WeatherBlocksCurrentContent(current), composer),
                        composer, 48
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                // Glance widget column with two clickable boxes. The first shows the clock content
                // for context, and the second shows the date content for time; each starts an
                // explicit activity when tapped.
                val context = first as Context?
                val time = second as LocalDateTime?
                p1 as ColumnScopeImplInstance
                val composer = p2 as GapComposer
                val intValue = p3 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    val clockIntent = Intent()
                    // The intent names an explicit package and activity class rather than an
                    // action, so only that component is targeted.
                    clockIntent.setClassName("com.example.clock", "com.example.clock.MainActivity")
                    // A start from outside an activity context requires a new task.
                    clockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // The start-activity action carries the intent and is attached to the clock
                    // box through ActionModifier.
                    val clockAction = ToggleableKt.`actionStartActivity$default`(clockIntent)
                    TransactorKt.Box(
                        ActionModifier(clockAction), null,
                        Expect_jvmKt.rememberComposableLambda(-1493575716, WeatherGlanceClockContent(context), composer),
                        composer, 384, 2
                    )
                    // The padding modifier is built only for the date box. The clock box carries
                    // just its action modifier.
                    val modifier = OperationKt.`padding_qDBjuR0$default`(GlanceModifier.Companion, 2.0f, 13)
                    val calendarIntent = Intent()
                    calendarIntent.setClassName("com.example.calendar", "com.example.calendar.MainActivity")
                    calendarIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    val calendarAction = ToggleableKt.`actionStartActivity$default`(calendarIntent)
                    // then puts the padding ahead of the action modifier, so both apply to the
                    // date box.
                    TransactorKt.Box(
                        modifier.then(ActionModifier(calendarAction)), null,
                        Expect_jvmKt.rememberComposableLambda(825684883, WeatherGlanceDateContent(time), composer),
                        composer, 384, 2
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
        }
    }
}
