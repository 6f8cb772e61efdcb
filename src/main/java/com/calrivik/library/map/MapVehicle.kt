package com.calrivik.library.map

/** A vehicle the renderer draws: accent colour, glyph, heading in degrees, and its sticker and sticker group. */
data class MapVehicle(
    val accentArgb: Int,
    val glyph: Float,
    val heading: Float,
    val stickerId: Int,
    val stickerGid: Int,
)
