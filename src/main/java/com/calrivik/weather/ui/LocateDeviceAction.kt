/*
 * A no-argument function object that raises the isLocating flag and then launches
 * requestDeviceLocation on the given scope, handing it the stored context, view model, names,
 * messenger and the same flag.
 */
package com.calrivik.weather.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.calrivik.library.ui.Messenger
import com.calrivik.weather.platform.WeatherViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Marks the location request as in progress and starts it on [scope].
 */
class LocateDeviceAction(
    val scope: CoroutineScope,
    val isLocating: MutableState<Boolean>,
    val context: Context,
    val viewModel: WeatherViewModel,
    val locationName: String,
    val messenger: Messenger,
    val failureMessage: String,
) : () -> Unit {
    override fun invoke() {
        // Set before launching, so the in-progress state is visible even before the coroutine
        // starts running.
        isLocating.value = true
        scope.launch {
            requestDeviceLocation(context, viewModel, locationName, messenger, failureMessage, isLocating)
        }
    }
}
