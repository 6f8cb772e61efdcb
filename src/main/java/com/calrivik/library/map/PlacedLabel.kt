package com.calrivik.library.map

/** A text label positioned in lat/lon. */
data class PlacedLabel(
    val layerId: String,
    val name: String,
    val kind: String,
    val position: GeoPoint,
    val featureId: Long,
    val regionId: Long,
)
