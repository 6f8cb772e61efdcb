package com.calrivik.weather

import android.content.res.Configuration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/** The app's Material theme, with colours taken from the wallpaper and the system's dark setting. */
@Composable
fun DynamicTheme(content: @Composable () -> Unit) {
    val context = LocalContext.current
    val night = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    // The dynamic colour schemes need Android 12 (API 31) or later.
    val colorScheme = if (night) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
    MaterialTheme(colorScheme = colorScheme, content = content)
}
