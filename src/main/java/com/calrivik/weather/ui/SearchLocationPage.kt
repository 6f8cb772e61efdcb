/*
 * Searches places as the user types. The query field feeds a debounced geocoding search whose hits
 * are listed with their country and, when present, current weather. Picking a hit saves it through
 * the view model and pops the page. With an empty query, a card offers the device location
 * instead. The query, results, searching flag and reverseNames live in remembered state that the
 * effects write and the list reads.
 */
package com.calrivik.weather.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.calrivik.library.util.NavBackStack
import com.calrivik.weather.R
import com.calrivik.weather.Route
import com.calrivik.weather.data.Coordinates
import com.calrivik.weather.data.GeocodedLocation
import com.calrivik.weather.data.weatherConditionName
import com.calrivik.weather.domain.formatTemperatureCompact
import com.calrivik.weather.network.WeatherApi
import com.calrivik.weather.platform.WeatherViewModel
import com.calrivik.weather.platform.rememberRequestDeviceLocation
import com.calrivik.weather.platform.rememberTempUnit
import java.io.IOException
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@Composable
fun SearchLocationPage(
    backStack: NavBackStack<Route>,
    weatherViewModel: WeatherViewModel
) {
    var query by remember { mutableStateOf("") }
    var results by remember { mutableStateOf<List<GeocodedLocation>>(emptyList()) }
    var searching by remember { mutableStateOf(false) }
    // Names shown next to each result's coordinates.
    var reverseNames by remember { mutableStateOf<Map<Coordinates, String>>(emptyMap()) }
    val unit = rememberTempUnit()

    // Search as the user types, debounced.
    LaunchedEffect(Unit) {
        // Keyed on Unit, one collector lives for the whole page. snapshotFlow turns query edits
        // into a flow, debounce waits for 350 ms without typing, and collectLatest cancels a
        // search still running when a newer query arrives.
        snapshotFlow { query }
            .debounce(350)
            .distinctUntilChanged()
            .collectLatest { q ->
                results = emptyList()
                // Results are cleared before each new query. A blank query ends here with
                // searching false and an empty list.
                searching = q.isNotBlank()
                if (searching) {
                    // A failed search shows no results.
                    results = try { WeatherApi.geocode(q, 10).results } catch (e: IOException) { emptyList() }
                        .map { GeocodedLocation(it.name, it.country.orEmpty(), Coordinates(it.latitude, it.longitude)) }
                    // If a newer query cancels the collector before this line, that query resets
                    // searching itself.
                    searching = false
                }
            }
    }

    // Drop names of locations that are no longer among the results.
    LaunchedEffect(results) {
        // Keys are compared with the current results by coordinate equality, so an empty result
        // list empties the map.
        reverseNames = reverseNames.filterKeys { key -> results.any { it.coordinates == key } }
    }

    Surface(
        shape = MaterialTheme.shapes.extraLarge,
        color = MaterialTheme.colorScheme.surfaceContainer,
        tonalElevation = 0.dp,
    ) {
        // This is the same pair that LocationsPage takes apart as the request action and its
        // locating flag.
        val requestDeviceLocation = rememberRequestDeviceLocation(weatherViewModel)
        val currentLocationLabel = stringResource(R.string.current_location)
        Column(Modifier.padding(8.dp)) {
            Row(
                Modifier.padding(horizontal = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(onClick = { backStack.pop() }) {
                    Icon(Icons.AutoMirrored.Default.ArrowBack, null)
                }
                Spacer(Modifier.size(8.dp))
                TextField(
                    value = query,
                    onValueChange = { query = it },
                    modifier = Modifier.weight(1f),
                    placeholder = { Text(stringResource(R.string.search_for_a_city)) },
                )
                // Clearing shows the device-location card at once. The result list empties after
                // the debounce, when the blank query reaches the collector.
                IconButton(onClick = { query = "" }) {
                    Icon(Icons.Default.Cancel, null)
                }
            }
            if (query == "") {
                UseDeviceLocationCard(requestDeviceLocation.first, requestDeviceLocation.second)
            }
            LazyColumn(Modifier.padding(8.dp)) {
                items(results) { r ->
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .clip(MaterialTheme.shapes.large)
                            .clickable {
                                // Save the name shown next to the result when there is one.
                                weatherViewModel.viewModelScope.launch {
                                    // The save runs in viewModelScope because backStack.pop()
                                    // below leaves the page right away, and that scope is not tied
                                    // to the page's composition.
                                    val displayed = reverseNames[r.coordinates].orEmpty()
                                    // A blank or missing shown name keeps the geocoded name. With
                                    // no entry for the coordinates, displayed is empty and the
                                    // saved copy keeps r.name.
                                    val saved = r.copy(name = displayed.ifBlank { r.name })
                                    weatherViewModel.setAndUpdateLocation(saved)
                                }
                                backStack.pop()
                            } then Modifier.padding(8.dp),
                    ) {
                        Column {
                            // A hit with a blank name is labelled as the current location.
                            Text(r.name.ifBlank { currentLocationLabel })
                            val weather = r.current_weather
                            // Empty parts are left out and the rest are joined with bullets. A
                            // shown name of the form town, region gives region, and one with no
                            // comma falls back to country. With no weather, the second part is a
                            // dash while searching and absent otherwise.
                            val subtitle = listOfNotNull(
                                // The region part of the shown name when available, else country.
                                reverseNames[r.coordinates]
                                    ?.substringAfter(", ", "")?.ifBlank { null }
                                    ?: r.country.ifBlank { null },
                                // Placeholder while a search is running.
                                weather?.let {
                                    "${formatTemperatureCompact(it.temperature, unit)} • ${it.weathercode.weatherConditionName}"
                                } ?: if (searching) "—" else null,
                            ).joinToString(" • ")
                            // With both parts absent the subtitle is empty and no second line is
                            // drawn.
                            if (subtitle.isNotBlank()) {
                                Text(
                                    subtitle,
                                    style = MaterialTheme.typography.bodySmall,
                                    color = MaterialTheme.colorScheme.onSurfaceVariant
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
