/*
 * Builds the home screen from the view model's state. HomePage shows a spinner while saved
 * locations are still null and EmptyHome when the list is empty. Otherwise it shows the chosen
 * location, gathering its forecast, air quality, selection, nowcast and units into LocationUiState
 * and DisplayUnits. HomeScreen places the locations list beside the forecast on wide windows and
 * in a modal drawer on narrower ones, and both layouts use ForecastScaffold. Stale forecasts are
 * refreshed whenever this screen is started.
 */
package com.calrivik.weather.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DrawerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfoV2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.calrivik.library.ui.AppScaffold
import com.calrivik.library.ui.WindowWidthClass
import com.calrivik.library.ui.appBarScrollBehavior
import com.calrivik.library.ui.rememberDrawerState
import com.calrivik.library.util.NavBackStack
import com.calrivik.weather.R
import com.calrivik.weather.Route
import com.calrivik.weather.domain.WeatherMetric
import com.calrivik.weather.platform.DisplayUnits
import com.calrivik.weather.platform.LocationUiState
import com.calrivik.weather.platform.WeatherActions
import com.calrivik.weather.platform.WeatherViewModel
import com.calrivik.weather.platform.precipitationNowcast
import com.calrivik.weather.platform.rememberPressureUnit
import com.calrivik.weather.platform.rememberRequestDeviceLocation
import com.calrivik.weather.platform.rememberTempUnit
import com.calrivik.weather.platform.rememberUse24Hour
import com.calrivik.weather.platform.rememberWindUnit
import kotlinx.coroutines.launch

/**
 * Shown when no location is saved; it offers the locations route or the device's position, and the
 * locating flag goes to EmptyHomeContent.
 */
@Composable
fun EmptyHome(viewModel: WeatherViewModel, onAddLocation: () -> Unit) {
    val (requestLocation, locating) = rememberRequestDeviceLocation(viewModel)
    AppScaffold(
        stringResource(R.string.app_name),
        scrollBehavior = appBarScrollBehavior(),
    ) { paddingValues ->
        EmptyHomeContent(paddingValues, onAddLocation, requestLocation, locating)
    }
}

/**
 * Both layouts in HomeScreen use this, so the forecast gets the same container color and padding
 * whether the drawer is modal or fixed.
 */
@Composable
fun ForecastScaffold(
    state: LocationUiState,
    units: DisplayUnits,
    actions: WeatherActions,
    drawerState: DrawerState,
    nowcast: String?,
    now: Long,
    onOpenMap: (WeatherMetric, String?) -> Unit,
    modifier: Modifier = Modifier,
) {
    Scaffold(
        modifier = modifier,
        containerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
    ) { paddingValues ->
        ForecastContent(paddingValues, state, units, actions, drawerState, nowcast, now, onOpenMap)
    }
}

