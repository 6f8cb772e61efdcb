package com.calrivik.weather.domain

import kotlin.math.round

/** Rounds a coordinate to four decimal places, the key of the weather cache: 37.77493 gives 37.7749. */
fun roundCoord(value: Double): Double = round(value * 10_000) / 10_000
