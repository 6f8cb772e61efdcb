/*
 * Shows the page for the last route on a back stack that starts at Home, inside one scaffold whose
 * snackbar host reaches every page through LocalSnackbarHostState. Pages get the stack and push
 * routes onto it; the system back press and the Locations page's two callbacks pop it.
 */
package com.calrivik.weather

import androidx.activity.compose.BackHandler
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import com.calrivik.library.util.LocalSnackbarHostState
import com.calrivik.library.util.NavBackStack
import com.calrivik.weather.platform.WeatherViewModel
import com.calrivik.weather.ui.HomePage
import com.calrivik.weather.ui.LocationsPage
import com.calrivik.weather.ui.SearchLocationPage
import com.calrivik.weather.ui.WeatherMapPage

/** The app's navigation: a back stack of routes that starts at Home, under one snackbar host. */
@Composable
fun WeatherViewModel.Navigation() {
    // The stack is remembered and backed by a snapshot list, so it survives recomposition and each
    // add or pop recomposes the when below.
    val backStack = remember { NavBackStack<Route>(Route.Home) }
    val snackbarHostState = remember { SnackbarHostState() }
    // Enabled only while more than the start screen is open, so at Home the back press is left to
    // the next handler.
    BackHandler(enabled = backStack.backStack.size > 1) { backStack.pop() }
    Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) {
        CompositionLocalProvider(LocalSnackbarHostState provides snackbarHostState) {
            when (val route = backStack.backStack.last()) {
                Route.Home -> HomePage(backStack, this)
                Route.Locations -> LocationsPage(backStack, this, null, { backStack.pop() }, { backStack.pop() })
                Route.SearchLocation -> SearchLocationPage(backStack, this)
                is Route.WeatherMap -> WeatherMapPage(backStack, route.latitude, route.longitude, route.time, route.metricName)
            }
        }
    }
}
