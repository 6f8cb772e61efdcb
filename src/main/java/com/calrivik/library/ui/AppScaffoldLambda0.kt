/*
 * Renders text-bearing composable content for a composition slot, picking one of four bodies by
 * classId. Values 0 and 1 draw the captured text with TextKt.Text_Nvy7gAk, and 2 draws it with
 * OperationKt.Text__4IGK_g. Any other value builds a full-width summary column holding a header, a
 * spacer and the text, styled from the Material theme. Every branch reads the composer and changed
 * flags from the two invoke arguments, and skips to the group end when the flags allow it, so the
 * earlier output stays in place.
 */
package com.calrivik.library.ui

import androidx.activity.EdgeToEdge
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.work.OperationKt
import com.calrivik.weather.R
import com.calrivik.weather.ui.components.`ComposableSingletons$DailyCardKt$lambda$1455433974$1`
import kotlin.ranges.RangesKt
import kotlin.uuid.UuidKt

/**
 * text is the only captured value; classId is fixed at construction and decides the branch on
 * every call, so one instance always renders the same way.
 */
class AppScaffoldLambda0(val text: String, val classId: Byte) : Function2<Any?, Any?, Any?> {
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        when (classId.toInt()) {
            0 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                // The body runs unless the low two bits of changed equal 2 and the composer
                // permits skipping. For example, changed = 2 gives (2 and 3) == 2, so an unchanged
                // call can be skipped, while changed = 0 passes true and runs the body.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(
                        text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                        262142
                    )
                } else {
                    // Skipping moves the composer past this group's stored content, which keeps
                    // the previously emitted text.
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(
                        text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                        262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // This is the same text as branches 0 and 1, but drawn through
                    // OperationKt.Text__4IGK_g.
                    OperationKt.Text__4IGK_g(
                        text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                        0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Summary section: header row, spacer and body text in a column
                    val companion = Modifier
                    // Full-width modifier with 16 of padding on the bottom edge only.
                    val modifier = OffsetKt.`padding_qDBjuR0$default`(
                        SizeKt.fillMaxWidth(companion, 1.0f), 0.0f,
                        0.0f, 0.0f, 16.0f, 7
                    )
                    val policy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Start, composer, 0)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val map = composer.currentCompositionLocalScope()
                    val materializedModifier = AbsoluteAlignment.materializeModifier(composer, modifier)
                    // The node steps must run in this order: start the reusable node, create it on
                    // first insertion or reuse it on recomposition, set the measure policy,
                    // composition locals and key hash, reconcile, and only then attach the
                    // materialized modifier. composer.end(true) later closes the node after its
                    // children.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(LayoutNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, policy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Stack.set_impl(composer, map, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Stack.set_impl(composer, hashCode, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Stack.reconcile_impl(composer)
                    Stack.set_impl(composer, materializedModifier, ComposeUiNode.Companion.SetModifier)
                    val title = EdgeToEdge.stringResource(R.string.summary_title, composer)
                    // The header's composable lambda is created once and cached
                    var headerContent: ComposableLambdaImpl? = UuidKt.`_lambda$_1185331886`
                    if (headerContent == null) {
                        headerContent = ComposableLambdaImpl(
                            -1185331886, false,
                            `ComposableSingletons$DailyCardKt$lambda$1455433974$1`.`INSTANCE$2`
                        )
                        UuidKt.`_lambda$_1185331886` = headerContent
                    }
                    RangesKt.CardsHeader(title, headerContent, composer, 48)
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 8.0f))
                    // Indents the body text 16 horizontally and leaves vertical padding at its
                    // default.
                    val textModifier = OffsetKt.`padding_VpY3zN4$default`(companion, 16.0f, 0.0f, 2)
                    val local = MaterialThemeKt._localMaterialTheme
                    // Both the style and the colour come from the theme values the composer
                    // provides at this point, so the text follows the surrounding MaterialTheme.
                    val bodyMedium = (composer.consume(local) as MaterialTheme.Values).typography.bodyMedium
                    val onSurface = (composer.consume(local) as MaterialTheme.Values).colorScheme.onSurface
                    OperationKt.Text__4IGK_g(
                        text, textModifier, onSurface, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        bodyMedium, composer, 48, 0, 65528
                    )
                    // Closes the column node opened by startReusableNode; the header, spacer and
                    // text emitted above become its children.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
