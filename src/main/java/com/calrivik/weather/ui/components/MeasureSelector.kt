package com.calrivik.weather.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.calrivik.weather.domain.WeatherMetric
import com.calrivik.weather.domain.colorRamp

/** The map's metric menu (source form of the compiled one in kotlin/text/UStringsKt.kt): a button named after [metric]
 *  that opens a menu of [metrics]; a pick is handed to [onSelect] and closes the menu. */
@Composable
fun MeasureSelector(metric: WeatherMetric, metrics: List<WeatherMetric>, onSelect: (WeatherMetric) -> Unit) {
    // The menu starts closed.
    var expanded by remember { mutableStateOf(false) }
    // The Box gives the DropdownMenu its anchor, so the menu opens at the button and not elsewhere
    // on screen.
    Box {
        // The label always follows the metric passed in, not the last pick; it changes only when
        // the caller passes a new metric after onSelect.
        FilledTonalButton(onClick = { expanded = true }) { Text(stringResource(metric.title)) }
        // Tapping outside the menu or pressing back closes it without calling onSelect.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // The items run in list order, and an empty list emits no menu items at all.
            for (item in metrics) {
                // onSelect runs before the menu closes, and picking the metric already shown still
                // calls it.
                DropdownMenuItem(text = { Text(stringResource(item.title)) }, onClick = { onSelect(item); expanded = false })
            }
        }
    }
}

/** The colour scale of [metric] (source form of the compiled one in kotlin/text/UStringsKt.kt): its title, a bar of
 *  its ramp's colours in ramp order, and the labels of its two ends. */
@Composable
fun Legend(metric: WeatherMetric, startLabel: String, endLabel: String) {
    // The end labels come from the caller as plain text, so their units and format are set there,
    // not taken from the ramp.
    Column {
        Text(stringResource(metric.title), color = MaterialTheme.colorScheme.onSurface, fontWeight = FontWeight.Medium, style = MaterialTheme.typography.labelMedium)
        Spacer(Modifier.height(4.dp))
        // A 12 dp bar with 6 dp corners, so the ends are fully round.
        Box(Modifier.fillMaxWidth().height(12.dp).background(Brush.linearGradient(metric.colorRamp.map { Color(it.color) }), CircleShape))
        Spacer(Modifier.height(2.dp))
        // SpaceBetween puts startLabel at the left edge and endLabel at the right edge.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(startLabel, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
            Text(endLabel, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
        }
    }
}
