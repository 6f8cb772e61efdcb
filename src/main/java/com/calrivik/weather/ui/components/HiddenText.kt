package com.calrivik.weather.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/** The value as text, or [hiddenValue] in its place while there is none. */
@Composable
fun HiddenText(value: Any?, hiddenValue: String, style: TextStyle) {
    // A value of 0 is shown as 0; only null falls back to [hiddenValue].
    Text(value?.toString() ?: hiddenValue, style = style)
}
