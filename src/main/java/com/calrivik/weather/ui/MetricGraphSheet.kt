/*
 * Keeps the picked position as an index into points, held in composition state. The header, the
 * highlighted entry and the button all read the point at that index, so a tap in the row updates
 * all three together.
 */
package com.calrivik.weather.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calrivik.weather.R
import com.calrivik.weather.domain.MetricPoint

/**
 * A bottom sheet with a metric's series (the compiled MetricGraphSheet in kotlin/text/UStringsKt.kt lost its body):
 * the points in time order, one picked (tap another to move to it), and a button that hands the picked point on.
 */
@Composable
fun MetricGraphSheet(
    title: String,
    points: List<MetricPoint>,
    formatter: (Double) -> String,
    timeFormatter: (Long) -> String,
    onSelect: (MetricPoint) -> Unit,
    onDismiss: () -> Unit,
) {
    // Keyed on points, so a new list resets the pick to its first point.
    var index by remember(points) { mutableIntStateOf(0) }
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = MaterialTheme.colorScheme.surfaceContainer) {
        Column(Modifier.padding(16.dp)) {
            Text(title, style = MaterialTheme.typography.titleLarge)
            // An empty list leaves index 0 out of range, so getOrNull gives null and only the
            // no-data text is shown under the title.
            val picked = points.getOrNull(index)
            if (picked == null) {
                Text(stringResource(R.string.no_data_yet))
                return@Column
            }
            // Value and time are joined with a middle dot, each shaped by the caller's formatter.
            Text("${formatter(picked.value)} \u00b7 ${timeFormatter(picked.epochSec)}", style = MaterialTheme.typography.titleMedium)
            LazyRow {
                // A tap stores that entry's position, which recomposes the header and moves the
                // primary color to it.
                itemsIndexed(points) { i, point ->
                    Text(
                        "${timeFormatter(point.epochSec)} ${formatter(point.value)}",
                        Modifier.clickable { index = i }.padding(4.dp),
                        color = if (i == index) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
            // The sheet does not close itself here; closing is left to the caller.
            Button(onClick = { onSelect(picked) }) { Text(stringResource(R.string.open_map)) }
        }
    }
}
