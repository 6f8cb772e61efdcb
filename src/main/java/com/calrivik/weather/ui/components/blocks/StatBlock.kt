/*
 * Provides the surfaces the tiles sit on. CircularStatBlock and SquareBlock only choose a shape, a
 * circle or the theme's extraLarge, and StatBlock draws a surface-coloured Surface with a 2 dp
 * shadow around a Box.
 */
package com.calrivik.weather.ui.components.blocks

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

@Composable
fun CircularStatBlock(content: @Composable BoxScope.() -> Unit) {
    // A circle is used by the round tiles, such as the wind and visibility ones.
    StatBlock(CircleShape, content)
}

@Composable
fun SquareBlock(content: @Composable BoxScope.() -> Unit) {
    StatBlock(MaterialTheme.shapes.extraLarge, content)
}

@Composable
fun StatBlock(shape: Shape, content: @Composable BoxScope.() -> Unit) {
    Surface(
        shape = shape,
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = 2.dp,
    ) {
        // The Box gives content a BoxScope, so tiles can align children within the shape.
        Box { content() }
    }
}
