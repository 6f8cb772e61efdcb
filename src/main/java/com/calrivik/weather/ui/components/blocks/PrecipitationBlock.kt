/*
 * Shows a precipitation amount under a title in a SquareBlock: inches with two decimals when the
 * Fahrenheit flag is set, otherwise millimetres.
 */
package com.calrivik.weather.ui.components.blocks

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import java.util.Locale

@Composable
fun PrecipitationBlock(precipitation: Double?, isFahrenheit: Boolean, title: String) {
    // Null counts as 0.0. In inches, 12.7 mm gives "0.50". In millimetres, 4.2 stays "4.2" and
    // 12.9 is cut to "12". Locale.US keeps a dot as the decimal separator.
    val (value, unit) = if (isFahrenheit) {
        (precipitation ?: 0.0).let { String.format(Locale.US, "%.2f", it / 25.4) to "in" }
    } else {
        (precipitation ?: 0.0).let {
            (if (it < 10.0) String.format(Locale.US, "%.1f", it) else it.toInt().toString()) to "mm"
        }
    }
    SquareBlock {
        Text(title)
        Text("$value $unit")
    }
}
