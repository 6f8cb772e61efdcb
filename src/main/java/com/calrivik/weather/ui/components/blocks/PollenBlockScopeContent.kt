/*
 * Turns the highest of six pollen readings into a level from 0 to 4 with a matching label, and
 * lays both out inside a square block. PollenBlock computes the level and the text, then passes
 * SquareBlock's BoxScope to a PollenBlockScopeContent, which only places a header, the score and
 * the label.
 */
package com.calrivik.weather.ui.components.blocks

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Grass
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calrivik.weather.R
import com.calrivik.weather.network.AirQualityCurrent

class PollenBlockScopeContent(
    score: Int,
    val description: String,
) {
    /**
     * Narrowed to Byte, which holds the 0 to 4 levels that PollenBlock passes and prints as a
     * plain number.
     */
    val score: Byte = score.toByte()

    @Composable
    operator fun invoke(
        scope: BoxScope,
    ) {
            // Alignment comes from the caller's BoxScope through with(scope), since this class is
            // not a BoxScope receiver.
            Box(modifier = with(scope) { Modifier.align(Alignment.Companion.TopStart) }) {
                val icon: @Composable (Modifier, Color) -> Unit = { modifier, tint -> Icon(Icons.Default.Grass, null, modifier, tint = tint) }
                BlockHeader(
                    icon = icon,
                    label = stringResource(R.string.block_pollen),
                )
            }
            // A level of 2 reads "2/4", shown 4 dp below centre.
            Text(
                text = "$score/4",
                modifier = with(scope) { Modifier.align(Alignment.Companion.Center) }.offset(y = 4.dp),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.displayMediumEmphasized,
            )
            Text(
                text = description,
                modifier = with(scope) { Modifier.align(Alignment.Companion.BottomCenter) }.offset(y = (-20).dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
                softWrap = true,
                maxLines = 1,
            )
    }

}

// Source form of the compiled PollenBlock in kotlin/text/CharsKt.kt.
@Composable
fun PollenBlock(current: AirQualityCurrent?) {
    // Missing readings or a null current drop out of the list; with none left the peak is 0.0,
    // which maps to level 0.
    val peak = listOfNotNull(current?.grassPollen, current?.alderPollen, current?.birchPollen, current?.olivePollen, current?.ragweedPollen, current?.mugwortPollen).maxOrNull() ?: 0.0
    // Example: a peak of 35 gives level 2, and a peak of exactly 200 gives 4.
    val level = when { peak <= 0.0 -> 0; peak < 10.0 -> 1; peak < 50.0 -> 2; peak < 200.0 -> 3; else -> 4 }
    val desc = stringResource(when (level) { 0 -> R.string.none; 1 -> R.string.level_low; 2 -> R.string.medium; 3 -> R.string.level_high; else -> R.string.level_severe })
    SquareBlock { PollenBlockScopeContent(level, desc)(this) }
}
