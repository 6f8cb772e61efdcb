package com.calrivik.weather

/** The app's screens, as entries of the navigation back stack. */
sealed interface Route {
    data object Home : Route
    data object Locations : Route
    data object SearchLocation : Route
    /**
     * time may be null; metricName is passed on to WeatherMapPage as it stands.
     */
    data class WeatherMap(val latitude: Double, val longitude: Double, val time: String?, val metricName: String) : Route
}
