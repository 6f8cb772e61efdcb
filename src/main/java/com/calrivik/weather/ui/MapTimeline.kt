package com.calrivik.weather.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calrivik.weather.domain.ColorStop
import com.calrivik.weather.domain.WeatherMetric
import com.calrivik.weather.ui.components.Legend
import kotlin.math.roundToInt
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * The map's time controls: the legend of [metric]'s [colorRamp] (its ends in the user's units), the time of the picked
 * step of [validTimes] in [timeZone] on the user's clock, and a slider over the steps; moving it scrubs [mapState].
 */
@Composable
internal fun MapTimeline(
    validTimes: List<String>,
    mapState: WeatherMapState,
    timeZone: TimeZone,
    use24Hour: Boolean,
    metric: WeatherMetric,
    formatter: (Double) -> String,
    colorRamp: List<ColorStop>,
) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // first() and last() throw on an empty list, so colorRamp needs at least one stop.
        Legend(metric, formatter(colorRamp.first().value), formatter(colorRamp.last().value))
        // With no times, or an index outside them, only the legend is drawn.
        val time = validTimes.getOrNull(mapState.timeIndex) ?: return@Column
        Text(parseValidTime(time).toLocalDateTime(timeZone).toString().toDisplayDateTime(use24Hour), style = MaterialTheme.typography.titleSmall)
        // steps counts the stops between the ends. Five times give a range of 0..4 with 3 steps,
        // one stop per index. A drag is rounded to the nearest index and marked as a user scrub.
        Slider(
            value = mapState.timeIndex.toFloat(),
            onValueChange = {
                mapState.timeIndex = it.roundToInt()
                mapState.userScrubbed = true
            },
            steps = (validTimes.size - 2).coerceAtLeast(0),
            valueRange = 0f..(validTimes.size - 1).toFloat(),
        )
    }
}
