/*
 * Draws the top of a forecast. A weather code picks the condition icon and label, the temperature
 * appears in large primary text, and an optional feels-like line and an optional high/low line
 * follow. Every temperature goes through formatTemperatureCompact with the same unit, and isDay
 * picks the icon variant.
 */
package com.calrivik.weather.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calrivik.weather.R
import com.calrivik.weather.domain.TemperatureUnit
import com.calrivik.weather.domain.formatTemperatureCompact
import com.calrivik.weather.domain.weatherConditionForCode
import com.calrivik.weather.ui.components.WeatherIconBox
import com.calrivik.weather.ui.components.iconContent

@Composable
fun CurrentWeatherCard(
    weatherCode: Int,
    isDay: Boolean,
    temperature: Double,
    feelsLike: Double?,
    highTemp: Double?,
    lowTemp: Double?,
    unit: TemperatureUnit
) {
    // weatherConditionForCode maps the numeric code to a condition whose label is a string
    // resource and which, together with isDay, picks the icon content.
    val weatherCondition = weatherConditionForCode(weatherCode)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            WeatherIconBox(
                iconContent(weatherCondition, isDay),
                32.dp,
                MaterialTheme.colorScheme.onSurface
            )

            Spacer(Modifier.width(6.dp))

            Text(
                text = stringResource(weatherCondition.label),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleLargeEmphasized,
            )
        }

        // The 136 sp size is fixed rather than taken from the typography scale, so only the system
        // font-size setting changes it.
        Text(
            text = formatTemperatureCompact(temperature, unit),
            color = MaterialTheme.colorScheme.primary,
            fontSize = 136.sp,
            fontWeight = FontWeight.Bold,
        )

        // A null feelsLike drops the line entirely instead of showing a placeholder value.
        if (feelsLike != null) {
            Text(
                text = stringResource(
                    R.string.feels_like,
                    formatTemperatureCompact(feelsLike, unit)
                ),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.titleLargeEmphasized,
            )
        }

        // This spacer is drawn even when the high/low line below is left out.
        Spacer(Modifier.height(6.dp))

        // Both bounds must be known, because R.string.max_min takes two arguments; with only one
        // of them, the whole line is skipped.
        if (highTemp != null && lowTemp != null) {
            Row(
                Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                Text(
                    text = stringResource(
                        R.string.max_min,
                        formatTemperatureCompact(highTemp, unit),
                        formatTemperatureCompact(lowTemp, unit)
                    ),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.titleLarge
                )
            }
        }
    }
}
