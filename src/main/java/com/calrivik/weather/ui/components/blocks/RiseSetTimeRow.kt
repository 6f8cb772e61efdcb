/*
 * Draws one line of a rise or set list: an 18 dp icon tinted onSurface, a 5 dp gap, then the time
 * text. The sun and moon tiles build their time lists from it. The text style defaults to the
 * theme's labelLarge.
 */
package com.calrivik.weather.ui.components.blocks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

@Composable
fun RiseSetTimeRow(
    text: String,
    icon: @Composable (Modifier, Color) -> Unit,
    fontStyle: TextStyle = MaterialTheme.typography.labelLarge,
) {
    // The row centres the icon vertically against the text, whose height depends on fontStyle.
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
        // The icon lambda must apply the size modifier for rows to line up.
        icon(
            Modifier.size(18.dp),
            MaterialTheme.colorScheme.onSurface
        )
        Spacer(Modifier.width(5.dp))
        // With maxLines 1, a time too wide for the tile is cut off rather than wrapped.
        Text(
            text,
            color = MaterialTheme.colorScheme.onSurface,
            style = fontStyle,
            softWrap = true,
            maxLines = 1,
        )
    }
}
