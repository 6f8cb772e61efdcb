/*
 * Renders the weather screen for one location: a search bar, then either a loading or error state
 * or the forecast view with a selection banner, a current-conditions card, a summary, hourly and
 * daily lists and detail blocks, all inside a pull-to-refresh container. The central step works
 * out `conditions` from the forecast response and the user's selection. It either takes the
 * current block, rebuilds a Current from one hourly slot, or builds a whole-day block from the
 * daily arrays and the hourly samples of that date. Tapping a detail block stores a metric in
 * local state, which opens a graph sheet for that metric. Choosing an entry in that sheet reports
 * it through onMetricSelected and clears the state.
 */
package com.calrivik.weather.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Layers
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.Icon
import androidx.compose.material3.LoadingIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calrivik.weather.R
import com.calrivik.weather.domain.ResolvedConditions
import com.calrivik.weather.domain.SelectedDateOrTime
import com.calrivik.weather.domain.WeatherMetric
import com.calrivik.weather.domain.metricValueFormatter
import com.calrivik.weather.domain.parseLocalIsoToEpochSec
import com.calrivik.weather.domain.resolveCurrent
import com.calrivik.weather.domain.seriesFor
import com.calrivik.weather.network.Current
import com.calrivik.weather.platform.DisplayUnits
import com.calrivik.weather.platform.LocationUiState
import com.calrivik.weather.platform.WeatherActions
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Selection, refresh and clearing are not stored here. They go through `actions`, and the new
 * state returns as `state.selected`, so the hourly and daily cards and the banner all read that
 * one value.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun ForecastColumn(
    state: LocationUiState,
    units: DisplayUnits,
    actions: WeatherActions,
    drawerState: DrawerState,
    values: PaddingValues,
    nowcast: String?,
    now: Long,
    onMetricSelected: (WeatherMetric, SelectedDateOrTime?) -> Unit,
) {
    val scrollState = rememberScrollState()
    // Holds the metric of the block the user tapped in WeatherBlocks. It is null whenever the
    // graph sheet is closed, and both onSelect and onDismiss set it back to null.
    var selectedMetric by remember { mutableStateOf<WeatherMetric?>(null) }
    val response = state.forecast
    val selectedDateOrTime = state.selected
    // The refresh callback always passes true to refreshAll. The spinner follows state.refreshing,
    // not any local flag.
    PullToRefreshBox(
        isRefreshing = state.refreshing,
        onRefresh = { actions.refreshAll(true) },
    ) {
        val temperatureUnit = units.temperature
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(scrollState),
        ) {
            // Drawn before the `when`, so the search bar stays on screen in the loading and error
            // states as well as with a loaded forecast.
            MainSearchBar(values, drawerState, state.location)

            when {
                // With no forecast yet, a stored error message takes the place of the loading
                // indicator. Once a response exists, the error is not shown here.
                response == null -> Box(
                    Modifier
                        .fillMaxSize()
                        .padding(top = 64.dp),
                    contentAlignment = Alignment.TopCenter,
                ) {
                    val error = state.error
                    if (error != null) {
                        Text(
                            error,
                            color = MaterialTheme.colorScheme.error,
                        )
                    } else {
                        LoadingIndicator()
                    }
                }

                else -> {
                    val hourly = response.hourly
                    val current = response.current
                    val utcOffsetSeconds = response.utcOffsetSeconds
                    val dailyResp = response.daily
                    // Conditions for the selected hour or day; falls back to the current conditions
                    // when the selection is not found in the forecast.
                    val conditions = if (current == null) null else when (val sel = selectedDateOrTime) {
                        // With no selection, the card and blocks show the current conditions as
                        // resolveCurrent builds them.
                        null -> resolveCurrent(response, current)

                        is SelectedDateOrTime.Time -> {
                            // Needs an exact string match against the hourly time list, while the
                            // daily index below uses only the date part before 'T'. A time that is
                            // missing from the hourly list falls back to current conditions, even
                            // if its date exists.
                            val idx = hourly?.time?.indexOf(sel.isoTime)?.takeIf { it >= 0 }
                            val day = dailyResp?.time?.indexOf(sel.isoTime.substringBefore('T'))
                                ?.takeIf { it >= 0 }
                            if (hourly == null || idx == null) {
                                resolveCurrent(response, current)
                            } else {
                                // Each field reads the hourly list at idx and falls back to the
                                // current block when that list is shorter or holds null there. A
                                // partly filled hourly response therefore still gives a complete
                                // Current.
                                val block = Current(
                                    time = hourly.time.getOrNull(idx) ?: current.time,
                                    temperature = hourly.temperature.getOrNull(idx) ?: current.temperature,
                                    apparentTemperature = hourly.apparentTemperature.getOrNull(idx) ?: current.apparentTemperature,
                                    relativeHumidity = hourly.relativeHumidity.getOrNull(idx) ?: current.relativeHumidity,
                                    dewPoint = hourly.dewPoint.getOrNull(idx) ?: current.dewPoint,
                                    weatherCode = hourly.weatherCode.getOrNull(idx) ?: current.weatherCode,
                                    windSpeed = hourly.windSpeed.getOrNull(idx) ?: current.windSpeed,
                                    windDirection = hourly.windDirection.getOrNull(idx) ?: current.windDirection,
                                    pressureMsl = hourly.pressureMsl.getOrNull(idx) ?: current.pressureMsl,
                                    visibility = hourly.visibility.getOrNull(idx) ?: current.visibility,
                                    cloudCover = hourly.cloudCover.getOrNull(idx) ?: current.cloudCover,
                                    windGusts = hourly.windGusts.getOrNull(idx) ?: current.windGusts,
                                    isDay = hourly.isDay.getOrNull(idx) ?: current.isDay,
                                )
                                // High, low, sunrise, sunset, daylight and moon values come only
                                // from the day that holds the selected hour, and are null if that
                                // date is not in the daily list. The UV index prefers the hourly
                                // value and otherwise uses the day's maximum. Apparent temperature
                                // and precipitation stay hourly with no fallback.
                                ResolvedConditions(
                                    block.weatherCode,
                                    block.isDay == 1,
                                    block.temperature,
                                    hourly.apparentTemperature.getOrNull(idx),
                                    day?.let { dailyResp?.temperatureMax?.getOrNull(it) },
                                    day?.let { dailyResp?.temperatureMin?.getOrNull(it) },
                                    hourly.uvIndex.getOrNull(idx) ?: day?.let { dailyResp?.uvIndexMax?.getOrNull(it) },
                                    day?.let { dailyResp?.sunrise?.getOrNull(it) },
                                    day?.let { dailyResp?.sunset?.getOrNull(it) },
                                    hourly.precipitation.getOrNull(idx),
                                    day?.let { dailyResp?.daylightDuration?.getOrNull(it) },
                                    day?.let { dailyResp?.moonPhase?.getOrNull(it) },
                                    day?.let { dailyResp?.moonrise?.getOrNull(it) },
                                    day?.let { dailyResp?.moonset?.getOrNull(it) },
                                    block,
                                )
                            }
                        }

                        is SelectedDateOrTime.Day -> {
                            // The daily dates are matched exactly against the selected ISO date. A
                            // missing daily list or an unknown date shows current conditions
                            // instead.
                            val idx = dailyResp?.time?.indexOf(sel.isoDate)?.takeIf { it >= 0 }
                            if (dailyResp == null || idx == null) {
                                resolveCurrent(response, current)
                            } else {
                                val dayKey = sel.isoDate
                                // Builds one Current that sums up the whole selected day from its
                                // hourly samples. If hourly is null, or none of its times fall on
                                // that date, the `?: current` below uses the live current block
                                // instead.
                                val blockCurrent = hourly?.let { h ->
                                    val indices = h.time.indices.filter {
                                        // A slot belongs to the day when its time string, cut at
                                        // 'T', equals the selected date.
                                        h.time[it].substringBefore('T') == dayKey
                                    }
                                    if (indices.isEmpty()) return@let null
                                    // Only hours with both a speed and a direction go into the
                                    // wind mean. An hour missing either one is dropped, not
                                    // counted as calm.
                                    val windSamples = indices.mapNotNull { i ->
                                        val speed = h.windSpeed.getOrNull(i)
                                        val direction = h.windDirection.getOrNull(i)
                                        if (speed != null && direction != null) speed to direction else null
                                    }
                                    // Vector mean of the day's wind samples, weighted by speed.
                                    val meanWind = if (windSamples.isEmpty()) {
                                        null
                                    } else {
                                        // Each sample adds its speed times the sine and cosine of
                                        // its direction. Averaging these components instead of the
                                        // raw degrees keeps winds on either side of north
                                        // together: 10 at 350° and 10 at 10° give a mean direction
                                        // of 0°, not 180°.
                                        var sumSin = 0.0
                                        var sumCos = 0.0
                                        for ((speed, direction) in windSamples) {
                                            val radians = Math.toRadians(direction.toDouble())
                                            sumSin += sin(radians) * speed
                                            sumCos += cos(radians) * speed
                                        }
                                        val meanSin = sumSin / windSamples.size
                                        val meanCos = sumCos / windSamples.size
                                        // atan2 returns degrees from -180 to 180, and this formula
                                        // moves the result into 0 to 360: -90 gives (-90 + 360) %
                                        // 360 = 270.
                                        val degrees = (Math.toDegrees(atan2(meanSin, meanCos)) % 360.0 + 360.0) % 360.0
                                        // The reported speed is the length of the mean vector, not
                                        // the mean of the speeds. Opposite winds cancel out: 10 at
                                        // 0° and 10 at 180° give a speed of 0. Steady winds keep
                                        // their size: 10 at 350° and 10 at 10° give about 9.85.
                                        sqrt(meanCos * meanCos + meanSin * meanSin) to degrees.roundToInt()
                                    }
                                    // When no hour of the day has both wind values, the current
                                    // block's wind speed and direction are used.
                                    val (windSpeed, windDirection) = meanWind
                                        ?: (current.windSpeed to current.windDirection)
                                    // Averages an integer hourly series over the day's slots,
                                    // skipping nulls and positions past the end of the list. It
                                    // returns a Double, which the caller rounds, or null when no
                                    // value is present, so the caller can fall back to current.
                                    // For example, humidity values 60, null and 71 average to
                                    // 65.5, which rounds to 66.
                                    val avg = { values: List<Int?>? ->
                                        indices.mapNotNull { values?.getOrNull(it)?.toDouble() }
                                            .let { if (it.isEmpty()) null else it.average() }
                                    }
                                    // Works like avg but for Double series, and keeps the average
                                    // unrounded.
                                    val avgD = { values: List<Double?>? ->
                                        indices.mapNotNull { values?.getOrNull(it) }
                                            .let { if (it.isEmpty()) null else it.average() }
                                    }
                                    // Gusts take the highest value of the day rather than the
                                    // mean, so a single strong hour still shows.
                                    val gusts = indices.mapNotNull { h.windGusts.getOrNull(it) }.maxOrNull()
                                    // Time, temperatures, weather code and isDay are copied from
                                    // the current block unchanged. Only humidity, dew point, wind,
                                    // pressure, visibility, cloud cover and gusts reflect the
                                    // selected day. The day's own code and temperatures reach the
                                    // card through the ResolvedConditions fields below.
                                    Current(
                                        time = current.time,
                                        temperature = current.temperature,
                                        apparentTemperature = current.apparentTemperature,
                                        relativeHumidity = avg(h.relativeHumidity)?.roundToInt() ?: current.relativeHumidity,
                                        dewPoint = avgD(h.dewPoint) ?: current.dewPoint,
                                        weatherCode = current.weatherCode,
                                        windSpeed = windSpeed,
                                        windDirection = windDirection,
                                        pressureMsl = avgD(h.pressureMsl) ?: current.pressureMsl,
                                        visibility = avgD(h.visibility) ?: current.visibility,
                                        cloudCover = avg(h.cloudCover)?.roundToInt() ?: current.cloudCover,
                                        windGusts = gusts ?: current.windGusts,
                                        isDay = current.isDay,
                                    )
                                } ?: current
                                // A day selection always draws the daytime style. The main
                                // temperature is the day's maximum, falling back to current. The
                                // same maximum also fills the high slot, and precipitation is the
                                // day's total rather than an hourly amount.
                                ResolvedConditions(
                                    dailyResp.weatherCode.getOrNull(idx) ?: current.weatherCode,
                                    true,
                                    dailyResp.temperatureMax.getOrNull(idx) ?: current.temperature,
                                    dailyResp.apparentTemperatureMax.getOrNull(idx),
                                    dailyResp.temperatureMax.getOrNull(idx),
                                    dailyResp.temperatureMin.getOrNull(idx),
                                    dailyResp.uvIndexMax.getOrNull(idx),
                                    dailyResp.sunrise.getOrNull(idx),
                                    dailyResp.sunset.getOrNull(idx),
                                    dailyResp.precipitationSum.getOrNull(idx),
                                    dailyResp.daylightDuration.getOrNull(idx),
                                    dailyResp.moonPhase.getOrNull(idx),
                                    dailyResp.moonrise.getOrNull(idx),
                                    dailyResp.moonset.getOrNull(idx),
                                    blockCurrent,
                                )
                            }
                        }
                    }
                    // Keeps the last non-null selection. Once the selection is cleared,
                    // ExpandVisibility is told to hide the banner, but it still has a label to
                    // show while it does. The remember has no key, so the value lasts across
                    // selections and only LaunchedEffect updates it.
                    val displayedTime = remember { mutableStateOf(selectedDateOrTime) }
                    // Runs after composition, so in the first frame of a new selection
                    // displayedTime may still hold the old value. The banner reads
                    // selectedDateOrTime first, so that stale value is not shown.
                    LaunchedEffect(selectedDateOrTime) { selectedDateOrTime?.let { displayedTime.value = it } }
                    ExpandVisibility(selectedDateOrTime != null, null) {
                        (selectedDateOrTime ?: displayedTime.value)?.let {
                            // The Clear button asks the actions to drop the selection. The banner
                            // then hides because selectedDateOrTime becomes null.
                            SelectedPeriodBanner(it, units.use24Hour) { actions.clearSelection() }
                        }
                    }
                    if (current != null && conditions != null) {
                        CurrentWeatherCard(
                            conditions.weatherCode,
                            conditions.isDay,
                            conditions.temperature,
                            conditions.apparentTemperature,
                            conditions.high,
                            conditions.low,
                            units.temperature,
                        )
                    }
                    // The bottom padding comes from the outer PaddingValues, so the last card is
                    // not hidden behind whatever takes up that inset.
                    Column(
                        modifier = Modifier.padding(
                            start = 16.dp,
                            top = 24.dp,
                            end = 16.dp,
                            bottom = values.calculateBottomPadding(),
                        ),
                        verticalArrangement = Arrangement.spacedBy(14.dp),
                    ) {
                        // The summary is hidden while a period is selected.
                        if (selectedDateOrTime == null) SummaryCard(response, temperatureUnit)
                        // Only an hour selection highlights a slot here; a day selection gives
                        // null. Tapping an hour calls toggleTime, which sets or clears the
                        // selection through the actions.
                        hourly?.let {
                            HourlyCard(
                                hourly = it,
                                tempUnit = units.temperature,
                                utcOffsetSeconds = response.utcOffsetSeconds,
                                use24Hour = units.use24Hour,
                                selectedIso = (selectedDateOrTime as? SelectedDateOrTime.Time)?.isoTime,
                                onSelectHour = actions::toggleTime,
                                nowLabel = stringResource(R.string.now),
                                currentIso = current?.time?.take(13)?.plus(":00"),
                                now = now,
                            )
                        }
                        // The current date is the part of the current time before 'T', so the
                        // daily list can mark today. A day tap calls toggleDay in the same way
                        // hours call toggleTime.
                        dailyResp?.let {
                            DailyCard(
                                dailyResp, units.temperature,
                                selectedIsoDate = (selectedDateOrTime as? SelectedDateOrTime.Day)?.isoDate,
                                onDayToggle = actions::toggleDay,
                                currentDate = current?.time?.substringBefore('T'),
                            )
                        }
                        if (current != null && conditions != null) {
                            // The sun and moon times are local ISO strings. Each is turned into
                            // epoch seconds with the response's UTC offset, and any value that is
                            // missing stays null.
                            val sunriseEpoch = conditions.sunriseIso?.let { parseLocalIsoToEpochSec(utcOffsetSeconds, it) }
                            val sunsetEpoch = conditions.sunsetIso?.let { parseLocalIsoToEpochSec(utcOffsetSeconds, it) }
                            val moonriseEpoch = conditions.moonriseIso?.let { parseLocalIsoToEpochSec(utcOffsetSeconds, it) }
                            val moonsetEpoch = conditions.moonsetIso?.let { parseLocalIsoToEpochSec(utcOffsetSeconds, it) }
                            // Receives the block built above, which is the live, hourly or
                            // whole-day Current, along with a callback that stores the tapped
                            // metric and so opens the graph sheet.
                            WeatherBlocks(
                                conditions.blockCurrent,
                                conditions.uvIndexMax,
                                state.airQuality,
                                sunriseEpoch,
                                sunsetEpoch,
                                conditions.precipitationSum,
                                nowcast,
                                conditions.daylightDurationSec,
                                conditions.moonPhase,
                                moonriseEpoch,
                                moonsetEpoch,
                                { selectedMetric = it },
                                units.temperature,
                                units.wind,
                                units.pressure,
                                units.use24Hour,
                                now,
                            )
                        }
                    }
                }
            }
        }

        // The sheet is composed outside the scrolling Column, so it is not part of the scrolled
        // content. It needs a response, because the series is built from it together with the
        // active selection.
        val metric = selectedMetric
        if (metric != null && response != null) {
            // Choosing an entry in the sheet reports the metric and the selection that was active
            // when the sheet was composed, then closes the sheet by clearing selectedMetric.
            MetricGraphSheet(
                title = stringResource(metric.title),
                points = seriesFor(
                    metric = metric,
                    response = response,
                    selected = selectedDateOrTime,
                ),
                formatter = metricValueFormatter(
                    metric = metric,
                    tempUnit = temperatureUnit,
                    windUnit = units.wind,
                    pressureUnit = units.pressure,
                ),
                timeFormatter = { epochSec: Long -> formatEpochTime(epochSec, units.use24Hour) },
                onSelect = {
                    onMetricSelected(metric, selectedDateOrTime)
                    selectedMetric = null
                },
                onDismiss = { selectedMetric = null },
            )
        }
    }
}

