package com.calrivik.library.map

/**
 * The tilt callback of [VectorMap]: each step of a two-finger vertical drag tilts the camera by half a degree per dp of
 * its pitch change (upward tilts toward the horizon), between 0 and 60 degrees. The globe below zoom 8 is always seen
 * from straight above, as in [GestureZoomLambda].
 */
internal class VectorMapLambda(
    private val cameraState: CameraState,
    private val density: Float,
) : (Float, Float) -> Unit {
    override fun invoke(scrollAmount: Float, pitchDelta: Float) {
        val position = cameraState.position
        // Below zoom 8 on the globe, the pitch stays as it is.
        if (cameraState.globeEnabled && position.zoom < 8.0) return
        // At density 2, a 40 px pitch change is 20 dp, which tilts 10 degrees.
        cameraState.position = position.copy(pitch = (position.pitch + pitchDelta / density * 0.5).coerceIn(0.0, 60.0))
    }
}
