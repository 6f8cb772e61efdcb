/*
 * Fills a lazy list with the locations content: an optional current-location entry first, then the
 * saved rows from localItems. The class only passes its held callbacks and states along. The rows'
 * click, long-press and drag behaviour come from reorderableLocationItems, which receives the
 * localItems state itself rather than the snapshot read here.
 */
package com.calrivik.weather.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import com.calrivik.library.ui.ReorderableLazyListState
import com.calrivik.weather.data.SavedLocation
import com.calrivik.weather.platform.LocationRow
import com.calrivik.weather.platform.LocationsUiState

internal class LocationsScreenLambda7(private val localItems: MutableState<List<LocationRow>>, private val onAdd: () -> Unit, private val state: LocationsUiState, private val dragDropState: ReorderableLazyListState, private val onLocationSelect: (SavedLocation) -> Unit, private val longPressedLocation: MutableState<SavedLocation?>, private val hapticFeedback: HapticFeedback) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
            // Read once per call, and only the current-location check uses this snapshot.
            val rows = localItems.value
            // The current-location entry is shown only while no row is the current location.
            if (rows.none { it.location.isCurrent }) {
                // animateItem lets the lazy list animate this entry when it is added, removed or
                // moved.
                scope.item { Column(Modifier.animateItem().fillMaxWidth()) {
                    // The entry's click runs onAdd.
                    CurrentLocationSetting(onClick = onAdd, state = state)
                } }
            }
            // The rows: select on click, the remove sheet on long-press, reordered by their drag handles.
            scope.reorderableLocationItems(localItems, dragDropState, state, onLocationSelect, longPressedLocation, hapticFeedback)
    }

}
