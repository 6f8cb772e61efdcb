package com.calrivik.weather.intents

import kotlinx.serialization.Serializable

/** Input for [GetWeatherIntent]: coordinates in degrees. */
@Serializable
data class LatLonInput(val latitude: Double, val longitude: Double)
