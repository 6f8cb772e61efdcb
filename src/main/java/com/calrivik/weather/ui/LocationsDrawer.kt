@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.calrivik.weather.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.currentComposer
import com.calrivik.library.util.NavBackStack
import com.calrivik.weather.Route
import com.calrivik.weather.data.SavedLocation
import com.calrivik.weather.platform.WeatherViewModel

/** The home page's list of locations: picking one reports it to [onSelect], then closes the drawer. */
@Composable
fun LocationsDrawer(
    backStack: NavBackStack<Route>,
    viewModel: WeatherViewModel,
    location: SavedLocation,
    closeDrawer: () -> Unit,
    onSelect: (SavedLocation) -> Unit,
) {
    // A pick first reports the location and then closes the drawer. Back only closes the drawer.
    LocationsPage(backStack, viewModel, location, { onSelect(it); closeDrawer() }, closeDrawer)
}

/** The saved locations with their weather, [location] marked; the compiled form does the work. */
@Composable
fun LocationsPage(
    backStack: NavBackStack<Route>,
    viewModel: WeatherViewModel,
    location: SavedLocation?,
    onSelectLocation: (SavedLocation) -> Unit,
    onBack: () -> Unit,
) {
    // Passes the current composer and changed flags of 0. That leaves every argument to be
    // compared against the previous pass.
    LocationsPage(backStack, viewModel, location, onSelectLocation, onBack, currentComposer as GapComposer, 0)
}
