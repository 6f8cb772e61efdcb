// Stand-in for androidx.compose.foundation.lazy.grid: a lazy grid composes every item in order; nothing is measured.
package androidx.compose.foundation.lazy.grid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.EmitNode
import androidx.compose.ui.unit.Dp

sealed interface GridCells {
    data class Adaptive(val minSize: Dp) : GridCells
}

interface LazyGridItemScope

private object LazyGridItemScopeInstance : LazyGridItemScope

class LazyGridScope internal constructor() {
    internal val items = ArrayList<@Composable LazyGridItemScope.() -> Unit>()

    fun item(content: @Composable LazyGridItemScope.() -> Unit) {
        items.add(content)
    }
}

@Composable
fun LazyVerticalGrid(
    columns: GridCells,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    content: LazyGridScope.() -> Unit,
) {
    val scope = LazyGridScope().apply(content)
    // The columns, padding and arrangements are ignored here, while the real grid uses them to
    // place its items.
    EmitNode("LazyVerticalGrid", modifier) { scope.items.forEach { LazyGridItemScopeInstance.it() } }
}
