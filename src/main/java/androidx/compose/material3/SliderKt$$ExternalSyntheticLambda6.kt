/*
 * Serves three unrelated composable bodies through one Function3. Each body casts the Any? fields
 * to its own types, and the bodies share only `f$2` as an enabled flag. The thumb branch draws
 * SliderDefaults' thumb and returns Unit. The scroll branch keeps a callback, a
 * DefaultScrollableState and a wrapping state in three remembered slots, which it reads in a fixed
 * order on every composition, and returns the scrollable modifier built from them. The last branch
 * uses the argument as content padding and emits a centered box that holds a column with two texts
 * and two buttons.
 */
package androidx.compose.material3

import androidx.activity.EdgeToEdge
import androidx.compose.foundation.gestures.DefaultScrollableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableKt
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.text.`TextFieldScrollKt$textFieldScrollable$2$wrappedScrollableState$1$1`
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.material3.internal.`AccessibilityUtilKt$$ExternalSyntheticLambda0`
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.unit.LayoutDirection
import androidx.work.OperationKt
import androidx.work.`OperationKt$$ExternalSyntheticLambda0`
import com.calrivik.weather.R
import com.calrivik.weather.ui.HomePageLambda19
import kotlin.ranges.RangesKt

// `$r8$classId` selects the body: 0 draws the slider thumb, 1 builds the text field scroll modifier,
// any other value draws the empty locations screen.
class `SliderKt$$ExternalSyntheticLambda6`(
    @JvmField val `$r8$classId`: Byte,
    @JvmField val `f$0`: Any?,
    @JvmField val `f$1`: Any?,
    @JvmField val `f$2`: Boolean
) : Function3<Any?, GapComposer, Int, Any> {

    /**
     * Fixes the id at 1 and stores the parameters out of their listed order: the interaction
     * source goes into `f$0` and the scroller position into `f$1`, which matches the casts in
     * branch 1.
     */
    constructor(
        textFieldScrollerPosition: TextFieldScrollerPosition,
        enabled: Boolean,
        interactionSource: MutableInteractionSourceImpl?
    ) : this(1, interactionSource, textFieldScrollerPosition, enabled)

    override fun invoke(argument: Any?, composer: GapComposer, changed: Int): Any {
        // Comparing a remembered slot with this sentinel by identity separates a slot that was
        // never written, as on first composition, from one that holds a value.
        val empty = `Composer$Companion`.Empty
        val enabled = `f$2`
        when (`$r8$classId`.toInt()) {
            0 -> {
                val interactionSource = `f$0` as MutableInteractionSourceImpl
                val colors = `f$1` as SliderColors
                // The Function3 argument and the changed value are ignored here, and the thumb
                // gets no modifier of its own.
                SliderDefaults.INSTANCE.Thumb_9LiSoMs(interactionSource, null, colors, enabled, 0L, composer, 196608)
                return Unit
            }

            1 -> {
                val textFieldScrollerPosition = `f$1` as TextFieldScrollerPosition
                val orientationState = textFieldScrollerPosition.`orientation$delegate`
                val interactionSource = `f$0` as MutableInteractionSourceImpl?
                composer.startReplaceGroup(-2137546592)
                val isRtl = composer.consume(CompositionLocalsKt.LocalLayoutDirection) == LayoutDirection.Rtl
                // Vertical scrolling is always reversed; horizontal scrolling is reversed in
                // left-to-right layouts and not in right-to-left ones.
                val isReverse = (orientationState.value as Orientation) == Orientation.Vertical ||
                               !isRtl
                val positionChanged = composer.changed(textFieldScrollerPosition)
                var scrollCallback: Any? = composer.rememberedValue()
                // A new callback is made whenever a different scroller position instance is
                // passed, so each position gets a callback built for it.
                if (positionChanged || scrollCallback === empty) {
                    scrollCallback = `AppBarKt$$ExternalSyntheticLambda8`(textFieldScrollerPosition, 16)
                    composer.updateRememberedValue(scrollCallback)
                }
                // The scrollable state below is created only once, so it reads the callback
                // through this updated state to reach the latest one.
                val updatedState = Stack.rememberUpdatedState(scrollCallback as Function1<*, *>, composer)
                var rememberedScrollableState: Any? = composer.rememberedValue()
                // There is no change check here: this slot is filled on first composition and then
                // kept for as long as the composition lasts.
                if (rememberedScrollableState === empty) {
                    val deltaHandler = `TooltipKt$$ExternalSyntheticLambda5`(updatedState, 2)
                    val defaultScrollableState = DefaultScrollableState(deltaHandler)
                    composer.updateRememberedValue(defaultScrollableState)
                    rememberedScrollableState = defaultScrollableState
                }
                val scrollableState = rememberedScrollableState as ScrollableState
                // Using `or` instead of `||` makes both changed calls run every time; each call
                // uses a slot, and skipping the second would shift the slots read after it.
                val wrappedChanged = composer.changed(scrollableState) or composer.changed(textFieldScrollerPosition)
                var textFieldScrollWrappedState: Any? = composer.rememberedValue()
                if (wrappedChanged || textFieldScrollWrappedState === empty) {
                    textFieldScrollWrappedState =
                        `TextFieldScrollKt$textFieldScrollable$2$wrappedScrollableState$1$1`(scrollableState,
                                                                                         textFieldScrollerPosition)
                    composer.updateRememberedValue(textFieldScrollWrappedState)
                }
                // Scrolling is enabled only while the caller's flag is set and the position's
                // maximum is non-zero; a maximum of 0 leaves nothing to scroll.
                val result = ScrollableKt.`scrollable$default`(
                    textFieldScrollWrappedState as `TextFieldScrollKt$textFieldScrollable$2$wrappedScrollableState$1$1`,
                    orientationState.value as Orientation,
                    enabled && textFieldScrollerPosition.`maximum$delegate`.floatValue != 0.0f,
                    isReverse, interactionSource)
                composer.end(false)
                return result
            }

            else -> {
                val onPrimaryClick = `f$0` as Function0<*>
                val onSecondaryClick = `f$1` as Function0<*>
                val contentPadding = argument as PaddingValues
                var flags = changed
                // When the caller gave no change bits for the padding (mask 6 clear), the composer
                // is asked, and 4 is recorded for changed or 2 for unchanged.
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.changed(contentPadding)) 4 else 2
                }
                // The body is skipped only when the masked flags equal 18: flags of 18 skip, while
                // flags of 20 mask to 16 and run.
                if (composer.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
                    // Full-size box centering a column of texts and buttons.
                    val boxModifier = OffsetKt.padding(SizeKt.FillWholeMaxSize, contentPadding)
                    val boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(`Alignment$Companion`.Center, false)
                    val boxKeyHash = composer.compositeKeyHashCode.hashCode()
                    val boxLocals = composer.currentCompositionLocalScope()
                    val materializedBoxModifier = AbsoluteAlignment.materializeModifier(composer, boxModifier)
                    // Each node follows the same sequence: it is created or reused, then its
                    // measure policy, composition locals and key hash are set, and its modifier is
                    // set last. The two end(true) calls at the close of the branch finish this
                    // node and the column's node.
                    composer.startReusableNode()
                    val nodeConstructor = LayoutNode.Constructor
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = `ComposeUiNode$Companion`.SetMeasurePolicy
                    Stack.set_impl(composer, boxMeasurePolicy, setMeasurePolicy)
                    val setLocals = `ComposeUiNode$Companion`.SetResolvedCompositionLocals
                    Stack.set_impl(composer, boxLocals, setLocals)
                    val setKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
                    Stack.set_impl(composer, boxKeyHash, setKeyHash)
                    Stack.reconcile_impl(composer)
                    val setModifier = `ComposeUiNode$Companion`.SetModifier
                    Stack.set_impl(composer, materializedBoxModifier, setModifier)
                    // The column stacks its children from the top and centers them horizontally
                    // inside the centered box.
                    val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top,
                        `Alignment$Companion`.CenterHorizontally, composer, 48)
                    val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocals = composer.currentCompositionLocalScope()
                    val modifierCompanion = `Modifier$Companion`.`$$INSTANCE`
                    val columnModifier = AbsoluteAlignment.materializeModifier(composer, modifierCompanion)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, columnMeasurePolicy, setMeasurePolicy)
                    Stack.set_impl(composer, columnLocals, setLocals)
                    `OperationKt$$ExternalSyntheticLambda0`.m(columnKeyHash, composer, setKeyHash, composer)
                    Stack.set_impl(composer, columnModifier, setModifier)
                    val title = EdgeToEdge.stringResource(R.string.no_locations_yet, composer)
                    val localMaterialTheme = MaterialThemeKt._localMaterialTheme
                    // The title uses the theme's titleMedium style, and the theme is read again
                    // for each style or color that is needed.
                    OperationKt.Text__4IGK_g(title, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.consume(localMaterialTheme) as `MaterialTheme$Values`).typography.titleMedium,
                        composer, 0, 0, 65534)
                    val description = EdgeToEdge.stringResource(R.string.add_a_city_or_use_your_current_location,
                        composer)
                    val bodyMedium = (composer.consume(localMaterialTheme) as `MaterialTheme$Values`).typography.bodyMedium
                    val onSurfaceVariant =
                        (composer.consume(localMaterialTheme) as `MaterialTheme$Values`).colorScheme.onSurfaceVariant
                    // The description is padded by 32 and 8 and drawn in bodyMedium with the
                    // onSurfaceVariant color.
                    OperationKt.Text__4IGK_g(description, OffsetKt.padding_VpY3zN4(modifierCompanion, 32.0f, 8.0f),
                        onSurfaceVariant, 0L, null, 0L, null, 0L, 0, false, 0, 0, bodyMedium, composer, 48, 0, 65528)
                    // The button content lambda is created once and cached in a static field.
                    var buttonContent = RangesKt.`lambda$795924235`
                    // Only a composition that finds the field null builds the lambda with key
                    // 795924235; later compositions reuse the stored instance.
                    if (buttonContent == null) {
                        val contentBody = `AccessibilityUtilKt$$ExternalSyntheticLambda0`(18)
                        buttonContent = ComposableLambdaImpl(795924235, false, contentBody)
                        RangesKt.`lambda$795924235` = buttonContent
                    }
                    // The primary button receives onPrimaryClick directly, without a remembered
                    // wrapper.
                    OperationKt.Button(onPrimaryClick, null, false, null, null, null, null, buttonContent, composer,
                        100663296, 254)
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(modifierCompanion, 8.0f))
                    val secondaryChanged = composer.changed(onSecondaryClick)
                    var secondaryHandler: Any? = composer.rememberedValue()
                    // The secondary handler is rebuilt only when a different onSecondaryClick is
                    // passed, so recompositions with the same callback reuse it.
                    if (secondaryChanged || secondaryHandler === empty) {
                        secondaryHandler = `ScrimKt$$ExternalSyntheticLambda0`(onSecondaryClick, 10)
                        composer.updateRememberedValue(secondaryHandler)
                    }
                    OperationKt.OutlinedButton(secondaryHandler as Function0<*>, null, !enabled, null, null, null,
                        Expect_jvmKt.rememberComposableLambda(92975883, HomePageLambda19(enabled), composer),
                        composer, 1572864)
                    // Closes the column node and then the box node, in the reverse of the order in
                    // which they were opened.
                    composer.end(true)
                    composer.end(true)
                } else {
                    // Skipping still returns Unit and leaves the nodes emitted earlier in place.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }

}
