/*
 * Adapts ForecastColumn's map callback, which gives a metric and the current selection, into
 * onOpenMap's metric and optional ISO string, and passes every other argument through unchanged.
 */
package com.calrivik.weather.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import com.calrivik.weather.domain.SelectedDateOrTime
import com.calrivik.weather.domain.WeatherMetric
import com.calrivik.weather.platform.DisplayUnits
import com.calrivik.weather.platform.LocationUiState
import com.calrivik.weather.platform.WeatherActions

/** The forecast page's body (see [ForecastColumn]); a metric graph opens the map at the selected hour or day. */
@Composable
fun ForecastContent(
    paddingValues: PaddingValues,
    state: LocationUiState,
    units: DisplayUnits,
    actions: WeatherActions,
    drawerState: DrawerState,
    nowcast: String?,
    now: Long,
    onOpenMap: (WeatherMetric, String?) -> Unit,
) {
    // Only the selection's text reaches the map: a time selection gives its ISO time, a day
    // selection gives its ISO date, and no selection gives null.
    ForecastColumn(state, units, actions, drawerState, paddingValues, nowcast, now) { metric, selection ->
        onOpenMap(
            metric,
            when (selection) {
                is SelectedDateOrTime.Time -> selection.isoTime
                is SelectedDateOrTime.Day -> selection.isoDate
                null -> null
            },
        )
    }
}
