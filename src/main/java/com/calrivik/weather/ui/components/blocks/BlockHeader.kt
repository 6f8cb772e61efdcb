/*
 * Draws the title row shared by the tiles: an 18 dp icon and a bold label, both in onSurface at
 * 0.9 alpha. The icon lambda receives the size modifier and the tint, so callers must apply both
 * for the header to look uniform.
 */
package com.calrivik.weather.ui.components.blocks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun BlockHeader(
    icon: @Composable (Modifier, Color) -> Unit,
    label: String,
    topPadding: Dp = 16.dp,
) {
    // topPadding defaults to 16 dp; a caller can pass more to push the header down, for example
    // inside a circular tile.
    Row(
        Modifier.padding(start = 12.dp, top = topPadding, end = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(5.dp)
    ) {
        // The icon lambda must apply this modifier, or the icon ignores the 18 dp size.
        icon(
            Modifier.size(18.dp),
            MaterialTheme.colorScheme.onSurface.copy(alpha = 0.9f)
        )

        // A long label may wrap to a second line, and anything beyond that is cut off.
        Text(
            label,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.9f),
            softWrap = true,
            maxLines = 2
        )
    }
}
