/*
 * Builds the round wind tile: a navigation arrow turned by the current wind direction, with the
 * formatted speed drawn over it at the centre of a CircularStatBlock.
 */
package com.calrivik.weather.ui.components.blocks

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Navigation
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import com.calrivik.weather.domain.WindUnit
import com.calrivik.weather.domain.formatWind
import com.calrivik.weather.network.Current

@Composable
fun WindBlock(current: Current, windUnit: WindUnit) {
    val direction = current.windDirection
    CircularStatBlock {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // The arrow is turned by the direction plus 180 degrees, so 0 gives 180 and 90 gives
            // 270.
            Icon(Icons.Filled.Navigation, contentDescription = null, modifier = Modifier.rotate(direction + 180f))
            // formatWind applies the chosen WindUnit, so the unit lives in the text and not here.
            Text(formatWind(current.windSpeed, windUnit), style = MaterialTheme.typography.labelLarge)
        }
    }
}
