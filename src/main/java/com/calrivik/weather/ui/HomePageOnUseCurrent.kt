/*
 * Asks the location provider for the device's position and, if one comes back, stores its latitude
 * and longitude as the model's current location; otherwise it can show a short toast. The
 * requesting flag is cleared at the end so UI waiting on it can re-enable.
 */
package com.calrivik.weather.ui

import android.content.Context
import android.location.Location
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.calrivik.weather.platform.LocationProvider
import com.calrivik.weather.platform.WeatherViewModel

suspend fun onUseCurrentLocation(
        context: Context,
        model: WeatherViewModel,
        requesting: MutableState<Boolean>,
        showToastOnFailure: Boolean = true
) {
    val loc: Location? = LocationProvider.currentLocation(context)
    if (loc != null) {
        model.setCurrentLocation(loc.latitude, loc.longitude)
    } else if (showToastOnFailure) {
        Toast.makeText(context, "Couldn't determine location", Toast.LENGTH_SHORT).show()
    }
    // Reached after success or failure alike, but not if currentLocation throws.
    requesting.value = false
}
