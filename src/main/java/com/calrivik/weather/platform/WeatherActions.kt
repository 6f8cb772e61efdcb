package com.calrivik.weather.platform

import com.calrivik.weather.network.AirQualityResponse
import com.calrivik.weather.network.ForecastResponse

/** What the forecast screens can ask of the view model. */
interface WeatherActions {
    /**
     * With force true every location is fetched, even when its cache is fresh.
     */
    fun refreshAll(force: Boolean)
    /**
     * Picking the time already selected clears it. toggleDay does the same for a date.
     */
    fun toggleTime(isoTime: String)
    fun toggleDay(isoDate: String)
    fun clearSelection()
}

/** One saved location's forecast: the cached or fetched data, and whether a refresh runs or failed. */
data class ForecastUiState(
    val forecast: ForecastResponse?,
    val airQuality: AirQualityResponse?,
    val refreshing: Boolean,
    val error: String?,
    /** When the forecast was fetched; 0 while there is none. */
    val fetchedAtEpochMs: Long = 0,
)
