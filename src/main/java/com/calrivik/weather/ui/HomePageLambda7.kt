/*
 * Reacts to the result map of a location permission request. If any entry is granted, it sets
 * requesting to true and launches addSavedLocationFromGPS on the given scope; otherwise it shows a
 * short toast. Both classId cases run the same steps.
 */
package com.calrivik.weather.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.calrivik.weather.platform.WeatherViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HomePageLambda7(
    private val scope: CoroutineScope,
    private val context: Context,
    private val requesting: MutableState<Boolean>,
    private val vm: WeatherViewModel,
    private val classId: Int
) : Function1<Map<String, Boolean>, Any?> {

    override fun invoke(perms: Map<String, Boolean>) {

        when (classId) {
            0 -> {
                // An empty map counts as denied, because any finds no true value.
                if (perms.values.any { it }) {
                    // requesting is set before the coroutine starts, so it is already true while
                    // the location is fetched.
                    requesting.value = true
                    scope.launch {
                        vm.addSavedLocationFromGPS(context)
                    }
                } else {
                    Toast.makeText(context, "Location permission denied", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                if (perms.values.any { it }) {
                    requesting.value = true
                    scope.launch {
                        vm.addSavedLocationFromGPS(context)
                    }
                } else {
                    Toast.makeText(context, "Location permission denied", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

}
