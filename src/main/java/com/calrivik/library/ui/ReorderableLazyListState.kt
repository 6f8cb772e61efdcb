/*
 * Tracks one drag at a time over a LazyListState: onDragStart records the row, onDrag turns
 * accumulated pixel deltas into index moves reported through onMoveInternal, and onDragStop clears
 * everything. The drag fields are Compose snapshot state, so readers recompose when they change.
 */
package com.calrivik.library.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class ReorderableLazyListState(
    private val lazyListState: LazyListState,
    val onMoveInternal: (from: Int, to: Int) -> Unit
) {
    private var draggingKey by mutableStateOf<Any?>(null)
    var isAnyItemDragging by mutableStateOf(false)
        private set

    private var draggingIndex by mutableIntStateOf(-1)
    private var draggingOffset by mutableFloatStateOf(0f)

    fun move(toIndex: Int) {
        val from = draggingIndex
        // Ignores calls with no active drag, no change of index, or a negative target.
        if (from == -1 || toIndex == from || toIndex < 0) return
        onMoveInternal(from, toIndex)
        draggingIndex = toIndex
    }

    /** Keys of the rows that can be reordered (ReorderableItem adds them). */
    internal val itemKeys = HashSet<Any>()

    fun isDragging(key: Any): Boolean = draggingKey == key

    fun onDragStart(key: Any, index: Int) {
        draggingKey = key
        draggingIndex = index
        draggingOffset = 0f
        isAnyItemDragging = true
    }

    /** Moves the dragged row one slot for each full row height it has been dragged past, within the rows. */
    fun onDrag(delta: Float) {
        if (draggingIndex == -1) return
        draggingOffset += delta
        val rows = lazyListState.layoutInfo.visibleItemsInfo.filter { it.key in itemKeys }
        // Returns early, keeping the offset already added, when the dragged row is not among the
        // visible reorderable rows.
        val size = rows.firstOrNull { it.key == draggingKey }?.size ?: return
        // Example: index 2, offset 130 and row size 60 give 2 + 2 = 4, clamped to the last row;
        // subtracting 120 leaves offset 10 for the next call.
        val to = (draggingIndex + (draggingOffset / size).toInt()).coerceIn(0, rows.lastIndex)
        draggingOffset -= (to - draggingIndex) * size
        move(to)
    }

    fun onDragStop() {
        draggingKey = null
        draggingIndex = -1
        draggingOffset = 0f
        isAnyItemDragging = false
    }
}
