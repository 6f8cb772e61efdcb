/*
 * Builds the sun tile: a header, then a sunrise row and a sunset row, and then the day length when
 * it is known. Unlike the moon tile, the rows keep a fixed order, with the rise always first.
 */
package com.calrivik.weather.ui.components.blocks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material.icons.filled.WbSunny
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calrivik.weather.R
import com.calrivik.weather.ui.formatEpochTime

// The sun tile (the compiled SunBlock in kotlin/text/CharsKt.kt lost its body): sunrise, sunset and the day's length.
@Composable
fun SunBlock(sunrise: Long?, sunset: Long?, daylightDurationSec: Double?, use24Hour: Boolean) {
    // SquareBlock gives the same rounded surface as the moon and air tiles.
    SquareBlock {
        Column {
            // The header uses its default top padding.
            BlockHeader({ modifier, tint -> Icon(Icons.Default.WbSunny, null, modifier, tint = tint) }, stringResource(R.string.block_sun))
            Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // A missing time shows an em dash, so both rows are always present.
                RiseSetTimeRow(sunrise?.let { formatEpochTime(it, use24Hour) } ?: "\u2014", { modifier, tint -> Icon(Icons.Default.ArrowUpward, null, modifier, tint = tint) })
                RiseSetTimeRow(sunset?.let { formatEpochTime(it, use24Hour) } ?: "\u2014", { modifier, tint -> Icon(Icons.Default.ArrowDownward, null, modifier, tint = tint) })
                // Without a duration, the length line is left out entirely rather than shown as a
                // dash.
                if (daylightDurationSec != null) {
                    // Seconds are cut to whole minutes: 45000.0 gives 750, which is passed on as
                    // 12 hours and 30 minutes. Any leftover seconds under a minute are dropped.
                    val minutes = (daylightDurationSec / 60).toInt()
                    // The string resource receives the hours and the minutes as its two format
                    // arguments.
                    Text(stringResource(R.string.daylight_duration, minutes / 60, minutes % 60), style = MaterialTheme.typography.bodyMedium)
                }
            }
        }
    }
}
