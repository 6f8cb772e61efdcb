/*
 * Shows cloud cover as a percentage in a circular stat block, with a header above and a condition
 * label below. CloudCoverBlock clamps the value, maps it to a label string through fixed
 * thresholds, and passes both into the private BoxScope content hosted by CircularStatBlock.
 */
package com.calrivik.weather.ui.components.blocks

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Cloud
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.calrivik.weather.R
import com.calrivik.weather.network.Current

/**
 * Needs a BoxScope receiver because each child places itself with Modifier.align: the header at
 * top center, the value at center shifted 8dp down, and the label at bottom center lifted 26dp.
 */
@Composable
private fun BoxScope.CloudCoverBlockBox(
    cloudCover: Int,
    @StringRes labelResId: Int,
) {
    Box(Modifier.align(Alignment.TopCenter)) {
        BlockHeader({ modifier, tint -> Icon(Icons.Rounded.Cloud, contentDescription = null, modifier, tint = tint) }, stringResource(R.string.metric_cloud_cover), 36.dp)
    }
    Text(
        "$cloudCover%",
        modifier = Modifier.align(Alignment.Center).offset(y = 8.dp),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.displayMediumEmphasized,
    )
    Text(
        stringResource(labelResId),
        modifier = Modifier.align(Alignment.BottomCenter).offset(y = (-26).dp).fillMaxWidth()
            .padding(horizontal = 12.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
        textAlign = TextAlign.Center,
        maxLines = 2,
    )
}

// Source form of the compiled CloudCoverBlock in kotlin/text/UStringsKt.kt.
@Composable
fun CloudCoverBlock(current: Current) {
    // Clamping keeps the shown percentage within 0..100, so 130 becomes 100, shows "100%" and
    // takes the overcast label.
    val cover = current.cloudCover.coerceIn(0, 100)
    // Branches are tried in order, so each lower bound comes from the branch before it: 65 fails
    // <10 and <40, passes <70 and gets partly cloudy, while exactly 90 falls through to overcast.
    val labelRes = when {
        cover < 10 -> R.string.clear
        cover < 40 -> R.string.condition_mostly_clear
        cover < 70 -> R.string.condition_partly_cloudy
        cover < 90 -> R.string.cloud_mostly_cloudy
        else -> R.string.cloud_overcast
    }
    CircularStatBlock { CloudCoverBlockBox(cover, labelRes) }
}
