package com.calrivik.weather.ui.components.blocks

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calrivik.weather.R
import com.calrivik.weather.network.Current
import kotlin.math.roundToInt

// Source form of the compiled VisibilityBlock in kotlin/text/UStringsKt.kt and of its tile body (the visibility
// branch of CardsHeaderLambda): the distance one can see, in kilometres or miles.
@Composable
fun VisibilityBlock(current: Current, useMiles: Boolean) {
    // The distance is rounded to whole units with halves going up. For example, 1500 m shows 2 km
    // and 400 m shows 0 km.
    val visibility = current.visibility
    // visibility is in metres, so 10000 gives 6 mi (6.21 rounded) or 10 km.
    val (amount, unitLabel) = if (useMiles) (visibility / 1609.34).roundToInt() to "mi" else (visibility / 1000.0).roundToInt() to "km"
    CircularStatBlock {
        Box(Modifier.align(Alignment.TopCenter)) {
            // The 36 dp top padding moves the header down into the wider part of the circle.
            BlockHeader({ modifier, tint -> Icon(Icons.Default.Visibility, null, modifier, tint = tint) }, stringResource(R.string.metric_visibility), 36.dp)
        }
        // The number is moved 8 dp below the centre and the unit 26 dp above the bottom edge, so
        // the two do not collide.
        Text("$amount", Modifier.align(Alignment.Center).offset(y = 8.dp), color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.displayMediumEmphasized)
        Text(unitLabel, Modifier.align(Alignment.BottomCenter).offset(y = (-26).dp), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
    }
}
