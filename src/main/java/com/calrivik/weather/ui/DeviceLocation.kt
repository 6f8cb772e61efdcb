package com.calrivik.weather.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import com.calrivik.library.ui.Messenger
import com.calrivik.weather.platform.WeatherViewModel
import kotlinx.coroutines.CoroutineScope

/** True when either location permission is granted; LocationProvider needs no more. */
fun Context.hasLocationPermission(): Boolean =
    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

/** Starts adding the device's location on [scope], reporting through [onLocating] while it is in progress. */
fun fetchAndSaveLocation(
    scope: CoroutineScope,
    context: Context,
    viewModel: WeatherViewModel,
    messenger: Messenger,
    locationName: String,
    failureMessage: String,
    onLocating: (Boolean) -> Unit,
) {
    // The trailing call runs the action straight away.
    LocateDeviceAction(scope, LocatingState(onLocating), context, viewModel, locationName, messenger, failureMessage)()
}

/** The in-progress flag that LocateDeviceAction sets and clears, forwarded to a callback. */
private class LocatingState(private val onLocating: (Boolean) -> Unit) : MutableState<Boolean> {
    /**
     * The flag starts false. Every assignment, even of the same value, reaches onLocating.
     */
    override var value: Boolean = false
        set(value) {
            field = value
            onLocating(value)
        }

    override fun component1() = value
    /**
     * Destructuring yields the value and a setter that goes through the same callback.
     */
    override fun component2(): (Boolean) -> Unit = { value = it }
}
