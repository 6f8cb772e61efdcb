/*
 * Draws a translucent pill across the top showing the selected place, and opens the navigation
 * drawer when tapped.
 */
package com.calrivik.weather.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.DrawerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calrivik.weather.data.SavedLocation
import kotlinx.coroutines.launch

@Composable
fun MainSearchBar(
    innerPadding: PaddingValues,
    drawerState: DrawerState,
    selectedLocation: SavedLocation
) {
    val scope = rememberCoroutineScope()
    // drawerState.open suspends, so the tap launches it in the composition's scope. Remembering
    // the lambda keyed on both keeps the same instance across recompositions.
    val openDrawer: () -> Unit = remember(scope, drawerState) {
        {
            scope.launch { drawerState.open() }
        }
    }
    // The comma is added only when country is not blank, so a place with no country shows its name
    // alone.
    val selectedLocationString = buildString {
        append(selectedLocation.name)
        if (selectedLocation.country.isNotBlank()) {
            append(", ")
            append(selectedLocation.country)
        }
    }
    // The bar sits 8 dp below the top inset given by innerPadding and spans the width less 16 dp
    // on each side.
    Surface(
        Modifier
            .padding(
                top = innerPadding.calculateTopPadding() + 8.dp,
                start = 16.dp,
                end = 16.dp
            )
            .fillMaxWidth(1f)
            .clickable { openDrawer() },
        shape = CircleShape,
        color = MaterialTheme.colorScheme.surface.copy(alpha = 0.4f),
        shadowElevation = 1.dp
    ) {
        Text(selectedLocationString)
    }
}
