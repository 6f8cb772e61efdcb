package com.calrivik.library.map

/** A latitude/longitude rectangle, in degrees: its west and east longitudes, its south and north latitudes. */
data class GeoBounds(
    val west: Double,
    val south: Double,
    val east: Double,
    val north: Double,
)
