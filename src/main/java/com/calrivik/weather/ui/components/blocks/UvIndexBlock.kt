/*
 * Builds the UV tile on a twelve-sided cookie shape. The daily maximum is rounded, then turned
 * into a level from -1 to 4, which picks a label and decides how many of five coloured dots are
 * filled. The colours, offsets and sizes are parallel lists read by the same index, so they must
 * keep the same length.
 */
package com.calrivik.weather.ui.components.blocks

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialShapes
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import com.calrivik.library.ui.toShape
import com.calrivik.weather.R
import com.calrivik.weather.ui.components.HiddenText

@Composable
fun UvIndexBlock(uvIndexMax: Double?) {
    // The level is taken from the rounded value; -1 when there is none.
    val uv = uvIndexMax?.roundToInt()
    // Examples: 2.4 rounds to 2, giving level 0; 2.6 rounds to 3, giving 1; 10.4 rounds to 10,
    // giving 3; 11 gives 4.
    val level = when {
        uv == null -> -1
        uv < 3 -> 0
        uv < 6 -> 1
        uv < 8 -> 2
        uv < 11 -> 3
        else -> 4
    }
    // Level -1 gives no label, so no label text is drawn.
    val levelLabel = when (level) {
        -1 -> null
        0 -> R.string.level_low
        1 -> R.string.level_moderate
        2 -> R.string.level_high
        3 -> R.string.level_very_high
        else -> R.string.level_extreme
    }

    // Index i of each list below describes the same dot.
    val colors = listOf(
        Color(0xFF6DD58C),
        Color(0xFFFCC934),
        Color(0xFFFA903E),
        Color(0xFFAF5CF7),
        Color(0xFFEE675C)
    )

    // Offsets are in dp, measured from the top-left of the full-width Box.
    val dotOffsets = listOf(
        Offset(31f, 121f),
        Offset(54f, 145f),
        Offset(88f, 155f),
        Offset(144f, 121f),
        Offset(120f, 145f)
    )

    // The first dot is drawn slightly larger than the other four.
    val dotSizes = listOf(8f, 6f, 6f, 6f, 6f)

    StatBlock(MaterialShapes.Cookie12Sided.toShape()) {
        HiddenText(value = uv, hiddenValue = "*", style = MaterialTheme.typography.headlineSmallEmphasized)
        if (levelLabel != null) {
            Text(stringResource(levelLabel), style = MaterialTheme.typography.bodyMediumEmphasized)
        }
        Box(Modifier.fillMaxWidth()) {
            // The loop runs over colors.indices, so dotOffsets and dotSizes need at least as many
            // entries as colors.
            for (i in colors.indices) {
                // Dots up to and including the level are filled and the rest are outlined: level 2
                // fills three of them, and level -1 leaves all five as rings.
                Box(
                    modifier = Modifier
                        .offset(dotOffsets[i].x.dp, dotOffsets[i].y.dp)
                        .size(dotSizes[i].dp)
                        .clip(CircleShape)
                        .let { if (level >= i) it.background(colors[i]) else it.border(2.dp, colors[i], CircleShape) })
            }
        }
    }
}
