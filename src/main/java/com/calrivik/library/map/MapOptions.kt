package com.calrivik.library.map

/** What the map lets the user do: the [gestures] it takes and the [zoomRange] the camera stays within. */
data class MapOptions(
    val gestures: GestureOptions = GestureOptions(true, true),
    val zoomRange: ClosedFloatingPointRange<Double> = 0.0..20.0,
)
