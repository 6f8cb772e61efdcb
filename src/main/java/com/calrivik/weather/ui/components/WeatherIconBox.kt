/*
 * Draws weather icons through a shared lambda type that takes a modifier and a tint. iconContent
 * turns a condition and a day flag into such a lambda, and WeatherIconBox calls it with a square
 * size and a tint defaulting to onSurface.
 */
package com.calrivik.weather.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import com.calrivik.weather.domain.WeatherCondition

@Composable
fun WeatherIconBox(
    icon: @Composable (Modifier, Color) -> Unit,
    size: Dp,
    tint: Color = MaterialTheme.colorScheme.onSurface,
) {
    icon(Modifier.size(size), tint)
}

fun iconContent(condition: WeatherCondition, isDay: Boolean): @Composable (Modifier, Color) -> Unit {
    // The resource id is looked up once, when the lambda is built, not on each draw.
    val iconRes = condition.iconRes(isDay)
    // contentDescription is null, so the icon carries no spoken label of its own.
    return { modifier, tint ->
        Icon(painterResource(iconRes), contentDescription = null, modifier = modifier, tint = tint)
    }
}
