package com.calrivik.weather.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Source form of the compiled Graphable in kotlin/text/UStringsKt.kt: a weather block that opens its graph when tapped.
@Composable
fun Graphable(onClick: () -> Unit, content: @Composable () -> Unit) {
    // A tap anywhere on the block calls [onClick]. The Box adds no size or padding of its own.
    Box(Modifier.clickable(onClick = onClick)) { content() }
}
