/*
 * Holds the screen state for one saved location: optional forecast and air-quality data, a
 * refreshing flag, an error message and the current selection.
 */
package com.calrivik.weather.platform

import com.calrivik.weather.data.SavedLocation
import com.calrivik.weather.domain.SelectedDateOrTime
import com.calrivik.weather.network.AirQualityCurrent
import com.calrivik.weather.network.ForecastResponse

data class LocationUiState(val location: SavedLocation, val forecast: ForecastResponse?, val airQuality: AirQualityCurrent?, val refreshing: Boolean, val error: String?, val selected: SelectedDateOrTime?)
