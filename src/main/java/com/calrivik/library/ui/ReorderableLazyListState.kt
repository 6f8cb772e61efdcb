package com.calrivik.library.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Tracks which list item is being dragged and forwards moves to the owner callback.
 */
class ReorderableLazyListState(
    lazyListState: LazyListState,
    val onMoveInternal: (from: Int, to: Int) -> Unit
) {
    private var draggingKey by mutableStateOf<Any?>(null)
    private var isAnyItemDragging by mutableStateOf(false)

    /**
     * -1 means no drag is in progress; move does nothing in that state.
     */
    private var draggingIndex by mutableIntStateOf(-1)
    private var draggingOffset by mutableFloatStateOf(0f)

    fun move(toIndex: Int) {
        val from = draggingIndex
        // Moves with no drag, to the same slot or to a negative index are ignored; no upper bound
        // is checked here.
        if (from == -1 || toIndex == from || toIndex < 0) return
        onMoveInternal(from, toIndex)
        // The dragged index follows the item, so the next move starts from its new slot.
        draggingIndex = toIndex
    }
}
