/*
 * Renders one of four card bodies as a Compose content lambda, picking the body from classId on
 * every call. Ids 0 and 2 hand the stored text and number to CardsHeader or DBUtil.RiseSetTimeRow.
 * Id 1 and every other id build a Box tree directly through the composer: an outer fill-size box,
 * a nested header box, then a value text and a caption text placed by alignment and offset. The
 * "Pollen" layout appends "/4" to the number, while the fallback "Visibility" layout draws a
 * tinted background image and shows the number bare. Every startReusableNode must be paired with
 * one end(true).
 */
package com.calrivik.weather.ui.components

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.DpKt
import androidx.room.util.DBUtil
import com.calrivik.weather.R

// classId selects which card content this lambda renders.
class CardsHeaderLambda(private val number: Int, private val text: String, private val classId: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Takes classId before text and ignores its second Int, then delegates to the primary
     * constructor, so both forms build the same object.
     */
    constructor(number: Int, unused: Int, classId: Int, text: String) : this(number, text, classId)

    /**
     * Compose calls this with the composer and the changed-flag Int. Every branch casts both
     * arguments, so any other argument types throw ClassCastException before anything is emitted.
     * The result is always Unit.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val title: String = this.text
        // The bare Modifier companion is the empty start of each align and offset chain below.
        val modifier: Modifier = Modifier
        val unit: Unit = Unit
        val value: Int = this.number
        when (this.classId) {
            0 -> {
                val composer = composerArg as GapComposer
                changedArg as Int
                // Hands everything to CardsHeader. changedArg is cast but not forwarded; the flags
                // passed are built by updateChangedFlags(7).
                CardsHeader(title, value, composer, Updater.updateChangedFlags(7))
                return unit
            }
            1 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                // Runs the body unless the composer may skip. For example, changed = 2 gives a low
                // bit of 0 and (changed and 3) == 2, so this branch can fall through to
                // skipToGroupEnd. changed = 3 gives (3 and 3) != 2, so the body runs.
                if (composer.shouldExecute((changed and 1), (changed and 3) != 2)) {
                    // The outer box starts from SizeKt.FillWholeMaxSize passed through the
                    // aspectRatio default overload.
                    val boxModifier = OffsetKt.`aspectRatio$default`(SizeKt.FillWholeMaxSize)
                    val alignment = Alignment.TopStart
                    val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment, false)
                    // The key hash, locals and materialized modifier are read from the composer
                    // before the node starts, so they reflect this point in the group.
                    val boxHash = composer.compositeKeyHashCode.hashCode()
                    val boxLocals = composer.currentCompositionLocalScope()
                    val boxMaterialized = AbsoluteAlignment.materializeModifier(composer, boxModifier)
                    val constructor = ComposeUiNode.Constructor
                    // On first composition a new layout node is created, and on recomposition the
                    // existing one is reused. Either way it becomes the current node for the
                    // set_impl calls below.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    // The measure policy, locals and key hash are applied before the modifier,
                    // with the deactivated-node check in between, in the same order for every node
                    // in this file.
                    Updater.set_impl(composer, boxPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater.set_impl(composer, boxLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    Updater.set_impl(composer, boxHash, setKeyHash)
                    val applyOnDeactivated = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                    Updater.reconcile_impl(composer, applyOnDeactivated)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater.set_impl(composer, boxMaterialized, setModifier)

                    // The header box sits at TopStart inside the outer box.
                    val headerModifier = OffsetKt.align(modifier, alignment)
                    val headerPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment, false)
                    val headerHash = composer.compositeKeyHashCode.hashCode()
                    val headerLocals = composer.currentCompositionLocalScope()
                    val headerMaterialized = AbsoluteAlignment.materializeModifier(composer, headerModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, headerPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, headerLocals, setLocals)
                    Updater.set_impl(composer, headerHash, setKeyHash)
                    Updater.reconcile_impl(composer, applyOnDeactivated)
                    Updater.set_impl(composer, headerMaterialized, setModifier)
                    // The block header uses the grass drawable, the "Pollen" label and 0.0f. The
                    // trailing Int arguments are passed as given.
                    DBUtil.BlockHeader_6a0pyJM(
                        R.drawable.outline_grass_24,
                        "Pollen",
                        0.0f,
                        composer,
                        48,
                        4
                    )
                    // Closes the header node, so the two texts that follow become siblings of the
                    // header inside the outer box, not its children.
                    composer.end(true)

                    // For example, number = 3 renders as "3/4".
                    val valueText = value.toString() + "/4"
                    val local = MaterialThemeKt._localMaterialTheme
                    // Each theme read consumes the MaterialTheme local again from the composer,
                    // and the same values feed the typography and colour of both texts.
                    val displayMedium = (composer.consume(local) as MaterialTheme.Values).typography.displayMedium
                    TextKt.Text_Nvy7gAk(
                        valueText,
                        OffsetKt.`offset_VpY3zN4$default`(
                            OffsetKt.align(
                                modifier,
                                Alignment.Center
                            ), 4.0f
                        ),
                        (composer.consume(local) as MaterialTheme.Values).colorScheme.onSurface,
                        0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        displayMedium,
                        composer,
                        0,
                        0,
                        131064
                    )
                    // The caption sits at the bottom centre, shifted by -20.0. The fallback layout
                    // uses -30.0.
                    val titleModifier = OffsetKt.`offset_VpY3zN4$default`(
                        OffsetKt.align(
                            modifier,
                            Alignment.BottomCenter
                        ), -20.0f
                    )
                    val bodyMedium = (composer.consume(local) as MaterialTheme.Values).typography.bodyMedium
                    val onSurfaceVariant = (composer.consume(local) as MaterialTheme.Values).colorScheme.onSurfaceVariant
                    TextKt.Text_Nvy7gAk(
                        title,
                        titleModifier,
                        onSurfaceVariant,
                        0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        bodyMedium,
                        composer,
                        0,
                        0,
                        131064
                    )
                    // Closes the outer box opened at the first startReusableNode. Without it the
                    // groups stay unbalanced.
                    composer.end(true)
                } else {
                    // Keeps the previously emitted nodes in place when the changed flags allow a
                    // skip.
                    composer.skipToGroupEnd()
                }
                return unit
            }
            2 -> {
                val composer = composerArg as GapComposer
                changedArg as Int
                // Hands everything to RiseSetTimeRow. The flags passed come from
                // updateChangedFlags(1), not from changedArg.
                DBUtil.RiseSetTimeRow(title, value, composer, Updater.updateChangedFlags(1))
                return unit
            }
            else -> {
                // Catches every classId other than 0, 1 and 2, including negative values.
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 1), (changed and 3) != 2)) {
                    val boxModifier = OffsetKt.`aspectRatio$default`(SizeKt.FillWholeMaxSize)
                    val alignment = Alignment.TopStart
                    val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment, false)
                    val boxHash = composer.compositeKeyHashCode.hashCode()
                    val boxLocals = composer.currentCompositionLocalScope()
                    val boxMaterialized = AbsoluteAlignment.materializeModifier(composer, boxModifier)
                    val constructor = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater.set_impl(composer, boxPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater.set_impl(composer, boxLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    Updater.set_impl(composer, boxHash, setKeyHash)
                    val applyOnDeactivated = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                    Updater.reconcile_impl(composer, applyOnDeactivated)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater.set_impl(composer, boxMaterialized, setModifier)

                    // The image is emitted first inside the outer box, so the header and texts
                    // composed after it draw over it. matchParentSize sizes the image to the box
                    // without changing the box's own size.
                    val painter = DpKt.painterResource(R.drawable.visibility_block, composer, 0)
                    val imageModifier = OffsetKt.matchParentSize()
                    val local = MaterialThemeKt._localMaterialTheme
                    // The image is tinted with the theme's inversePrimary colour through a
                    // BlendModeColorFilter.
                    val inversePrimary = (composer.consume(local) as MaterialTheme.Values).colorScheme.inversePrimary
                    ImageKt.Image(
                        painter,
                        imageModifier,
                        null,
                        null,
                        0.0f,
                        BlendModeColorFilter(5, inversePrimary),
                        composer,
                        56,
                        56
                    )

                    // The header box is placed at TopCenter in the outer box, while its own
                    // content policy still uses the TopStart alignment.
                    val headerModifier = OffsetKt.align(modifier, Alignment.TopCenter)
                    val headerPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment, false)
                    val headerHash = composer.compositeKeyHashCode.hashCode()
                    val headerLocals = composer.currentCompositionLocalScope()
                    val headerMaterialized = AbsoluteAlignment.materializeModifier(composer, headerModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, headerPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, headerLocals, setLocals)
                    Updater.set_impl(composer, headerHash, setKeyHash)
                    Updater.reconcile_impl(composer, applyOnDeactivated)
                    Updater.set_impl(composer, headerMaterialized, setModifier)
                    // This header uses the visibility drawable, the "Visibility" label and 36.0f,
                    // where the "Pollen" header passes 0.0f.
                    DBUtil.BlockHeader_6a0pyJM(
                        R.drawable.outline_visibility_24,
                        "Visibility",
                        36.0f,
                        composer,
                        432,
                        0
                    )
                    // Ends the header node so the texts below attach to the outer box.
                    composer.end(true)

                    // The number is shown with no suffix, so 7 renders as "7".
                    val valueText = value.toString()
                    val displayMedium = (composer.consume(local) as MaterialTheme.Values).typography.displayMedium
                    TextKt.Text_Nvy7gAk(
                        valueText,
                        OffsetKt.`offset_VpY3zN4$default`(
                            OffsetKt.align(
                                modifier,
                                Alignment.Center
                            ), 8.0f
                        ),
                        (composer.consume(local) as MaterialTheme.Values).colorScheme.onSurface,
                        0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        displayMedium,
                        composer,
                        0,
                        0,
                        131064
                    )
                    // The caption sits at the bottom centre, 10 further along the offset than in
                    // the "Pollen" layout.
                    val titleModifier = OffsetKt.`offset_VpY3zN4$default`(
                        OffsetKt.align(
                            modifier,
                            Alignment.BottomCenter
                        ), -30.0f
                    )
                    val bodyMedium = (composer.consume(local) as MaterialTheme.Values).typography.bodyMedium
                    val onSurfaceVariant = (composer.consume(local) as MaterialTheme.Values).colorScheme.onSurfaceVariant
                    TextKt.Text_Nvy7gAk(
                        title,
                        titleModifier,
                        onSurfaceVariant,
                        0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        bodyMedium,
                        composer,
                        0,
                        0,
                        131064
                    )
                    // Closes the outer box and balances its startReusableNode.
                    composer.end(true)
                } else {
                    // Skips when the changed flags allow it, leaving the earlier image, header and
                    // texts untouched.
                    composer.skipToGroupEnd()
                }
                return unit
            }
        }
    }
}
