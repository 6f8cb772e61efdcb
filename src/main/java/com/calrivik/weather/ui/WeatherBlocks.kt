/*
 * Lays out eleven weather blocks in an adaptive lazy grid, fed only with values and unit settings
 * that the caller passes in. The first seven are each wrapped in Graphable with a lambda that
 * reports a fixed WeatherMetric through onMetricClick. The sun, moon, pollen and air-quality
 * blocks take no clicks. The grid converts no values itself: it only forwards the units, the clock
 * format and now to the blocks that need them.
 */
package com.calrivik.weather.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calrivik.weather.R
import com.calrivik.weather.domain.PressureUnit
import com.calrivik.weather.domain.TemperatureUnit
import com.calrivik.weather.domain.WeatherMetric
import com.calrivik.weather.domain.WindUnit
import com.calrivik.weather.network.AirQualityCurrent
import com.calrivik.weather.network.Current
import com.calrivik.weather.ui.components.Graphable
import com.calrivik.weather.ui.components.blocks.AirQualityBlock
import com.calrivik.weather.ui.components.blocks.CloudCoverBlock
import com.calrivik.weather.ui.components.blocks.HumidityBlock
import com.calrivik.weather.ui.components.blocks.MoonBlock
import com.calrivik.weather.ui.components.blocks.PollenBlock
import com.calrivik.weather.ui.components.blocks.PrecipitationBlock
import com.calrivik.weather.ui.components.blocks.PressureBlock
import com.calrivik.weather.ui.components.blocks.SunBlock
import com.calrivik.weather.ui.components.blocks.UvIndexBlock
import com.calrivik.weather.ui.components.blocks.VisibilityBlock
import com.calrivik.weather.ui.components.blocks.WindBlock

/**
 * The grid of weather blocks under the forecast (the compiled WeatherBlocks in kotlin/text/UStringsKt.kt lost its
 * grid body). Blocks of a metric with an hourly series open its graph through [onMetricClick]. Rise and set times
 * are epoch seconds; [now] too.
 */
@Composable
fun WeatherBlocks(
    current: Current,
    uvIndexMax: Double?,
    airQuality: AirQualityCurrent?,
    sunrise: Long?,
    sunset: Long?,
    precipitationSum: Double?,
    nowcast: String?,
    daylightDurationSec: Double?,
    moonPhase: Double?,
    moonrise: Long?,
    moonset: Long?,
    onMetricClick: (WeatherMetric) -> Unit,
    temperatureUnit: TemperatureUnit,
    windUnit: WindUnit,
    pressureUnit: PressureUnit,
    use24Hour: Boolean,
    now: Long,
) {
    // Miles go with the imperial wind unit, as the units come from one measurement-system setting.
    val useMiles = windUnit == WindUnit.Mph
    // When a nowcast string is present it replaces the generic precipitation label as that block's
    // title.
    val precipitationTitle = nowcast ?: stringResource(R.string.metric_precipitation)
    // Adaptive(140.dp) fits as many columns of at least 140dp as the width allows. At a 360dp
    // width, two columns need 140+14+140 = 294dp and fit, while three need 448dp and do not, so
    // the grid has two columns. The heightIn cap gives the lazy grid a finite maximum height,
    // which it needs when a vertically scrolling parent offers it unbounded height.
    LazyVerticalGrid(
        GridCells.Adaptive(140.dp),
        Modifier.fillMaxWidth().heightIn(max = 2000.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        // Each Graphable lambda captures its own metric constant, so a tap reports the metric of
        // the block it wraps.
        item { Graphable({ onMetricClick(WeatherMetric.UV_INDEX) }) { UvIndexBlock(uvIndexMax) } }
        // The precipitation block gets no unit of its own. It receives whether the temperature
        // unit is Fahrenheit instead.
        item { Graphable({ onMetricClick(WeatherMetric.PRECIPITATION) }) { PrecipitationBlock(precipitationSum, temperatureUnit == TemperatureUnit.Fahrenheit, precipitationTitle) } }
        item { Graphable({ onMetricClick(WeatherMetric.WIND_SPEED) }) { WindBlock(current, windUnit) } }
        item { Graphable({ onMetricClick(WeatherMetric.HUMIDITY) }) { HumidityBlock(current, temperatureUnit) } }
        item { Graphable({ onMetricClick(WeatherMetric.PRESSURE) }) { PressureBlock(current, pressureUnit) } }
        // useMiles, derived from the wind unit above, is the only distance setting the visibility
        // block receives.
        item { Graphable({ onMetricClick(WeatherMetric.VISIBILITY) }) { VisibilityBlock(current, useMiles) } }
        item { Graphable({ onMetricClick(WeatherMetric.CLOUD_COVER) }) { CloudCoverBlock(current) } }
        // The sun and moon blocks take epoch-second times and the 24-hour flag. Only the moon
        // block also needs now.
        item { SunBlock(sunrise, sunset, daylightDurationSec, use24Hour) }
        item { MoonBlock(moonPhase, moonrise, moonset, use24Hour, now) }
        // The pollen and air-quality blocks share the same nullable airQuality value and receive
        // it unchanged, null included.
        item { PollenBlock(airQuality) }
        item { AirQualityBlock(airQuality) }
    }
}
