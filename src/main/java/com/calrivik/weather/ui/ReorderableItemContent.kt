/*
 * Adds one reorderable row per saved location to a lazy list, reading a mutable local copy of the
 * rows so their order can change during a drag. Each row is wrapped in ReorderableItem, keyed by
 * location id, which reports whether that row is being dragged, and that flag animates a shadow. A
 * tap calls onLocationSelect and a long press stores the location in longPressedLocation. A drag
 * handle with haptic feedback at drag start and end is shown only when more than one row exists.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.calrivik.weather.ui

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.motionScheme
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.unit.dp

import com.calrivik.library.ui.ReorderableItem
import com.calrivik.library.ui.ReorderableLazyListState
import com.calrivik.library.ui.draggableHandle
import com.calrivik.weather.data.SavedLocation
import com.calrivik.weather.platform.LocationRow
import com.calrivik.weather.platform.LocationsUiState
import com.calrivik.weather.ui.components.LocationItem

/**
 * Must be called from a lazy list's content block. A row is marked active when its id equals
 * state.activeLocationId.
 */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
internal fun LazyListScope.reorderableLocationItems(
    localData: MutableState<List<LocationRow>>,
    reorderState: ReorderableLazyListState,
    state: LocationsUiState,
    onLocationSelect: (SavedLocation) -> Unit,
    longPressedLocation: MutableState<SavedLocation?>,
    haptics: HapticFeedback,
) {
    // Iterates the local copy rather than the UI state, so the list can be reordered while
    // dragging and before the new order is saved. Items are keyed by location id, as the reorder
    // state keys them.
    itemsIndexed(localData.value, key = { _, row -> row.location.id }) { idx, row ->
        val loc = row.location
        // The key passed here must be the same loc.id used as the item key, so the reorder state
        // can find this row while it moves.
        ReorderableItem(reorderState, loc.id) { isDragging ->
            // Lift the dragged row with an animated shadow.
            val elevation by animateDpAsState(
                if (isDragging) 6.dp else 0.dp,
                MaterialTheme.motionScheme.defaultSpatialSpec(),
            )
            // Arguments in order: location, description, weather code, day flag, active flag, tap
            // and long-press callbacks, the shadow modifier, then the optional handle content.
            LocationItem(
                loc,
                row.description,
                row.weatherCode,
                row.isDay,
                loc.id == state.activeLocationId,
                { onLocationSelect(loc) },
                { longPressedLocation.value = loc },
                Modifier.shadow(elevation, MaterialTheme.shapes.extraLarge),
                // Drag handle only when there is more than one location to reorder.
                if (localData.value.size > 1) {
                    {
                        // The click does nothing. The button only hosts draggableHandle, which
                        // gets the row's id and its current index in localData so the drag starts
                        // from the right position.
                        IconButton(
                            onClick = {},
                            modifier = Modifier.draggableHandle(
                                reorderState,
                                loc.id,
                                idx,
                                onDragStarted = {
                                    haptics.performHapticFeedback(HapticFeedbackType.GestureThresholdActivate)
                                },
                                onDragStopped = {
                                    haptics.performHapticFeedback(HapticFeedbackType.GestureEnd)
                                },
                            ),
                        ) {
                            Icon(Icons.Default.Menu, contentDescription = null)
                        }
                    }
                } else null,
                currentComposer as GapComposer,
                0,
            )
        }
    }
}
