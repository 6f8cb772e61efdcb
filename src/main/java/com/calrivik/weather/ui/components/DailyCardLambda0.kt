/*
 * Builds a composable lambda that draws one fixed-size forecast column, with the high and low
 * temperatures grouped at the top and the weather icon, precipitation percentage and label grouped
 * at the bottom. Its parameters are captured by the returned lambda, so each call gives a
 * self-contained piece of UI that keeps no state of its own.
 */
package com.calrivik.weather.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calrivik.weather.domain.TemperatureUnit
import com.calrivik.weather.domain.formatTemperatureCompact
import com.calrivik.weather.domain.weatherConditionForCode

fun DailyCardLambda0(
    high: Double,
    low: Double,
    precipitationPct: Int,
    weatherCode: Int,
    unit: TemperatureUnit,
    label: String,
) = @Composable {
    // SpaceBetween inside the fixed 210dp height pins the temperature group to the top and the
    // icon group to the bottom, whatever the text lengths are. The 24dp vertical padding leaves
    // 162dp for both groups, and the fixed 65dp width keeps neighbouring columns equal.
    Column(
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.height(210.dp).width(65.dp).padding(vertical = 24.dp),
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The high is drawn in onSurface and the low in onSurfaceVariant, so the low reads as
            // the secondary value. Both use the same unit.
            Text(
                text = formatTemperatureCompact(high, unit),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge,
            )
            Text(
                text = formatTemperatureCompact(low, unit),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            WeatherIconBox(
                iconContent(weatherConditionForCode(weatherCode), true),
                38.dp,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The value is shown as given with a percent sign appended, so 40 shows as "40%".
            // Nothing clamps it to 0–100.
            Text(
                text = "$precipitationPct%",
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = label,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}
