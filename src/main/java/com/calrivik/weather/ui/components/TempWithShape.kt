/*
 * Shows one temperature as compact text inside a 36 dp four-sided cookie shape. When highlighted,
 * the shape is filled with the primary colour and the text is drawn in onPrimary; otherwise the
 * shape is transparent and the text uses onSurface.
 */
package com.calrivik.weather.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialShapes
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.calrivik.library.ui.toShape
import com.calrivik.weather.domain.TemperatureUnit
import com.calrivik.weather.domain.formatTemperatureCompact

@Composable
fun TempWithShape(temperature: Double, unit: TemperatureUnit, highlighted: Boolean) {
    // Colour and text colour are picked by the same flag, so the text keeps its contrast:
    // onPrimary only ever sits on primary, and onSurface on whatever lies behind the transparent
    // shape.
    Surface(
        Modifier.size(36.dp),
        shape = MaterialShapes.Cookie4Sided.toShape(),
        color = if (highlighted) MaterialTheme.colorScheme.primary else Color.Transparent,
    ) {
        // The Box centres the text inside the fixed 36 dp shape, so short and long values share
        // the same middle.
        Box(contentAlignment = Alignment.Center) {
            Text(
                formatTemperatureCompact(temperature, unit),
                color = if (highlighted) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.labelMedium,
            )
        }
    }
}