/**
 * Shows which period the screen is showing, with its label, and offers a button that clears the
 * selection through onClear.
 */
@Composable
private fun SelectedPeriodBanner(time: SelectedDateOrTime, use24Hour: Boolean, onClear: () -> Unit) {
    // A day selection is labelled as a date header. An hour selection is labelled as a date and
    // time, in 24-hour form or not as the user chose.
    val label = when (time) {
        is SelectedDateOrTime.Day -> time.isoDate.toDayDateHeader()
        is SelectedDateOrTime.Time -> time.isoTime.toDisplayDateTime(use24Hour = use24Hour)
    }
    androidx.compose.material3.Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        colors = androidx.compose.material3.CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.primaryContainer,
            contentColor = MaterialTheme.colorScheme.onPrimaryContainer,
        ),
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is only decoration, so it has no content description; the text next to it
            // carries the meaning.
            Icon(Icons.Default.Layers, contentDescription = null)
            Text(
                "Showing $label",
                style = MaterialTheme.typography.titleSmall,
                modifier = Modifier.padding(start = 8.dp).weight(1f),
            )
            // The only action in the banner. It calls onClear and leaves hiding the banner to the
            // caller.
            androidx.compose.material3.TextButton(onClick = onClear) {
                Text("Clear")
            }
        }
    }
}
