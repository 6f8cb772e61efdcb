/*
 * Shows the daily forecast as a card holding a horizontally scrolling row of day pills, built from
 * Daily's parallel arrays indexed by position in daily.time. DailyCard gives each date a label:
 * the short today string when it matches currentDate, otherwise its short weekday name. It then
 * takes the matching high, low, weather code and precipitation chance and hands them to DailyItem,
 * which wraps the content in a clickable circular Surface. The caller owns the selection: taps
 * report the date through onDayToggle, and the highlight follows selectedIsoDate.
 */
package com.calrivik.weather.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calrivik.weather.R
import com.calrivik.weather.domain.TemperatureUnit
import com.calrivik.weather.network.Daily
import com.calrivik.weather.ui.components.CardsHeader
import com.calrivik.weather.ui.components.DailyCardLambda0
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.datetime.LocalDate
import kotlinx.datetime.toJavaLocalDate

// Source form of the compiled DailyCard and DailyItem in kotlin/text/UStringsKt.kt, whose row and item bodies
// were not kept; the item body is DailyCardLambda0.

/** The daily row: one item per day, today outlined, the selected day highlighted; a tap toggles the day. */
@Composable
fun DailyCard(
    daily: Daily,
    unit: TemperatureUnit,
    selectedIsoDate: String?,
    onDayToggle: (String) -> Unit,
    currentDate: String?,
) {
    val time = daily.time
    // An empty series draws nothing, not even the header, which also keeps the scroll target below
    // within range.
    if (time.isEmpty()) return
    // indexOf returns -1 for a null or absent date, and the clamp turns that into 0, so the row
    // then scrolls to the first day; a selection of the third date gives index 2.
    val selectedIndex = time.indexOf(selectedIsoDate).coerceAtLeast(0)
    val listState = rememberLazyListState()
    // Runs again whenever the selected index or the number of days changes, animating that day
    // into view; clearing the selection scrolls back to the start.
    LaunchedEffect(selectedIndex, time.size) { listState.animateScrollToItem(selectedIndex) }
    Surface(shape = MaterialTheme.shapes.extraLarge, color = MaterialTheme.colorScheme.surface, shadowElevation = 2.dp) {
        Column {
            CardsHeader(stringResource(R.string.daily_forecast)) { modifier, tint -> Icon(Icons.Default.DateRange, null, modifier, tint = tint) }
            LazyRow(state = listState, contentPadding = PaddingValues(8.dp), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                // Missing entries in a shorter array fall back to 0, so every date is still drawn,
                // showing 0 degrees, code 0 and 0 percent for the gaps.
                itemsIndexed(time) { index, date ->
                    DailyItem(
                        if (date == currentDate) stringResource(R.string.today_short) else weekdayShort(date),
                        daily.temperatureMax.getOrNull(index) ?: 0.0,
                        daily.temperatureMin.getOrNull(index) ?: 0.0,
                        daily.weatherCode.getOrNull(index) ?: 0,
                        daily.precipitationProbabilityMax.getOrNull(index) ?: 0,
                        unit,
                        selected = date == selectedIsoDate,
                        outlined = date == currentDate,
                        onClick = { onDayToggle(date) },
                    )
                }
            }
        }
    }
}

/**
 * A date that fails to parse is shown as its raw text instead of breaking the row; the weekday
 * name follows the device's default locale.
 */
private fun weekdayShort(isoDate: String): String =
    runCatching { LocalDate.parse(isoDate).toJavaLocalDate().dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault()) }.getOrDefault(isoDate)

/** One day: a pill, primary-container when selected, with a primary outline when outlined. */
@Composable
fun DailyItem(
    label: String,
    high: Double,
    low: Double,
    weatherCode: Int,
    precipitationPct: Int,
    unit: TemperatureUnit,
    selected: Boolean,
    outlined: Boolean,
    onClick: () -> Unit,
) {
    // The selected fill and the today outline are set independently, so the current day can be
    // both filled and outlined.
    Surface(
        onClick = onClick,
        shape = CircleShape,
        color = if (selected) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceContainer,
        border = if (outlined) BorderStroke(1.dp, MaterialTheme.colorScheme.primary) else null,
    ) {
        // DailyCardLambda0 is called with the day's values, and the function it returns is invoked
        // at once as the pill's content.
        DailyCardLambda0(high, low, precipitationPct, weatherCode, unit, label)()
    }
}
