/*
 * Replays one of eight composables chosen by classId: seven icons drawn with the stored modifier
 * and color, and in kind 1 the text cursor handle, which reads color as a packed DpSize. Kind 1
 * either wraps the handle in a size-constrained layout node or hands the modifier straight to the
 * handle, and it honours the composer's skip check. The icon branches call through with changed
 * flags derived from 1.
 */
package com.calrivik.library.ui

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.text.BasicTextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.unit.DpSize

/**
 * Recomposition entry for several icon composables, chosen by [classId];
 * kind 1 draws the default cursor handle.
 */
class IconLambda2(
    val modifier: Modifier,
    val color: Long,
    size: Int, val classId: Byte
): Function2<GapComposer, Int, Unit> {

    /**
     * Sets size to 0 and classId to 1, so objects built this way take the cursor-handle branch.
     */
    constructor(color: Long, modifier: Modifier) : this(modifier, color, 0, 1)

    override fun invoke(p1: GapComposer, p2: Int) {
        when(classId.toInt()) {
            0 -> IconsKt.IconDelete_iJQMabo(modifier, color, p1, Stack.updateChangedFlags(1))
            1 -> {
                val composer = p1
                // The low two bits of p2 feed the skip check; p2 = 2 passes false as the second
                // argument, and a failed check skips to the group end below.
                if (composer.shouldExecute(p2 and 1, (p2 and 3) != 2)) {
                    // 9205357640488583168 is the packed value of an unspecified DpSize
                    if (color != 9205357640488583168L) {
                        composer.startReplaceGroup(-1244013944)
                        // Minimum width and height come from the two halves of the packed value in
                        // color, so the wrapper is at least that large.
                        val modifier3 = SizeKt.`requiredSizeIn_qDBjuR0$default`(
                            modifier,
                            DpSize.getWidth_D9Ej5fM(color),
                            DpSize.getHeight_D9Ej5fM(color),
                            0.0f,
                            0.0f,
                            12
                        )
                        val policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopCenter, false)
                        val hashCode = composer.compositeKeyHashCode.hashCode()
                        val map = composer.currentCompositionLocalScope()
                        val materialized = AbsoluteAlignment.materializeModifier(composer, modifier3)
                        // A node is created only on first insertion and reused afterwards; it must
                        // be started before the Stack.set_impl calls that write the measure
                        // policy, locals, key hash and modifier onto it.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(LayoutNode.Constructor)
                        } else {
                            composer.useNode()
                        }
                        Stack.set_impl(composer, policy, ComposeUiNode.SetMeasurePolicy)
                        Stack.set_impl(composer, map, ComposeUiNode.SetResolvedCompositionLocals)
                        Stack.set_impl(composer, hashCode, ComposeUiNode.SetCompositeKeyHash)
                        Stack.reconcile_impl(composer)
                        Stack.set_impl(composer, materialized, ComposeUiNode.SetModifier)
                        // The handle gets no modifier here, since the sizing lives on the wrapper
                        // node.
                        BasicTextKt.DefaultCursorHandle(null, composer, 0, 1)
                        // Closes the reusable node, then the replace group, matching the two
                        // starts above.
                        composer.end(true)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1243644858)
                        // With no size the handle receives the caller's modifier directly, and no
                        // wrapper node is emitted.
                        BasicTextKt.DefaultCursorHandle(modifier, composer, 0, 0)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> IconsKt.IconWarning_iJQMabo(modifier, color, p1, Stack.updateChangedFlags(1))
            3 -> IconsKt.IconSearch_iJQMabo(modifier, color, p1, Stack.updateChangedFlags(1))
            4 -> IconsKt.IconDragHandle_iJQMabo(modifier, color, p1, Stack.updateChangedFlags(1))
            5 -> IconsKt.IconMyLocation_iJQMabo(modifier, color, p1, Stack.updateChangedFlags(1))
            6 -> IconsKt.IconMap_iJQMabo(modifier, color, p1, Stack.updateChangedFlags(1))
            else -> IconsKt.IconMenu_iJQMabo(modifier, color, p1, Stack.updateChangedFlags(1))
        }
    }
}
