package com.calrivik.library.map

import androidx.compose.ui.unit.DpOffset

/** A tap on the map: the tapped geographic location, the screen position of
    the tap in dp, and the label at the tap, if any (see [PlacedLabel]).
    [poi] is null on a tap that didn't land on any label. */
data class MapClick(
    val position: GeoPoint,
    val screen: DpOffset,
    val poi: PlacedLabel? = null,
)
