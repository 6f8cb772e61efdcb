package com.calrivik.library.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.DragElement

/** A row of a lazy list that [state] can reorder; [content] is told whether this row is the one being dragged. */
@Composable
fun LazyItemScope.ReorderableItem(state: ReorderableLazyListState, key: Any, content: @Composable (isDragging: Boolean) -> Unit) {
    // The key stays in itemKeys while this row is composed. It leaves when the row is disposed or
    // its key changes.
    DisposableEffect(state, key) {
        state.itemKeys.add(key)
        onDispose { state.itemKeys.remove(key) }
    }
    content(state.isDragging(key))
}

/** The drag handle of the row [key], at [index] among the rows: dragging it moves the row. */
fun Modifier.draggableHandle(
    state: ReorderableLazyListState,
    key: Any,
    index: Int,
    onDragStarted: () -> Unit = {},
    onDragStopped: () -> Unit = {},
): Modifier = this then DragElement(
    onDrag = { delta ->
        if (!state.isDragging(key)) {
            // The first drag event of a gesture starts the drag from this row's index; later
            // events only move it.
            state.onDragStart(key, index)
            onDragStarted()
        }
        state.onDrag(delta)
    },
    onDragStopped = {
        state.onDragStop()
        onDragStopped()
    },
)
