package com.calrivik.weather.ui

import androidx.compose.runtime.MutableState
import com.calrivik.library.ui.ReorderableLazyListState
import com.calrivik.weather.platform.LocationRow
import com.calrivik.weather.platform.LocationsUiState
import kotlinx.coroutines.CoroutineScope

/**
 * Skipping the copy during a drag keeps incoming state from overwriting a reorder that is still in
 * progress.
 */
internal class LocationsScreen5Coroutine(private val reorderState: ReorderableLazyListState, private val state: LocationsUiState, private val localData: MutableState<List<LocationRow>>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The local rows follow the UI state only while no row is being dragged.
        if (!reorderState.isAnyItemDragging) localData.value = state.rows
    }

}
