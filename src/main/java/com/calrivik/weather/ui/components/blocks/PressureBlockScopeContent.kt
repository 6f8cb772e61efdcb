/*
 * Shows sea-level pressure in the chosen unit over a circular gauge whose filled drawable depends
 * on the pressure band. PressureBlock formats the value, picks the drawable and passes both, with
 * the unit label, to PressureBlockScopeContent, which CircularStatBlock invokes with its BoxScope.
 * The content stacks two full-size images, the track first and the band drawable second, then
 * places the header, value and label on top.
 */
package com.calrivik.weather.ui.components.blocks

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Speed
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calrivik.weather.R
import com.calrivik.weather.domain.PressureUnit
import com.calrivik.weather.network.Current
import java.util.Locale

/**
 * description receives the unit label from PressureBlock, so the bottom line reads hPa or inHg.
 */
class PressureBlockScopeContent(
    val value: String,
    val drawableId: Int,
    val description: String,
) {
    @Composable
    operator fun invoke(
        scope: BoxScope,
    ) {
            // Drawn first so that the band drawable below paints over this surfaceContainerHigh
            // track; both images fill the parent box.
            Image(
                painter = painterResource(R.drawable.pressure_progress_container),
                contentDescription = null,
                modifier = with(scope) { Modifier.matchParentSize() },
                colorFilter = ColorFilter.Companion.tint(MaterialTheme.colorScheme.surfaceContainerHigh),
            )
            // drawableId is one of the five pressure_progress drawables chosen by PressureBlock,
            // tinted with the primary colour.
            Image(
                painter = painterResource(drawableId),
                contentDescription = null,
                modifier = with(scope) { Modifier.matchParentSize() },
                colorFilter = ColorFilter.Companion.tint(MaterialTheme.colorScheme.primary),
            )
            Box(modifier = with(scope) { Modifier.align(Alignment.Companion.TopCenter) }) {
                val icon: @Composable (Modifier, Color) -> Unit = { modifier, tint -> Icon(Icons.Default.Speed, null, modifier, tint = tint) }
                // A topPadding of 38 dp moves the header down from the top centre of the gauge.
                BlockHeader(
                    icon = icon,
                    label = stringResource(R.string.metric_pressure),
                    topPadding = 38.dp,
                )
            }
            Text(
                text = value,
                modifier = with(scope) { Modifier.align(Alignment.Companion.Center) }.offset(y = 10.dp),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.displaySmallEmphasized,
            )
            Text(
                text = description,
                modifier = with(scope) { Modifier.align(Alignment.Companion.BottomCenter) }.offset(y = (-24).dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
                softWrap = true,
                maxLines = 1,
            )
    }

}

// Source form of the compiled PressureBlock in kotlin/text/UStringsKt.kt: the pressure and a gauge drawable picked by
// its band.
@Composable
fun PressureBlock(current: Current, unit: PressureUnit) {
    // pressureMsl is treated as hectopascals: it is shown directly in hPa mode and converted for
    // inHg.
    val pressure = current.pressureMsl
    val inches = PressureUnit.InHg.convert(pressure)
    // toInt truncates toward zero, so 1013.9 is shown and banded as 1013.
    val hectopascals = pressure.toInt()
    val (amount, unitLabel) = when (unit) {
        PressureUnit.Hpa -> hectopascals.toString() to "hPa"
        // Locale.US keeps a dot as the decimal separator, and two places are kept, so 29.921
        // becomes "29.92".
        PressureUnit.InHg -> String.format(Locale.US, "%.2f", inches) to "inHg"
    }
    // The hPa bands are below 980, 980-1005, 1006-1020 and 1021-1035, checked on the truncated value; the inHg bands
    // below 29.0, up to 29.7, up to 30.2 and up to 31.0, on the unrounded value. Above them very_high stays.
    val iconRes = when (unit) {
        // Example: 1013 is above 1005 and at most 1020, so it gets pressure_progress_low_medium.
        PressureUnit.Hpa -> when {
            hectopascals < 980 -> R.drawable.pressure_progress_low
            hectopascals <= 1005 -> R.drawable.pressure_progress_medium
            hectopascals <= 1020 -> R.drawable.pressure_progress_low_medium
            hectopascals <= 1035 -> R.drawable.pressure_progress_high
            else -> R.drawable.pressure_progress_very_high
        }
        PressureUnit.InHg -> when {
            // Example: 29.92 is above 29.7 and at most 30.2, so it also gets the low_medium
            // drawable.
            inches < 29.0 -> R.drawable.pressure_progress_low
            inches <= 29.7 -> R.drawable.pressure_progress_medium
            inches <= 30.2 -> R.drawable.pressure_progress_low_medium
            inches <= 31.0 -> R.drawable.pressure_progress_high
            else -> R.drawable.pressure_progress_very_high
        }
    }
    CircularStatBlock { PressureBlockScopeContent(amount, iconRes, unitLabel)(this) }
}
