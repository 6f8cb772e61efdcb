/*
 * Captures every argument of a VulkanMapSurface call so the composition can rerun it through
 * invoke. The composer comes from each call, the Int argument is ignored, and the stored flag
 * words are replayed through updateChangedFlags, so each restart reuses the captured values and
 * not newer ones.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.calrivik.library.map

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.room3.VulkanMapSurface

/** Restarts the map surface composable with the arguments it was first composed with. */
class VulkanMapSurfaceRecompose(
    private val state: CameraState,
    private val darkBasemap: Boolean,
    private val muted: Boolean,
    private val options: LayerOptions,
    private val source: TileSource,
    private val body: MapBody,
    private val markers: List<MapMarker>,
    private val vehicles: List<MapMarker>,
    private val modifier: Modifier,
    private val onMapLoaded: () -> Unit,
    private val content: ComposableLambdaImpl,
    private val changed: Int,
    private val changed1: Int
) : Function2<GapComposer, Int, Unit> {
    override fun invoke(
        p1: GapComposer,
        p2: Int
    ) {
        VulkanMapSurface(
            state,
            darkBasemap,
            muted,
            options,
            source,
            body,
            markers,
            vehicles,
            modifier,
            onMapLoaded,
            content,
            p1,
            updateChangedFlags(changed or 1),
            updateChangedFlags(changed1)
        )
    }
}
