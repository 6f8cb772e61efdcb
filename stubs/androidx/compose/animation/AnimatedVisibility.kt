// Stand-in for androidx.compose.animation's AnimatedVisibility: the content is there while visible; enter and exit
// transitions are kept as values and take no time (nothing is drawn).
package androidx.compose.animation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.EmitNode

data class EnterTransition(val name: String)
data class ExitTransition(val name: String)

fun expandVertically(): EnterTransition = EnterTransition("expandVertically")
fun shrinkVertically(): ExitTransition = ExitTransition("shrinkVertically")

interface AnimatedVisibilityScope

private object VisibilityScope : AnimatedVisibilityScope

@Composable
fun AnimatedVisibility(
    visible: Boolean,
    modifier: Modifier = Modifier,
    enter: EnterTransition = expandVertically(),
    exit: ExitTransition = shrinkVertically(),
    content: @Composable AnimatedVisibilityScope.() -> Unit,
) {
    // Content goes at once; androidx keeps it during exit.
    if (visible) EmitNode("AnimatedVisibility", modifier) { VisibilityScope.content() }
}
