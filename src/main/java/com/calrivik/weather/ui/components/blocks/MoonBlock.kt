/*
 * Builds the moon tile. MoonBlock wraps the body in a SquareBlock, and MoonBlockContent turns the
 * phase into a name and formats both times. The rise and set rows are kept as lambdas so their
 * order can follow now.
 */
package com.calrivik.weather.ui.components.blocks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material.icons.filled.DarkMode
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calrivik.weather.R
import com.calrivik.weather.ui.formatEpochTime

/**
 * The parameter order here differs from MoonBlockContent's. Because moonrise, moonset and now are
 * all Long values, swapping them by position would still compile.
 */
@Composable
fun MoonBlock(moonPhase: Double?, moonrise: Long?, moonset: Long?, use24Hour: Boolean, now: Long) {
    SquareBlock {
        // Arguments are reordered for MoonBlockContent. Its phase name is taken from
        // R.array.moon_phases at ((phase × 8 + 0.5).toInt()).mod(8): 0.3 gives 2.9, so index 2,
        // and 0.95 gives 8.1, which wraps to 0. The array therefore needs eight entries.
        MoonBlockContent(moonrise, moonset, now, moonPhase, use24Hour)
    }
}

/** The moon tile's body: the phase's name, then moonrise and moonset, the next one first. */
@Composable
fun MoonBlockContent(moonrise: Long?, moonset: Long?, now: Long, moonPhase: Double?, use24Hour: Boolean) {
    // The phase runs from 0 (new moon) through 0.5 (full) to 1; each name covers an eighth around its point.
    val phaseName = moonPhase?.let { stringArrayResource(R.array.moon_phases)[((it * 8 + 0.5).toInt()).mod(8)] }
    // A missing time shows an em dash in place of the formatted time.
    val rise: @Composable () -> Unit = {
        RiseSetTimeRow(moonrise?.let { formatEpochTime(it, use24Hour) } ?: "\u2014", { modifier, tint -> Icon(Icons.Default.ArrowUpward, null, modifier, tint = tint) })
    }
    val set: @Composable () -> Unit = {
        RiseSetTimeRow(moonset?.let { formatEpochTime(it, use24Hour) } ?: "\u2014", { modifier, tint -> Icon(Icons.Default.ArrowDownward, null, modifier, tint = tint) })
    }
    // The tile body is a header followed by a padded column of rows spaced 4 dp apart.
    Column {
        // The header keeps its default 16 dp top padding.
        BlockHeader({ modifier, tint -> Icon(Icons.Default.DarkMode, null, modifier, tint = tint) }, stringResource(R.string.block_moon))
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // When the phase is null, no name line is drawn at all, rather than a placeholder.
            if (phaseName != null) Text(phaseName, style = MaterialTheme.typography.bodyMedium)
            // A moonset still ahead while the moonrise has passed (or is unknown) comes first.
            if (moonset != null && moonset > now && (moonrise == null || moonrise <= now)) {
                set()
                rise()
            } else {
                // With now at 1000, a rise at 900 and a set at 1500, the set comes first; with the
                // rise at 1200 instead, it has not passed yet, so the rise stays first.
                rise()
                set()
            }
        }
    }
}
