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

/**
 * Lays out the cloud cover tile inside the caller's Box: header at the top, percentage in the
 * middle, label at the bottom. cloudCover is shown as given with a percent sign and is not
 * clamped.
 */
@Composable
private fun BoxScope.CloudCoverBlockBox(
    cloudCover: Int,
    @StringRes labelResId: Int,
) {
    Box(Modifier.align(Alignment.TopCenter)) {
        BlockHeader({ Icon(Icons.Rounded.Cloud, contentDescription = null) }, stringResource(R.string.metric_cloud_cover), 36.dp)
    }
    Text(
        "$cloudCover%",
        modifier = Modifier.align(Alignment.Center).offset(y = 8.dp),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.displayMediumEmphasized,
    )
    // The negative offset lifts the label off the bottom edge, and fillMaxWidth lets the centred
    // text wrap to two lines inside the 12 dp side padding.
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
