package com.calrivik.weather.glance

/** What the widget shows of the cached forecast: the current temperature and condition. */
data class WidgetWeather(val temperature: Double, val weatherCode: Int, val isDay: Boolean)
