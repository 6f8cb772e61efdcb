/*
 * Gives a composable an action that adds the device's location, plus a flag that is true while
 * locating runs. If either location permission is already held, the action calls
 * fetchAndSaveLocation at once. Otherwise it asks for coarse location through an activity-result
 * launcher, fetches if the user grants it, and shows a snackbar message through Messenger if not.
 * The flag is Compose state set from fetchAndSaveLocation's callback, so callers recompose when it
 * changes.
 */
package com.calrivik.weather.platform

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.calrivik.library.ui.Messenger
import com.calrivik.library.util.LocalSnackbarHostState
import com.calrivik.weather.R
import com.calrivik.weather.ui.fetchAndSaveLocation
import com.calrivik.weather.ui.hasLocationPermission

@Composable
fun rememberRequestDeviceLocation(
    weatherViewModel: WeatherViewModel
): Pair<() -> Unit, Boolean> {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val snackbarHostState = LocalSnackbarHostState.current
    val messenger = remember(scope, snackbarHostState) {
        Messenger(scope, snackbarHostState)
    }
    // Like scope, this scope is cancelled when this composable leaves the composition, and a fetch
    // started on it stops then.
    val appScope = rememberCoroutineScope()
    val currentLocationLabel = stringResource(R.string.current_location)
    val locationErrorMessage = stringResource(R.string.couldn_t_determine_location)
    val permissionDeniedMessage = stringResource(R.string.location_permission_denied)
    var locating by remember { mutableStateOf(false) }

    // Keyed on everything the lambda captures, so a new context, view model, messenger or label
    // text gives a fresh lambda; writing locating needs no key because it is a state delegate.
    val getLocation: () -> Unit = remember(
        appScope,
        context,
        weatherViewModel,
        currentLocationLabel,
        messenger,
        locationErrorMessage,
    ) {
        {
            fetchAndSaveLocation(
                appScope,
                context,
                weatherViewModel,
                messenger,
                currentLocationLabel,
                locationErrorMessage
            ) { locating = it }
        }
    }

    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) getLocation() else messenger.show(permissionDeniedMessage)
    }

    // hasLocationPermission accepts either the fine or the coarse permission, yet the request asks
    // only for coarse, which is all the fetch path needs.
    val requestDeviceLocation = remember(context, getLocation, launcher) {
        {
            if (context.hasLocationPermission()) {
                getLocation()
            } else {
                launcher.launch(ACCESS_COARSE_LOCATION)
            }
        }
    }

    return requestDeviceLocation to locating
}
