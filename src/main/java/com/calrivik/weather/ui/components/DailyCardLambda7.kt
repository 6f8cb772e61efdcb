/*
 * Provides two factories of LazyRow item lambdas that turn an item index into one forecast cell.
 * The daily one reads parallel Daily lists; the hourly one reads a list of HourCell. Both label
 * index 0 specially and add a spacer before the first and after the last item, so the row's edge
 * insets scroll with the content.
 */
package com.calrivik.weather.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calrivik.weather.network.Daily
import com.calrivik.weather.util.TemperatureUnit
import com.calrivik.weather.util.weatherConditionForCode
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Each Daily list is read with getOrNull, so unequal list lengths give 0.0, 0 or "-" rather than
 * an exception.
 */
fun DailyCardLambda7(
    daily: Daily,
    unit: TemperatureUnit,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val dateStr = daily.time.getOrNull(index)
    val high = daily.temperatureMax.getOrNull(index) ?: 0.0
    val low = daily.temperatureMin.getOrNull(index) ?: 0.0
    val code = daily.weatherCode.getOrNull(index) ?: 0
    val precipProb = daily.precipitationProbabilityMax.getOrNull(index) ?: 0

    // Short weekday name; an unparsable date is shown as it came
    val dayLabel = if (index == 0) "Today" else (dateStr?.let {
        // For example, a parsed date falling on WEDNESDAY becomes "WED", then "wed", then "Wed". A
        // string that fails to parse is shown unchanged.
        runCatching { LocalDate.parse(it) }.getOrNull()
            ?.let { date -> date.dayOfWeek.name.take(3).lowercase().replaceFirstChar { c -> c.uppercase() } } ?: it
    } ?: "-")

    if (index == 0) {
        Spacer(Modifier.width(16.dp))
    }

    DailyItem(dayLabel, high, low, weatherConditionForCode(code).iconRes(true), precipProb, unit)

    if (index == daily.time.size - 1) {
        // When there is only one item, it gets both the leading and the trailing spacer.
        Spacer(Modifier.width(16.dp))
    }
}

/**
 * Unlike the daily version, cells[index] has no fallback, so index must lie inside cells.
 */
@OptIn(ExperimentalTime::class)
fun HourlyCardLambda7(
    cells: List<HourCell>,
    unit: TemperatureUnit,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val cell = cells[index]

    if (index == 0) {
        Spacer(Modifier.width(10.dp))
    }

    // 12-hour clock label such as "3 PM"
    val timeLabel = if (index == 0) {
        "Now"
    } else {
        // The hour is taken in the device's current default time zone, not in any zone carried by
        // the forecast.
        val hour = Instant.fromEpochSeconds(cell.epochSec)
            .toLocalDateTime(TimeZone.currentSystemDefault()).hour
        val amPm = if (hour < 12) "AM" else "PM"
        // Hour 0 maps to 12 AM, 12 to 12 PM and 15 to 3 PM.
        val hour12 = hour % 12
        "${if (hour12 != 0) hour12 else 12} $amPm"
    }

    HourlyItem(
        timeLabel,
        cell.precip,
        cell.temperature,
        index == 0,
        weatherConditionForCode(cell.weatherCode).iconRes(cell.isDay),
        unit,
    )

    if (index == cells.size - 1) {
        Spacer(Modifier.width(10.dp))
    }
}
