/*
 * Shows a tappable "use my current location" card that swaps its location icon for a wavy progress
 * spinner while a device fix is in progress. CurrentLocationSetting feeds that flag from the
 * locations UI state and adds a gap below the card, so it can head the locations list.
 */
package com.calrivik.weather.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MyLocation
import androidx.compose.material3.CircularWavyProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.surfaceBright
import androidx.compose.material3.titleMediumEmphasized
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calrivik.weather.R
import com.calrivik.weather.platform.LocationsUiState

/**
 * Tapping only calls onClick. The card keeps no state of its own, and whether it shows the spinner
 * depends only on locating.
 */
@Composable
fun UseDeviceLocationCard(
    onClick: () -> Unit,
    locating: Boolean,
) {
    val shape = MaterialTheme.shapes.extraLarge
    // The same extraLarge shape is used both for the clip and for the Surface, so the tap ripple
    // is cut to the card's rounded corners.
    Surface(
        onClick = onClick,
        modifier = Modifier.clip(shape),
        shape = MaterialTheme.shapes.extraLarge,
        color = MaterialTheme.colorScheme.surfaceBright,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The spinner and the icon are both 24dp, so the label does not shift when locating
            // flips.
            if (locating) {
                CircularWavyProgressIndicator(modifier = Modifier.size(24.dp))
            } else {
                // contentDescription is null because the text label beside the icon already names
                // the action.
                Icon(
                    Icons.Default.MyLocation,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = MaterialTheme.colorScheme.onSurface,
                )
            }
            Spacer(Modifier.width(12.dp))
            Text(
                stringResource(R.string.use_my_current_location),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleMediumEmphasized,
            )
        }
    }
}

/** The "use my location" entry at the top of the locations list. */
@Composable
fun CurrentLocationSetting(onClick: () -> Unit, state: LocationsUiState) {
    // deviceLocationLoading from LocationsUiState is the only part of the state this entry reads.
    UseDeviceLocationCard(onClick, state.deviceLocationLoading)
    // The 8dp spacer separates this card from whatever the list places after it.
    Spacer(Modifier.height(8.dp))
}
