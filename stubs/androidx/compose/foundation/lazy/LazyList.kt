// Stand-in for androidx.compose.foundation.lazy: LazyColumn composes every item, in order (with no viewport nothing
// is left out). Its state reports the items as laid out one under another, each ITEM_SIZE pixels tall, since
// nothing is measured; drag-to-reorder reads that layout.
package androidx.compose.foundation.lazy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Stable
import androidx.compose.runtime.call
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.LayoutElement
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.EmitNode
import androidx.compose.ui.unit.Dp

class LazyListItemInfo(val index: Int, val key: Any, val offset: Int, val size: Int)

class LazyListLayoutInfo(val visibleItemsInfo: List<LazyListItemInfo>)

@Stable
class LazyListState {
    internal var keys: List<Any> = emptyList()

    val layoutInfo: LazyListLayoutInfo
        get() = LazyListLayoutInfo(keys.mapIndexed { i, key -> LazyListItemInfo(i, key, i * ITEM_SIZE, ITEM_SIZE) })

    companion object {
        const val ITEM_SIZE = 100
    }
}

@Composable
fun rememberLazyListState(): LazyListState = remember { LazyListState() }

/** Compiled form of rememberLazyListState(). */
fun rememberLazyListState(composer: Composer): LazyListState = composer.call { rememberLazyListState() }

interface LazyItemScope {
    fun Modifier.animateItem(): Modifier = this then LayoutElement("animateItem")
}

interface LazyListScope {
    fun item(key: Any? = null, content: @Composable LazyItemScope.() -> Unit)
    fun items(count: Int, key: ((index: Int) -> Any)? = null, itemContent: @Composable LazyItemScope.(index: Int) -> Unit)
}

fun <T> LazyListScope.items(items: List<T>, key: ((item: T) -> Any)? = null, itemContent: @Composable LazyItemScope.(item: T) -> Unit) =
    items(items.size, key?.let { { i: Int -> it(items[i]) } }) { itemContent(items[it]) }

fun <T> LazyListScope.itemsIndexed(
    items: List<T>,
    key: ((index: Int, item: T) -> Any)? = null,
    itemContent: @Composable LazyItemScope.(index: Int, item: T) -> Unit,
) = items(items.size, key?.let { { i: Int -> it(i, items[i]) } }) { itemContent(it, items[it]) }

private class Item(val key: Any?, val content: @Composable LazyItemScope.() -> Unit)

private object ItemScope : LazyItemScope

private class ListScope(val items: MutableList<Item>) : LazyListScope {
    override fun item(key: Any?, content: @Composable LazyItemScope.() -> Unit) {
        items.add(Item(key, content))
    }

    override fun items(count: Int, key: ((index: Int) -> Any)?, itemContent: @Composable LazyItemScope.(index: Int) -> Unit) {
        repeat(count) { i -> items.add(Item(key?.invoke(i)) { itemContent(i) }) }
    }
}

@Composable
fun LazyColumn(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(Dp(0f)),
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    content: LazyListScope.() -> Unit,
) {
    val items = ArrayList<Item>().also { ListScope(it).content() }
    // Items without a key are keyed by position, as in a real lazy list.
    state.keys = items.mapIndexed { i, item -> item.key ?: i }
    EmitNode("LazyColumn", modifier) {
        state.keys.forEachIndexed { i, k -> key(k) { items[i].content(ItemScope) } }
    }
}
