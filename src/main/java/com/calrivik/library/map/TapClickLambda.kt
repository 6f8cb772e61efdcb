/*
 * Adapts the tap callback to the camera: each tap's pixel offset is passed, with both click
 * callbacks and the density, to the camera state's clickAt.
 */
package com.calrivik.library.map

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntOffset

internal class TapClickLambda(
    private val state: CameraState,
    private val onMapClick: (coord: org.maplibre.spatialk.geojson.Position)->Unit,
    private val onMapClickWithScreen: (screenPosition: IntOffset)->Unit,
    private val density: Float
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        state.clickAt(onMapClick, onMapClickWithScreen, density, offset)
    }
}
