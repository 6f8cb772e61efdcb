/*
 * Builds the humidity tile from a background drawable picked by humidity range and recolored with
 * the theme's inversePrimary, a header, the percentage, and the dew point row along the bottom.
 * HumidityBlock chooses the drawable and reads the color in its own composable scope, then passes
 * them with the raw data to the private BoxScope content inside SquareBlock.
 */
package com.calrivik.weather.ui.components.blocks

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.WaterDrop
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calrivik.weather.R
import com.calrivik.weather.domain.TemperatureUnit
import com.calrivik.weather.network.Current

@Composable
private fun BoxScope.HumidityBackgroundBox(
    @DrawableRes painterResId: Int,
    tint: Color,
    humidity: Int,
    current: Current,
    unit: TemperatureUnit,
) {
    val painter = painterResource(painterResId)
    // BlendMode.SrcIn keeps only the drawable's alpha shape and paints every visible pixel in the
    // tint, so the drawable's own colors never show. matchParentSize fills the box without
    // changing how large the box measures.
    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier.matchParentSize().align(Alignment.BottomCenter),
        alignment = Alignment.BottomCenter,
        colorFilter = BlendModeColorFilter(tint, BlendMode.SrcIn)
    )
    Box(Modifier.align(Alignment.TopStart)) {
        BlockHeader({ modifier, tint -> Icon(Icons.Rounded.WaterDrop, contentDescription = null, modifier, tint = tint) }, stringResource(R.string.metric_humidity))
    }
    Text(
        "$humidity%",
        modifier = Modifier.align(Alignment.CenterStart).padding(horizontal = 12.dp),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.displayMediumEmphasized,
    )
    Box(Modifier.align(Alignment.BottomStart)) {
        DewPointRow(current.dewPoint, unit)
    }
}

// Source form of the compiled HumidityBlock in kotlin/text/UStringsKt.kt.
@Composable
fun HumidityBlock(current: Current, unit: TemperatureUnit) {
    val humidity = current.relativeHumidity
    // The ranges share their endpoints and when takes the first match, so 30 gives the
    // seven-percent image, 50 the thirty, 70 the fifty and 90 the seventy. Anything above 90 or
    // below 0 reaches else, and because the value is not clamped, the text shows it as given.
    val iconRes = when (humidity) {
        in 0..30 -> R.drawable.humidity_seven_percent
        in 30..50 -> R.drawable.humidity_thirty_precent
        in 50..70 -> R.drawable.humidity_fifty_percent
        in 70..90 -> R.drawable.humidity_seventy_percent
        else -> R.drawable.humidity_ninety_percent
    }
    val inversePrimary = MaterialTheme.colorScheme.inversePrimary
    SquareBlock { HumidityBackgroundBox(iconRes, inversePrimary, humidity, current, unit) }
}
