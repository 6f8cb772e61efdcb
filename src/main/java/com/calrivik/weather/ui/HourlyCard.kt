/*
 * Turns the parallel hourly arrays into a horizontally scrolling row of hour tiles. HourlyCard
 * pairs the arrays by index into HourCell values, skipping hours whose time cannot be turned into
 * an epoch. It then keeps the row scrolled to the selected hour or, failing that, the current one.
 * Each cell is drawn by HourlyItem, which gets already formatted text and an icon and reports taps
 * back through onSelectHour with the cell's ISO time.
 */
package com.calrivik.weather.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calrivik.weather.domain.HourOfDayAmPm
import com.calrivik.weather.domain.HourOfDayWithZero
import com.calrivik.weather.domain.TemperatureUnit
import com.calrivik.weather.domain.parseLocalIsoToEpochSec
import com.calrivik.weather.domain.weatherConditionForCode
import com.calrivik.weather.network.Hourly
import com.calrivik.weather.ui.components.HourCell
import com.calrivik.weather.ui.components.TempWithShape
import com.calrivik.weather.ui.components.WeatherIconBox
import com.calrivik.weather.ui.components.iconContent
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.format

/**
 * Every list in hourly is indexed in step with hourly.time. now is compared with epoch seconds, so
 * it must be in seconds too. selectedIso and currentIso are matched against the same ISO strings.
 */
@Composable
fun HourlyCard(
    hourly: Hourly,
    tempUnit: TemperatureUnit,
    utcOffsetSeconds: Int,
    use24Hour: Boolean,
    nowLabel: String?,
    onSelectHour: (String) -> Unit,
    currentIso: String?,
    selectedIso: String?,
    now: Long,
) {
    val time = hourly.time
    val cells = time.indices.mapNotNull { index ->
        val iso = time.getOrNull(index) ?: return@mapNotNull null
        // Hours whose local ISO time does not parse with the UTC offset are dropped. Missing
        // values default to 0, and a missing isDay counts as day.
        val epoch = parseLocalIsoToEpochSec(utcOffsetSeconds, iso) ?: return@mapNotNull null
        HourCell(
            iso,
            epoch,
            hourly.temperature.getOrNull(index) ?: 0.0,
            hourly.weatherCode.getOrNull(index) ?: 0,
            hourly.precipitationProbability.getOrNull(index) ?: 0,
            (hourly.isDay.getOrNull(index) ?: 1) == 1,
        )
    }
    // With no usable hour nothing at all is emitted, not even the surface.
    if (cells.isEmpty()) return

    val selectedIndex = cells.indexOfFirst { it.iso == selectedIso }.takeIf { it >= 0 }
    val listState = rememberLazyListState()
    // Restarts whenever the selection, the current hour or the cells change. The selected cell
    // wins, then the current hour. When currentIso matches no cell, indexOfFirst gives -1, which
    // coerceAtLeast turns into 0, the first tile.
    LaunchedEffect(currentIso, selectedIndex, cells) {
        val target = selectedIndex ?: cells.indexOfFirst { it.iso == currentIso }.coerceAtLeast(0)
        listState.animateScrollToItem(target)
    }

    Surface(
        shape = MaterialTheme.shapes.extraLarge,
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = 2.dp,
    ) {
        LazyRow(state = listState, contentPadding = PaddingValues(8.dp)) {
            items(cells) { cell ->
                val isNow = now >= cell.epochSec && now < cell.epochSec + 3600L
                val hour = LocalDateTime.parse(cell.iso).time
                HourlyItem(
                    time = if (use24Hour) hour.format(HourOfDayWithZero) else hour.format(HourOfDayAmPm),
                    subtitle = if (isNow) nowLabel.orEmpty() else "",
                    precipitationProbability = cell.precip,
                    temperature = cell.temperature,
                    selected = cell.iso == selectedIso,
                    isNow = isNow,
                    icon = iconContent(weatherConditionForCode(cell.weatherCode), cell.isDay),
                    tempUnit = tempUnit,
                    onClick = { onSelectHour(cell.iso) },
                )
            }
        }
    }
}

@Composable
fun HourlyItem(
    time: String,
    subtitle: String,
    precipitationProbability: Int,
    temperature: Double,
    selected: Boolean,
    isNow: Boolean,
    icon: @Composable (Modifier, Color) -> Unit,
    tempUnit: TemperatureUnit,
    onClick: () -> Unit,
) {
    // The minimum size keeps tiles at a common height even when a subtitle or percentage is empty.
    val sizeModifier = Modifier.heightIn(min = 135.dp).widthIn(min = 45.dp)
    // Both branches inset the content by 2 dp in total, since border draws without taking layout
    // space. The selected branch draws its 1 dp outline in that ring, so toggling selection does
    // not shift the content.
    val outline = if (selected) {
        Modifier.padding(1.dp)
            .border(1.dp, MaterialTheme.colorScheme.primary, MaterialTheme.shapes.medium)
            .padding(1.dp)
    } else {
        Modifier.padding(2.dp)
    }
    // Bottom arrangement pushes the stack to the bottom of the minimum height, so the times line
    // up across tiles.
    Column(
        sizeModifier.then(outline).clickable(onClick = onClick),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(5.dp))
        TempWithShape(temperature, tempUnit, selected || isNow)
        Spacer(Modifier.height(2.dp))
        // A zero chance is drawn at alpha 0 rather than left out, so it still takes its place and
        // the icons stay level with rainy hours.
        Text(
            "$precipitationProbability%",
            Modifier.padding(bottom = 3.dp).alpha(if (precipitationProbability > 0) 1f else 0f),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.labelMedium,
        )
        WeatherIconBox(icon, 28.dp)
        Spacer(Modifier.height(3.dp))
        Text(
            time,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelLarge,
        )
        Text(
            subtitle,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 10.sp,
        )
    }
}
