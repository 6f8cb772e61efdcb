package com.calrivik.weather.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.calrivik.library.ui.Messenger
import com.calrivik.weather.platform.LocationProvider
import com.calrivik.weather.platform.WeatherViewModel

/** Saves the device's fix as the one current location, named [locationName], or shows [failureMessage] when there is no fix. */
suspend fun requestDeviceLocation(
    context: Context,
    viewModel: WeatherViewModel,
    locationName: String,
    messenger: Messenger,
    failureMessage: String,
    loadingState: MutableState<Boolean>,
) {
    // Suspends until the provider answers. Null means there is no fix.
    val location = LocationProvider.currentLocation(context)
    if (location != null) {
        // The fix is saved under the given name.
        viewModel.addLocation(location.latitude, location.longitude, locationName)
    } else {
        messenger.show(failureMessage)
    }
    // Loading is cleared whether a location was added or the failure message was shown.
    loadingState.value = false
}
