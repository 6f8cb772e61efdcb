package com.calrivik.weather.widget.glance

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import com.calrivik.weather.glance.WeatherGlanceWidget

/** The home-screen widget's receiver, declared in the manifest. */
class WeatherGlanceWidgetReceiver : GlanceAppWidgetReceiver() {
    /**
     * The receiver passes this widget's update broadcasts to this instance.
     */
    override val glanceAppWidget: GlanceAppWidget = WeatherGlanceWidget()
}
