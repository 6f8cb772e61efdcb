/*
 * Wraps a call to LocationPage in a composable object that holds the back stack, view model, saved
 * location, drawer state and padding, passing the same five values on each invocation.
 */
package com.calrivik.weather.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.navigation3.runtime.NavKey
import com.calrivik.library.util.NavBackStack
import com.calrivik.weather.data.SavedLocation
import com.calrivik.weather.platform.WeatherViewModel

private class HomePageLambda17(val stack: NavBackStack<NavKey>, val model: WeatherViewModel, val location: SavedLocation, val state: DrawerState, val values: PaddingValues) {
    @Composable
    operator fun invoke() {
        LocationPage(stack, model, location, state, values)
    }
}
