package com.calrivik.library.map

/**
 * Where the camera looks: a geographic [target] point projected to the screen
 * center, a fractional web-mercator [zoom] level (0 shows the whole world), a
 * [bearing] in degrees clockwise from north the map rotates to, and a [pitch]
 * in degrees the view tilts toward the horizon (0 looks straight down).
 */
data class CameraPosition(
    val target: GeoPoint = GeoPoint(0.0, 0.0),
    val zoom: Double = 0.0,
    val bearing: Double = 0.0,
    val pitch: Double = 0.0,
)
