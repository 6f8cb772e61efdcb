package com.calrivik.library.map

/** A marker the renderer draws: accent colour, glyph, progress ring (0 to 1), sticker and name. */
data class PickerMarker(
    val accentArgb: Int,
    val glyph: Float,
    val ringProgress: Float,
    val stickerId: Int,
    val name: String,
)
