/*
 * Three-argument function object that performs one of five composable tasks chosen by classId,
 * using four untyped slots that invoke casts back per branch. Branch 0 shows LocationPage inside
 * scaffold padding. Branch 1 renders a context-menu item after checking its label. Branch 2 builds
 * and returns the modifier that animates and draws a text-field cursor. Branch 3 places pane
 * content inside a saveable state provider, and all other ids provide a list-detail scene scope
 * around pane content. The dedicated constructor fixes classId to 1, while the general one takes
 * any id, so callers must supply slot values of the types that id's branch casts to.
 */
package com.calrivik.weather.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuPopupPositionProviderKt
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.internal.InlineClassHelperKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.input.internal.CursorAnimationState
import androidx.compose.material3.DrawerState
import androidx.compose.material3.adaptive.layout.PaneAdaptedValue
import androidx.compose.material3.adaptive.layout.`PaneMotionKt$$ExternalSyntheticLambda8`
import androidx.compose.material3.adaptive.layout.ThreePaneScaffoldPaneScopeImpl
import androidx.compose.material3.adaptive.navigation3.ListDetailSceneScopeKt
import androidx.compose.material3.adaptive.navigation3.ThreePaneScaffoldScene
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.LazyWindowInfo
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation3.runtime.NavEntry
import androidx.work.`CoroutineWorker$startWork$1`
import androidx.work.impl.WorkerWrapper
import com.calrivik.library.util.NavBackStack
import com.calrivik.weather.data.SavedLocation
import com.calrivik.weather.platform.WeatherViewModel
import io.ktor.client.engine.cio.`Endpoint$$ExternalSyntheticLambda0`
import io.ktor.events.EventDefinition

@Suppress("UNCHECKED_CAST")
class HomePageSceneLambda : (Any?, Any?, Any?) -> Any? {
    val classId: Int
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?

    constructor(
        label: Function2<*, *, *>,
        scope: ContextMenuScope,
        leadingIcon: Function3<*, *, *, *>,
        onClick: Function0<*>,
    ) {
        // This constructor always selects the context-menu item branch.
        classId = 1
        first = label
        second = scope
        third = leadingIcon
        fourth = onClick
    }

