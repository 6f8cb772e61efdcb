/*
 * Supplies composable bodies for navigation and adaptive-layout UI from one Function2 class, where
 * classId selects which body runs. Each body takes the composer as p1 and an Int flag as p2, and
 * casts the four captured fields back to the types its case needs. It then either emits UI or
 * skips to the end of its group. The cases build an animated three-pane pane, a tertiary pane
 * scope, a themed scaffold, two inline boxes that emit their own layout node, and a NavDisplay
 * over the back stack. The two secondary constructors reorder their arguments into the field order
 * that cases 5 and 3 expect.
 */
package com.calrivik.weather.ui

import androidx.compose.foundation.`GestureNodeKt$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider
import androidx.compose.material3.DrawerState
import androidx.compose.material3.MaterialTheme.Values
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.ScrimKt
import androidx.compose.material3.TextFieldLabelPosition.Cutout
import androidx.compose.material3.`TooltipKt$$ExternalSyntheticLambda0`
import androidx.compose.material3.`TooltipKt$$ExternalSyntheticLambda7`
import androidx.compose.material3.adaptive.layout.PaneKt
import androidx.compose.material3.adaptive.layout.PaneMotionDefaults
import androidx.compose.material3.adaptive.layout.PaneMotionKt
import androidx.compose.material3.adaptive.layout.ThreePaneMotion
import androidx.compose.material3.adaptive.layout.ThreePaneScaffoldPaneScopeImpl
import androidx.compose.material3.adaptive.layout.ThreePaneScaffoldRole
import androidx.compose.material3.adaptive.layout.ThreePaneScaffoldScopeImpl
import androidx.compose.material3.adaptive.layout.ThreePaneScaffoldValue
import androidx.compose.material3.adaptive.navigation3.ListDetailSceneStrategy
import androidx.compose.material3.adaptive.navigation3.ThreePaneScaffoldScene
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.datastore.core.`SimpleActor$$ExternalSyntheticLambda0`
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.scene.DialogSceneStrategy
import androidx.work.impl.model.`WorkTagDao_Impl$1`
import com.calrivik.library.util.NavBackStack
import com.calrivik.weather.data.SavedLocation
import com.calrivik.weather.platform.WeatherViewModel
import kotlin.Unit

/**
 * Fields first to fourth are untyped and only cast back inside invoke, so the slot each
 * constructor puts a value in must match the casts in the case its classId selects. A mismatch
 * shows up as a ClassCastException during composition. Any classId other than 0 to 4 falls to the
 * last case.
 */
class HomePageLambda5(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val classId: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Stores backStack first and values second, which swaps the parameter order. It fixes classId
     * at 5, so invoke takes the final else case, where first is cast as NavBackStack and second as
     * PaddingValues.
     */
    constructor(values: PaddingValues, scene: ListDetailSceneStrategy, backStack: NavBackStack, navigateCallback: Function1<*, *>) : this(backStack, values, scene, navigateCallback, 5)

    /**
     * scene is accepted but not stored. entry goes to second and entry1 to third, and classId 3
     * routes to the AnimatedPane case, where third supplies only the bounds animation spec.
     */
    constructor(scope: ThreePaneScaffoldPaneScopeImpl, scene: ThreePaneScaffoldScene, entry: NavEntry, entry1: NavEntry, paneContent: Function3<*, *, *, *>) : this(scope, entry, entry1, paneContent, 3)

    /**
     * p1 must be the GapComposer and p2 the Int change flag. Every case returns Unit, and an
     * argument of the wrong type fails at the casts.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (classId) {
            3 -> {
                val scope = first as ThreePaneScaffoldPaneScopeImpl
                val entry = second as NavEntry
                val boundsEntry = third as NavEntry
                val paneContent = fourth as Function3<*, *, *, *>
                val composer = p1 as GapComposer
                val flag = p2 as Int
                // The second argument is false only when the flag's low two bits equal 2 (flag 2
                // or 6, for example) and true for 0, 1 or 3. When shouldExecute says no,
                // skipToGroupEnd keeps the previous composition's output instead of re-running the
                // body.
                if (composer.shouldExecute(flag and 1, flag and 3 != 2)) {
                    val modifier = ThreePaneScaffoldScene.preferredSizeModifier(scope, entry)
                    // An enter transition set on the entry wins. Only when it returns null is a
                    // default computed from the scope's motion data and pane role, and the exit
                    // transition on the next line follows the same rule.
                    val enterTransition = ThreePaneScaffoldScene.enterTransition(entry) ?: PaneMotionKt.calculateDefaultEnterTransition(scope.motionDataProvider, scope.paneRole)
                    val exitTransition = ThreePaneScaffoldScene.exitTransition(entry) ?: PaneMotionKt.calculateDefaultExitTransition(scope.motionDataProvider, scope.paneRole)
                    // The bounds spec is read from boundsEntry, the third field, not from entry.
                    // It falls back to PaneMotionDefaults.AnimationSpec when that entry has none.
                    val boundsAnimationSpec = ThreePaneScaffoldScene.boundsAnimationSpec(boundsEntry) ?: PaneMotionDefaults.AnimationSpec

                    // The pane content is a remembered composable lambda that wraps
                    // HomePageLambda9 with entry, paneContent, scope and id 1, so recompositions
                    // keep the same lambda instance instead of allocating a new one.
                    PaneKt.AnimatedPane(
                        scope,
                        modifier,
                        enterTransition,
                        exitTransition,
                        boundsAnimationSpec,
                        Expect_jvmKt.rememberComposableLambda(1821296166, HomePageLambda9(entry, paneContent, scope, 1), composer),
                        composer,
                        1572864
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val paneContent = first as Function3<Any?, Any?, Any?, Any?>
                val scope = second as ThreePaneScaffoldScopeImpl
                val motion = third as ThreePaneMotion
                val value = fourth as ThreePaneScaffoldValue
                val composer = p1 as GapComposer
                val flag = p2 as Int
                // Same skip rule as case 3: the body runs unless the flag's low two bits are 2 and
                // the composer allows skipping.
                if (composer.shouldExecute(flag and 1, flag and 3 != 2)) {
                    // Builds the Tertiary pane scope from that role's motion and from whether the
                    // current scaffold value makes the pane interactable. It then calls
                    // paneContent with that scope, the composer and 0.
                    paneContent(
                        PaneMotionKt.rememberThreePaneScaffoldPaneScope(
                            ThreePaneScaffoldRole.Tertiary,
                            scope,
                            motion.get(ThreePaneScaffoldRole.Tertiary),
                            PaneMotionKt.isInteractable(value, ThreePaneScaffoldRole.Tertiary),
                            composer
                        ),
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            0 -> {
                val backStack = first as NavBackStack
                val viewModel = second as WeatherViewModel
                val location = third as SavedLocation
                val drawerState = fourth as DrawerState
                val composer = p1 as GapComposer
                val flag = p2 as Int
                if (composer.shouldExecute(flag and 1, flag and 3 != 2)) {
                    // Scaffold_TvnljyQ gets nulls and zeros for its other slots. It receives only
                    // a container color, read from the MaterialTheme composition local as
                    // colorScheme.surfaceContainerHigh, and a remembered body that hands
                    // backStack, viewModel, location and drawerState to HomePageLambda11 with id
                    // 0.
                    ScrimKt.Scaffold_TvnljyQ(
                        null, null, null, null, null, 0,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as Values).colorScheme.surfaceContainerHigh,
                        0L, null,
                        Expect_jvmKt.rememberComposableLambda(1431664840, HomePageLambda11(backStack, viewModel, location, drawerState, 0), composer),
                        composer, 805306368, 447
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val modifier = first as Modifier
                val state = second as MutableState<*>
                val content = third as ComposableLambdaImpl
                val contextMenuProvider = fourth as BasicTextContextMenuProvider
                val composer = p1 as GapComposer
                val flag = p2 as Int
                if (composer.shouldExecute(flag and 1, flag and 3 != 2)) {
                    // rememberedValue returns Composer.Empty only on the first composition at this
                    // slot, so the positioning callback is built from state once and reused
                    // afterwards. Remembered slots are read in call order, so swapping this read
                    // with the anchor read below would hand each the other's object.
                    var onPositioned = composer.rememberedValue()
                    if (onPositioned === Composer.Empty) {
                        onPositioned = `TooltipKt$$ExternalSyntheticLambda0`(state, 5)
                        composer.updateRememberedValue(onPositioned)
                    }
                    val positionedModifier = modifier.onGloballyPositioned(onPositioned as (LayoutCoordinates) -> Unit)
                    // Inline Box: emit a layout node aligned to the top start
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, true)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = composer.materializeModifier(positionedModifier)
                    val constructor = ComposeUiNode.Constructor
                    // startReusableNode opens the node group. On first insertion createNode builds
                    // a new ComposeUiNode, and on recomposition useNode moves to the existing one.
                    // composer.end(true) after the children closes the group, so the two calls
                    // must stay paired.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    // Each Updater.set writes its value into the node only when inserting or when
                    // it differs from the value stored last time. reconcile runs its block on
                    // every pass.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // The content is composed after the measure policy and modifier are set, so it
                    // becomes the children of this box node.
                    content.invoke(composer, 0)
                    var anchor = composer.rememberedValue()
                    if (anchor === Composer.Empty) {
                        anchor = `TooltipKt$$ExternalSyntheticLambda7`(state, 7)
                        composer.updateRememberedValue(anchor)
                    }
                    // The context menu is composed inside the same node, after the content, with
                    // the remembered anchor lambda cast to () -> LayoutCoordinates.
                    contextMenuProvider.ContextMenu(anchor as () -> LayoutCoordinates, composer, 6)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val state = first as MutableState<*>
                val cutout = second as Cutout
                val padding = third as PaddingValues
                val content = fourth as ComposableLambdaImpl
                val composer = p1 as GapComposer
                val flag = p2 as Int
                if (composer.shouldExecute(flag and 1, flag and 3 != 2)) {
                    // The layout id "Container" tags this box so that a parent layout can pick it
                    // out among its measurables.
                    val modifier = Modifier.layoutId("Container")
                    // A bound property reference is passed instead of a snapshot of state.value,
                    // so whatever reads it gets the value current at that moment.
                    val labelValue = state::value
                    val minimizedAlignment = cutout.minimizedAlignment
                    // drawWithContent hands drawing of this box to a block built from the label
                    // value reference, the padding and the cutout's minimized alignment.
                    val drawModifier = modifier.drawWithContent(
                        `SimpleActor$$ExternalSyntheticLambda0`(labelValue, padding, minimizedAlignment, 14) as ContentDrawScope.() -> Unit
                    )
                    // Inline Box: emit a layout node aligned to the top start
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, true)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = composer.materializeModifier(drawModifier)
                    val constructor = ComposeUiNode.Constructor
                    // Same node emission sequence as case 1, with the draw modifier in place of
                    // the positioning callback and no context menu after the content.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    content.invoke(composer, 0)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val backStack = first as NavBackStack
                val values = second as PaddingValues
                val scene = third as ListDetailSceneStrategy
                val navigateCallback = fourth as Function1<*, *>
                val composer = p1 as GapComposer
                val flag = p2 as Int
                if (composer.shouldExecute(flag and 1, flag and 3 != 2)) {
                    // padding(values) comes before imePadding, so the IME inset is applied inside
                    // the outer padding.
                    val modifier = Modifier.padding(values).imePadding()
                    // DialogSceneStrategy is placed first in the list, ahead of the list-detail
                    // strategy passed in.
                    val sceneStrategies = listOf(DialogSceneStrategy(), scene)
                    // changed is true when a different navigateCallback arrives, and the entry
                    // provider is then rebuilt with it. For example, the first pass stores
                    // provider A, a later pass with the same callback gets A back, and a pass with
                    // a new callback builds and stores B.
                    val changed = composer.changed(navigateCallback)
                    var entryProvider = composer.rememberedValue()
                    if (changed || entryProvider === Composer.Empty) {
                        entryProvider = `GestureNodeKt$$ExternalSyntheticLambda0`(4, navigateCallback)
                        composer.updateRememberedValue(entryProvider)
                    }
                    // NavDisplay receives the list held in backStack.backStack, the padded
                    // modifier, both strategies and the entry provider, and every other slot is
                    // null.
                    `WorkTagDao_Impl$1`.NavDisplay(
                        backStack.backStack, modifier, null, null, null, sceneStrategies, null, null, null,
                        null, entryProvider as Function1<Any?, Any?>, composer, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
