/*
 * Draws a card's header row: a caller-supplied icon followed by a bold title, both in the theme's
 * secondary colour. The row is padded on top and at the sides but not at the bottom, so each card
 * sets its own gap before its body.
 */
package com.calrivik.weather.ui.components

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
import androidx.compose.ui.unit.dp

/**
 * The icon lambda receives a 20dp size modifier and the secondary tint, and it must apply both
 * itself for the icon to match the title.
 */
@Composable
fun CardsHeader(text: String, icon: @Composable (Modifier, Color) -> Unit) {
    Row(
        Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(5.dp)
    ) {
        icon(Modifier.size(20.dp), MaterialTheme.colorScheme.secondary)

        Text(
            text,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.secondary
        )
    }
}