    /**
     * The general constructor places no checks on the slots; a mismatch with the branch chosen by
     * classId only surfaces as a ClassCastException inside invoke.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, classId: Int) {
        this.classId = classId
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        when (classId) {
            0 -> {
                val backStack = first as NavBackStack
                val model = second as WeatherViewModel
                val location = third as SavedLocation
                val drawerState = fourth as DrawerState
                val padding = p1 as PaddingValues
                val composer = p2 as GapComposer
                var changed = p3 as Int
                // If the caller left bits 6 empty, padding's change state is added: 4 when it
                // differs from the last composition and 2 when it matches.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(padding)) 4 else 2
                }
                // The content is skipped only when shouldExecute says so, given the low bit and
                // whether bits 0x13 differ from 18. For example, changed = 18 makes the second
                // argument false, while changed = 2 or 4 makes it true.
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    // The flag passed on is 0x40 plus the padding bits shifted up by 12 and masked
                    // to 0xe000. For example, changed = 4 gives 0x4000, so the flag becomes
                    // 0x4040.
                    LocationPage(
                        backStack,
                        model,
                        location,
                        drawerState,
                        padding,
                        composer,
                        0x40 or ((changed shl 12) and 0xe000)
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val label = first as Function2<Any?, Any?, Any?>
                val leadingIcon = third as Function3<Any?, Any?, Any?, Any?>
                val onClick = fourth as Function0<Any?>
                val colors = p1 as ContextMenuColors
                val composer = p2 as GapComposer
                var changed = p3 as Int
                // The colors argument gets the same treatment: if bits 6 are empty, 4 is added
                // when it changed since the last composition and 2 when it did not.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(colors)) 4 else 2
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    // The label is itself composable and is invoked with flags 0 to get its text.
                    // A blank text stops composition with an IllegalStateException before the item
                    // is drawn.
                    val text = label.invoke(composer, 0) as String
                    if (text.isBlank()) {
                        InlineClassHelperKt.throwIllegalStateException("Label must not be blank")
                    }
                    // The item is rendered with the checked text, true, the colors, leading icon
                    // and click handler. The colors' change bits are shifted up by 6 and masked to
                    // 0x380, so 4 becomes 0x100.
                    ContextMenuPopupPositionProviderKt.`_lambda$_1571120048`.invoke(
                        text,
                        true,
                        colors,
                        leadingIcon,
                        onClick,
                        composer,
                        (changed shl 6) and 0x380
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Unlike the others, this branch reads no change flags and returns a Modifier. When
            // the cursor should show, it is the incoming modifier with cursor drawing added;
            // otherwise it is the bare Modifier, not the incoming one.
            2 -> {
                val color = first as SolidColor
                val state = second as LegacyTextFieldState
                val value = third as TextFieldValue
                val selection = value.selection
                val mapping = fourth as OffsetMapping
                val modifier = p1 as Modifier
                val composer = p2 as GapComposer
                // The outer replace group opened here is closed by the last end call. Each path
                // opens and closes exactly one inner group, so groups stay balanced whichever way
                // the condition goes.
                composer.startReplaceGroup(-84507373)
                val blinkEnabled = composer.consume(CompositionLocalsKt.LocalCursorBlinkEnabled) as Boolean
                // CursorAnimationState is remembered and recreated whenever the value read from
                // LocalCursorBlinkEnabled changes, so toggling blinking yields a fresh state
                // object.
                val blinkChanged = composer.changed(blinkEnabled)
                var rememberedCursor = composer.rememberedValue()
                val empty = Composer.Empty
                if (blinkChanged || rememberedCursor === empty) {
                    rememberedCursor = CursorAnimationState(blinkEnabled)
                    composer.updateRememberedValue(rememberedCursor)
                }
                val cursorState = rememberedCursor as CursorAnimationState
                // 16 is the packed value of an unspecified color
                val colorSpecified = color.value.value != 16UL
                val result: Modifier
                // The cursor is drawn only when all four conditions hold: the window is focused,
                // the field state has focus, the selection is collapsed, and the color is
                // specified.
                if ((composer.consume(CompositionLocalsKt.LocalWindowInfo) as LazyWindowInfo).isWindowFocused &&
                    state.hasFocus && selection.collapsed && colorSpecified
                ) {
                    composer.startReplaceGroup(-707487962)
                    val annotatedString = value.annotatedString
                    // The effect block is remembered per cursor-state instance. It is launched
                    // with annotatedString and selection as keys, so it restarts whenever the text
                    // or the selection changes.
                    val cursorChanged = composer.changedInstance(cursorState)
                    var blinkEffect = composer.rememberedValue()
                    if (cursorChanged || blinkEffect === empty) {
                        blinkEffect = `CoroutineWorker$startWork$1`(cursorState, null, 10)
                        composer.updateRememberedValue(blinkEffect)
                    }
                    Updater.LaunchedEffect(
                        annotatedString,
                        selection,
                        blinkEffect as Function2<Any?, Any?, Any?>,
                        composer
                    )
                    // Kotlin's or on Booleans evaluates every operand, so all five changed checks
                    // run on each composition. The draw callback is rebuilt if any input it
                    // captures differs.
                    val drawChanged = composer.changedInstance(cursorState) or composer.changedInstance(mapping) or
                        composer.changed(value) or composer.changedInstance(state) or composer.changed(color)
                    var drawCursor = composer.rememberedValue()
                    if (drawChanged || drawCursor === empty) {
                        drawCursor = `Endpoint$$ExternalSyntheticLambda0`(cursorState, mapping, value, state, color, 3)
                        composer.updateRememberedValue(drawCursor)
                    }
                    // The incoming modifier gets a drawWithContent step that runs the remembered
                    // callback.
                    result = ClipKt.drawWithContent(modifier, drawCursor as Function1<Any?, Any?>)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-705473241)
                    composer.end(false)
                    result = Modifier
                }
                composer.end(false)
                return result
            }
            // In this branch the third argument is not read. Pane content is composed under the
            // saveable state holder reached through builder.configuration, keyed by the pane
            // role's string form, so each role keeps separately saved state.
            3 -> {
                val builder = first as WorkerWrapper.Builder
                val paneScope = second as ThreePaneScaffoldPaneScopeImpl
                val modifier = third as Modifier
                val adaptedValue = fourth as PaneAdaptedValue
                val visibilityScope = p1 as AnimatedVisibilityScope
                val composer = p2 as GapComposer
                (builder.configuration as ThreePaneScaffoldPaneScopeImpl).`$$delegate_0`.saveableStateHolder
                    .SaveableStateProvider(
                        paneScope.paneRole.toString(),
                        Expect_jvmKt.rememberComposableLambda(
                            964932639,
                            `PaneMotionKt$$ExternalSyntheticLambda8`(modifier, adaptedValue, builder, visibilityScope),
                            composer
                        ),
                        composer,
                        48
                    )
                // Nothing is returned from the pane composition itself; the state provider call
                // only emits UI.
                return Unit
            }
            else -> {
                // The third argument is not read in this branch.
                val scene = first as ThreePaneScaffoldScene
                val entry = second as NavEntry<*>
                val otherEntry = third as NavEntry<*>
                val content = fourth as Function3<*, *, *, *>
                val paneScope = p1 as ThreePaneScaffoldPaneScopeImpl
                val composer = p2 as GapComposer
                // A new EventDefinition is created on every call and provided as
                // LocalListDetailSceneScope. The inner content is a lambda remembered under a
                // fixed key, receiving the pane scope, scene, both nav entries and the content
                // function.
                val definition = EventDefinition(4)
                Updater.CompositionLocalProvider(
                    ListDetailSceneScopeKt.LocalListDetailSceneScope provides definition,
                    Expect_jvmKt.rememberComposableLambda(
                        -1932751810,
                        `HomePageKt$$ExternalSyntheticLambda5`(paneScope, scene, entry, otherEntry, content),
                        composer
                    ),
                    composer,
                    56
                )
                return Unit
            }
        }
    }
}
