/*
 * Builds the air-quality tile from a nullable current reading. The US AQI picks a label, a bar
 * fraction and a bar colour through the same six bands, and all three fall to a neutral case when
 * the value is missing. The results are laid out in a SquareBlock, with the header at the top-left
 * and the number, bar and label stacked at the bottom-right.
 */
package com.calrivik.weather.ui.components.blocks

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Air
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.calrivik.weather.R
import com.calrivik.weather.network.AirQualityCurrent

// Source form of the compiled AirQualityBlock in kotlin/text/CharsKt.kt and of its tile body (the air-quality branch
// of WindBlockLambda): the US AQI, a bar coloured by its band, and the band's name.
@Composable
fun AirQualityBlock(current: AirQualityCurrent?) {
    // A null reading and a reading without usAqi both give a null aqi, and every value derived
    // below then takes its empty case.
    val aqi = current?.usAqi
    // The bands include their upper bound: 50 is good, 51 is moderate, and 301 or more is
    // hazardous. The moderate band reuses the shared level_moderate string.
    val labelRes = aqi?.let { when { it <= 50 -> R.string.aqi_good; it <= 100 -> R.string.level_moderate; it <= 150 -> R.string.aqi_unhealthy_sensitive; it <= 200 -> R.string.aqi_unhealthy; it <= 300 -> R.string.aqi_very_unhealthy; else -> R.string.aqi_hazardous } }
    // The bar spans 0 to 500: an AQI of 125 gives 0.25, 600 is clamped to a full bar, and null
    // draws an empty one.
    val fraction = ((aqi ?: 0) / 500.0f).coerceIn(0.0f, 1.0f)
    // These thresholds must match the label's bands above, or the bar's colour and the text will
    // disagree.
    val indicatorColor = when {
        aqi == null -> Color(0xFF9E9E9E)
        aqi <= 50 -> Color(0xFF66BB6A)
        aqi <= 100 -> Color(0xFFFFEB3B)
        aqi <= 150 -> Color(0xFFFF9800)
        aqi <= 200 -> Color(0xFFEF5350)
        aqi <= 300 -> Color(0xFFAA00FF)
        else -> Color(0xFF6A1B9A)
    }
    // SquareBlock hands its content a BoxScope, which is what lets the header and the column below
    // use align.
    SquareBlock {
        Box(Modifier.align(Alignment.TopStart)) {
            BlockHeader({ modifier, tint -> Icon(Icons.Default.Air, null, modifier, tint = tint) }, stringResource(R.string.block_air_quality))
        }
        Column(Modifier.align(Alignment.BottomEnd).padding(start = 16.dp, end = 16.dp, bottom = 16.dp)) {
            // A missing AQI, like a missing label, shows an em dash.
            Text(aqi?.toString() ?: "\u2014", Modifier.fillMaxWidth(), color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.displayMediumEmphasized, textAlign = TextAlign.End)
            // Progress is passed as a lambda, so the fraction is read when the bar is drawn.
            LinearProgressIndicator({ fraction }, Modifier.height(8.dp), color = indicatorColor, trackColor = MaterialTheme.colorScheme.surfaceContainerHighest)
            Spacer(Modifier.height(3.dp))
            Text(labelRes?.let { stringResource(it) } ?: "\u2014", Modifier.fillMaxWidth(), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.End, softWrap = true, maxLines = 2)
        }
    }
}