@Composable
fun HomePage(backStack: NavBackStack<Route>, viewModel: WeatherViewModel) {
    // A null list means the database has not answered yet, which is kept apart from an empty list,
    // so the empty screen does not flash before saved locations arrive.
    val locations = viewModel.savedLocations.collectAsState().value
    if (locations == null) {
        Scaffold(containerColor = MaterialTheme.colorScheme.surfaceContainerHigh) { paddingValues ->
            Box(Modifier.fillMaxSize().padding(paddingValues), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
        return
    }
    if (locations.isEmpty()) {
        EmptyHome(viewModel, onAddLocation = { backStack.add(Route.Locations) })
        return
    }

    // The initial value is computed only once, from the first location at first composition; if
    // that location is later removed, the next line falls back to whichever location is then
    // first.
    var selectedId by remember { mutableStateOf(locations.first().id) }
    val location = locations.firstOrNull { it.id == selectedId } ?: locations.first()
    val forecasts by viewModel.forecasts.collectAsState()
    val selectedDateOrTime by viewModel.selectedDateOrTime.collectAsState()
    // Null until the view model has put a cached or fetched forecast for this location in its map.
    val forecastState = forecasts[location.id]
    val forecast = forecastState?.forecast

    val lifecycleOwner = LocalLifecycleOwner.current
    // repeatOnLifecycle calls refreshIfStale each time the screen reaches STARTED, and the effect
    // restarts when another location is chosen; each call goes through every saved location but
    // fetches only stale or uncached ones.
    LaunchedEffect(location.id, lifecycleOwner) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.refreshIfStale()
        }
    }

    val context = LocalContext.current
    // The nowcast only makes sense while looking at the live forecast
    val nowcast = if (selectedDateOrTime == null && forecast != null) {
        // A forecast without a 15-minute series makes precipitationNowcast return null, so no
        // nowcast is shown.
        precipitationNowcast(forecast.minutely15, forecast.utcOffsetSeconds, context)
    } else {
        null
    }

    val drawerState = rememberDrawerState()
    val scope = rememberCoroutineScope()
    // DrawerState.close suspends while the drawer animates, so it needs a coroutine.
    val closeDrawer: () -> Unit = { scope.launch { drawerState.close() } }

    val uiState = LocationUiState(
        location,
        forecast,
        forecastState?.airQuality?.current,
        forecastState != null && forecastState.refreshing,
        forecastState?.error,
        selectedDateOrTime,
    )
    val units = DisplayUnits(
        rememberTempUnit(),
        rememberWindUnit(),
        rememberPressureUnit(),
        rememberUse24Hour(),
    )

    // The view model serves as the WeatherActions the forecast calls. Opening the map pushes a
    // route with this location's coordinates, the selected ISO time or date, and the metric's enum
    // name. Picking a location in the drawer sets selectedId.
    HomeScreen(
        uiState,
        units,
        viewModel,
        drawerState,
        nowcast,
        onOpenMap = { metric, time ->
            backStack.add(Route.WeatherMap(location.latitude, location.longitude, time, metric.name))
        },
        drawerContent = {
            LocationsDrawer(backStack, viewModel, location, closeDrawer) { selectedId = it.id }
        },
    )
}

@Composable
fun HomeScreen(
    state: LocationUiState,
    units: DisplayUnits,
    actions: WeatherActions,
    drawerState: DrawerState,
    nowcast: String?,
    now: Long = System.currentTimeMillis() / 1000L,
    onOpenMap: (WeatherMetric, String?) -> Unit,
    drawerContent: @Composable () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // Back closes the drawer only while it is open; at any other time the back press goes to other
    // handlers.
    BackHandler(enabled = drawerState.isOpen) {
        scope.launch { drawerState.close() }
    }

    // The 600 and 840 dp breakpoints sort the window's minimum width into classes; for example,
    // 700 dp is Medium. Only Expanded changes the layout here.
    val minWidthDp = currentWindowAdaptiveInfoV2().windowSizeClass.minWidthDp
    val widthClass = when {
        minWidthDp >= 840 -> WindowWidthClass.Expanded
        minWidthDp >= 600 -> WindowWidthClass.Medium
        else -> WindowWidthClass.Compact
    }

    if (widthClass == WindowWidthClass.Expanded) {
        // Wide layouts keep the location list permanently beside the forecast
        Row(Modifier.fillMaxSize()) {
            // The list takes 35 percent of the width, and the forecast's weight gives it the rest.
            Box(Modifier.fillMaxWidth(0.35f).fillMaxHeight()) {
                drawerContent()
            }
            ForecastScaffold(
                state, units, actions, drawerState, nowcast, now, onOpenMap,
                Modifier.weight(1f).fillMaxHeight(),
            )
        }
        return
    }

    // Gestures are disabled, so swiping never opens or closes the drawer; only calls on
    // drawerState do.
    ModalNavigationDrawer(
        drawerContent = { ModalDrawerSheet { drawerContent() } },
        drawerState = drawerState,
        gesturesEnabled = false,
    ) {
        ForecastScaffold(state, units, actions, drawerState, nowcast, now, onOpenMap)
    }
}
