package com.calrivik.weather.intents

import kotlinx.serialization.Serializable

/** Input for [GetWeatherByNameIntent]: a free-text location name. */
@Serializable
data class LocationQueryInput(val name: String)
