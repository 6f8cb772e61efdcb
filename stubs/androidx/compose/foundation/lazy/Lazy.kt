// Stand-in for androidx.compose.foundation.lazy: lazy rows and columns compose every item (nothing is measured, so
// nothing is left out); the list state keeps the index scrolled to and reports the items as laid out one after
// another, each LazyListState.ITEM_SIZE pixels long (drag-to-reorder reads that layout).
package androidx.compose.foundation.lazy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Stable
import androidx.compose.runtime.call
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.LayoutElement
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.EmitNode

interface LazyItemScope {
    fun Modifier.animateItem(): Modifier = this then LayoutElement("animateItem")
}

private object LazyItemScopeInstance : LazyItemScope

/** Collects the items of a lazy list, with their keys; they are composed in order. */
class LazyListScope internal constructor() {
    internal val items = ArrayList<@Composable LazyItemScope.() -> Unit>()
    internal val keys = ArrayList<Any?>()

    fun item(key: Any? = null, content: @Composable LazyItemScope.() -> Unit) {
        items.add(content)
        keys.add(key)
    }
}

fun <T> LazyListScope.items(items: List<T>, key: ((T) -> Any)? = null, itemContent: @Composable LazyItemScope.(T) -> Unit) {
    items.forEach { item(key?.invoke(it)) { itemContent(it) } }
}

fun <T> LazyListScope.itemsIndexed(
    items: List<T>,
    key: ((Int, T) -> Any)? = null,
    itemContent: @Composable LazyItemScope.(Int, T) -> Unit,
) {
    items.forEachIndexed { index, it -> item(key?.invoke(index, it)) { itemContent(index, it) } }
}

class LazyListItemInfo(val index: Int, val key: Any, val offset: Int, val size: Int)

class LazyListLayoutInfo(val visibleItemsInfo: List<LazyListItemInfo>)

@Stable
class LazyListState(firstVisibleItemIndex: Int = 0) {
    var firstVisibleItemIndex by mutableIntStateOf(firstVisibleItemIndex)
        private set

    internal var keys: List<Any> = emptyList()

    /**
     * Lists every item, each ITEM_SIZE pixels long, unlike Compose, which lists only the visible
     * items at their measured sizes.
     */
    val layoutInfo: LazyListLayoutInfo
        get() = LazyListLayoutInfo(keys.mapIndexed { i, key -> LazyListItemInfo(i, key, i * ITEM_SIZE, ITEM_SIZE) })

    /**
     * Sets the index at once, unlike Compose, which animates the scroll and suspends until it
     * ends.
     */
    suspend fun animateScrollToItem(index: Int) {
        firstVisibleItemIndex = index
    }

    companion object {
        const val ITEM_SIZE = 100
    }
}

@Composable
fun rememberLazyListState(): LazyListState = remember { LazyListState() }

/** Compiled form of rememberLazyListState(). */
fun rememberLazyListState(composer: Composer): LazyListState = composer.call { rememberLazyListState() }

@Composable
internal fun LazyList(kind: String, modifier: Modifier, content: LazyListScope.() -> Unit, state: LazyListState? = null) {
    val scope = LazyListScope().apply(content)
    // Items without a key are keyed by their position, as in a real lazy list.
    val keys = scope.keys.mapIndexed { index, key -> key ?: index }
    state?.keys = keys
    EmitNode(kind, modifier) {
        scope.items.forEachIndexed { index, itemContent -> androidx.compose.runtime.key(keys[index]) { LazyItemScopeInstance.itemContent() } }
    }
}

@Composable
fun LazyRow(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(),
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    content: LazyListScope.() -> Unit,
) = LazyList("LazyRow", modifier, content, state)

@Composable
fun LazyColumn(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(),
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    content: LazyListScope.() -> Unit,
) = LazyList("LazyColumn", modifier, content, state)
