package com.calrivik.weather.ui

import com.calrivik.library.map.GeoBounds

/**
 * A decoded region plus the geographic bounds its pixels cover.
 *
 * [values] hold a grid of [width] x [height] cells covering [bbox].
 */
data class DecodedRegion(
    val values: FloatArray,
    val width: Int,
    val height: Int,
    val bbox: GeoBounds,
)
