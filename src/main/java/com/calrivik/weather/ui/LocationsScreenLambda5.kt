/*
 * Draws three pieces of the locations screen from one class, chosen by variant, each wired to the
 * single onClick it holds. The top bar builds its own back button by creating a second instance
 * with variant 1 and the same onClick, so the bar's navigation action is the callback given to the
 * variant 0 instance. The button column calls onClick from its full-width add-location button.
 */
package com.calrivik.weather.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.topAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calrivik.weather.R

// variant 0: top bar, 1: its navigation button, anything else: the button column.
@OptIn(ExperimentalMaterial3Api::class)
internal class LocationsScreenLambda5(private val onClick: () -> Unit, private val variant: Int) {
    /**
     * invoke is composable, so it must be called during composition; it emits UI rather than
     * returning a value.
     */
    @Composable
    fun invoke() {
      when (variant) {
        0 ->
          TopAppBar(
            title = {},
            navigationIcon = { LocationsScreenLambda5(onClick, 1).invoke() },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.surfaceContainer),
          )
        1 -> IconButton(onClick = onClick) { Icon(Icons.AutoMirrored.Default.ArrowBack, null) }
        else ->
          Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
          ) {
            // The column's 8 dp spacing separates this button from the one below, and its label
            // comes from the add_location string resource.
            Button(onClick = onClick, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.add_location)) }
            val context = LocalContext.current
            val onClick1 =
              remember(context) {
                {}
              }
            Button(onClick = onClick1, modifier = Modifier.fillMaxWidth()) {}
          }
      }
    }
}
