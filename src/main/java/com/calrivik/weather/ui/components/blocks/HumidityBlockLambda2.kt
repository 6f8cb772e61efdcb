/*
 * Renders the dew point as a compact temperature inside a filled primary-colored circle, followed
 * by its label. DewPointRow lays out the row and supplies the circle, and HumidityBlockLambda
 * fills the circle's content.
 */
package com.calrivik.weather.ui.components.blocks

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calrivik.weather.R
import com.calrivik.weather.domain.TemperatureUnit
import com.calrivik.weather.domain.formatTemperatureCompact

@Composable
fun HumidityBlockLambda(
    temperature: Double,
    unit: TemperatureUnit,
) {
    // The fixed 36dp box sets the circle's diameter because the Surface sizes itself to its
    // content. The value stays on one line in onPrimary so it reads against the primary fill.
    Box(modifier = Modifier.size(36.dp), contentAlignment = Alignment.Center) {
        Text(
            formatTemperatureCompact(temperature, unit),
            color = MaterialTheme.colorScheme.onPrimary,
            style = MaterialTheme.typography.titleMedium,
            softWrap = true,
            maxLines = 1,
        )
    }
}

// Source form of the compiled DewPointRow in kotlin/text/UStringsKt.kt: the dew point in a primary circle, then
// its label.
@Composable
fun DewPointRow(dewPoint: Double, unit: TemperatureUnit) {
    // Padding is on start, end and bottom only, which fits the row's place at the bottom-start
    // corner of the humidity tile.
    Row(Modifier.padding(start = 12.dp, end = 12.dp, bottom = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        Surface(shape = CircleShape, color = MaterialTheme.colorScheme.primary) { HumidityBlockLambda(dewPoint, unit) }
        Spacer(Modifier.width(5.dp))
        // The label may wrap to two lines, unlike the single-line value in the circle.
        Text(
            stringResource(R.string.dew_point),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.labelLarge,
            softWrap = true,
            maxLines = 2,
        )
    }
}
