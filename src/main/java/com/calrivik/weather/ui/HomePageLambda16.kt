/*
 * Supplies two composable bodies selected by classId. With 0 it fills a row with a small spinner
 * and "Locating…" while the Boolean in state is true, and "Use current location" otherwise. Any
 * other id renders a navigation entry under a lifecycle owner built from the list of keys held in
 * state.
 */
package com.calrivik.weather.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.rememberLifecycleOwner
import androidx.navigation3.runtime.NavEntry

private class HomePageLambda16(val state: MutableState<*>, val classId: Int) {
    @Composable
    operator fun invoke(p1: Any?) {
        when (classId) {
            0 -> {
                p1 as RowScope
                // In this branch state must hold a Boolean; any other value makes the cast throw.
                val loading = state.value as Boolean
                if (loading) CircularProgressIndicator(
                    modifier = Modifier.padding(end = 8.dp),
                    strokeWidth = 2.dp
                )
                Text(if (loading) "Locating…" else "Use current location")
            }
            else -> {
                val entry = p1 as NavEntry<*>
                val activeKeys = state.value as List<*>
                // Keyed on entry, so the predicate is rebuilt only when a different entry is
                // passed in.
                val isEntryKey = remember(entry) { { key: Any? -> entry.contentKey == key } }
                // Entries matching a key in the list are resumed, all others are held at CREATED
                val lifecycleState = if (activeKeys.any(isEntryKey)) Lifecycle.State.RESUMED else Lifecycle.State.CREATED
                val lifecycleOwner = rememberLifecycleOwner(lifecycleState)
                // Code inside the entry that reads LocalLifecycleOwner sees this owner rather than
                // the outer one.
                CompositionLocalProvider(LocalLifecycleOwner provides lifecycleOwner) {
                    entry.Content()
                }
            }
        }
    }
}
