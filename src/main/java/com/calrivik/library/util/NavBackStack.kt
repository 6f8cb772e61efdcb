package com.calrivik.library.util

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList

/** The screens in the order they were opened; the last is shown. The first one is never popped. */
class NavBackStack<T : Any>(start: T) {
    val backStack: SnapshotStateList<T> = mutableStateListOf(start)

    fun add(route: T) {
        backStack.add(route)
    }

    /** Goes back one screen; false when only the start screen is left. */
    fun pop(): Boolean {
        // Keeps the start screen, so the list is never empty and last() always finds an entry.
        if (backStack.size <= 1) return false
        backStack.removeAt(backStack.lastIndex)
        return true
    }
}
