/*
 * Draws several home-page and widget pieces from one class whose id picks which piece to render. A
 * caller builds HomePageLambda9 with three untyped values and an id, then invokes it with one
 * argument. Each branch casts those values to the types it needs, so the order of the constructor
 * arguments must match that branch. Branch 0 is the empty home screen, 1 shows a navigation entry
 * or a pane's fallback content, 2 lays out the widget's clock and weather row, and 3 shows a saved
 * location with a Remove button; EmptyHomeContent drives branch 0.
 */
package com.calrivik.weather.ui

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.Button
import androidx.compose.material3.adaptive.ExperimentalMaterial3AdaptiveApi
import androidx.compose.material3.adaptive.layout.ThreePaneScaffoldPaneScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.layout.Alignment as GlanceAlignment
import androidx.glance.layout.Column as GlanceColumn
import androidx.glance.layout.Box as GlanceBox
import androidx.glance.layout.RowScope as GlanceRowScope
import androidx.glance.layout.fillMaxHeight as glanceFillMaxHeight
import androidx.glance.layout.padding as glancePadding
import androidx.navigation3.runtime.NavEntry
import com.calrivik.weather.MainActivity
import com.calrivik.weather.data.SavedLocation
import com.calrivik.weather.glance.DateBlock
import com.calrivik.weather.glance.TimeBlock
import com.calrivik.weather.glance.WeatherBlock
import com.calrivik.weather.glance.WidgetWeather
import com.calrivik.weather.platform.WeatherViewModel
import kotlinx.datetime.LocalDateTime

/**
 * A wrong concrete type makes the branch's cast throw ClassCastException, but the generic parts of
 * the lambda and MutableState casts are not checked, so a mismatch there only fails later, when
 * the value is used.
 */
internal class HomePageLambda9(private val first: Any?, private val second: Any?, private val third: Any?, val id: Int) {
    @OptIn(ExperimentalMaterial3AdaptiveApi::class)
    @Composable
    operator fun invoke(arg: Any?) {
        // An id outside 0 to 3 matches no branch and renders nothing.
        when (id) {
            0 -> {
                val onClick = first as () -> Unit
                val onOutlinedClick = second as () -> Unit
                // Retry stays disabled while this state holds true, for example while a location
                // request is running.
                val requesting = third as MutableState<Boolean>

                val innerPadding = arg as PaddingValues
                Box(Modifier.fillMaxSize().padding(innerPadding), contentAlignment = Alignment.Center) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text("No locations yet", style = MaterialTheme.typography.titleMedium)
                        Text(
                            "Add a city or use your current location to see the forecast.",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            modifier = Modifier.padding(horizontal = 32.dp, vertical = 8.dp),
                            style = MaterialTheme.typography.bodyMedium
                        )
                        Button(
                            onClick = onClick,
                        ) { Text("Use current location") }
                        Spacer(Modifier.padding(top = 8.dp))
                        OutlinedButton(
                            onClick = remember(onOutlinedClick) { { onOutlinedClick() } },
                            enabled = !requesting.value,
                        ) { Text("Retry") }
                    }
                }
            }
            1 -> {
                // The entry may be null; since Content() returns Unit rather than null, the elvis
                // fallback below runs only in that case.
                val entry = first as NavEntry<*>?
                val paneContent = second as @Composable (ThreePaneScaffoldPaneScope) -> Unit
                val paneScope = third as ThreePaneScaffoldPaneScope

                // Show the entry if there is one, otherwise fall back to the pane's own content
                entry?.Content() ?: paneContent(paneScope)
            }
            2 -> {
                val context = first as Context
                val now = second as LocalDateTime
                val weather = third as WidgetWeather?

                with(arg as GlanceRowScope) {
                    GlanceColumn(
                        GlanceModifier.defaultWeight().glanceFillMaxHeight(),
                        verticalAlignment = GlanceAlignment.CenterVertically
                    ) {
                        // TimeBlock gets the context passed in as first, while the intent below is
                        // built from Glance's LocalContext.
                        TimeBlock(context)
                        DateBlock(now)
                    }

                    // Only the weather box is clickable and opens MainActivity;
                    // FLAG_ACTIVITY_NEW_TASK is required because the launch comes from a
                    // non-activity context.
                    val intent = Intent(LocalContext.current, MainActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    val action = actionStartActivity(intent)
                    GlanceBox(
                        GlanceModifier.defaultWeight().glanceFillMaxHeight().glancePadding(start = 14.dp)
                            .clickable(action),
                        contentAlignment = GlanceAlignment.CenterEnd
                    ) {
                        WeatherBlock(weather)
                    }
                }
            }
            3 -> {
                val loc = first as SavedLocation
                val model = second as WeatherViewModel
                val pendingDelete = third as MutableState<SavedLocation?>
                Column(Modifier.padding(bottom = 16.dp)) {
                    Text(
                        loc.name,
                        modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.titleMedium
                    )
                    ListItem(
                        colors = ListItemDefaults.colors(
                            containerColor = MaterialTheme.colorScheme.surfaceContainer
                        ),
                        headlineContent = {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                            }
                        },
                        modifier = Modifier.padding(horizontal = 8.dp)
                    )
                    Spacer(Modifier.height(4.dp))
                    // Keyed on model and loc, so the handler is rebuilt when a different location
                    // or model is shown.
                    TextButton(
                        onClick = remember(model, loc) {
                            {
                                model.removeLocation(loc)
                                // After the location is removed, clearing pendingDelete leaves no
                                // location marked as awaiting deletion.
                                pendingDelete.value = null
                            }
                        },
                        modifier = Modifier.padding(start = 16.dp),
                    ) { Text("Remove") }
                }
            }
        }
    }
}

/** The home page while no location is saved: one button adds a location, the other locates the device. */
@Composable
fun EmptyHomeContent(paddingValues: PaddingValues, onAddLocation: () -> Unit, requestLocation: () -> Unit, locating: Boolean) {
    // The first callback is wired to the "Use current location" button and the second to Retry.
    // locating is wrapped in a new state on each call, so Retry follows the latest locating value
    // only through recomposition.
    HomePageLambda9(onAddLocation, requestLocation, mutableStateOf(locating), 0)(paddingValues)
}
