package com.calrivik.weather

import androidx.activity.ComponentActivity
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/** Regenerates the widget picker's preview of the widget that receiver [R] provides. */
inline fun <reified R : GlanceAppWidgetReceiver> ComponentActivity.updateWidgetPreviews() {
    val manager = GlanceAppWidgetManager(applicationContext)
    // Runs in the activity's lifecycle scope, so it is cancelled if the activity is destroyed
    // first.
    lifecycleScope.launch { manager.setWidgetPreviews(R::class) }
}
