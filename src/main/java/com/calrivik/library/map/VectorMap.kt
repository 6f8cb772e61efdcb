package com.calrivik.library.map

import android.content.res.Configuration
import android.view.TextureView
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch

/**
 * The map: the native renderer draws [camera]'s view on a [TextureView] through [MapSurfaceHost], in [style]'s palette
 * (dark with the system's night mode), while the lifecycle is started. The gestures of [options] move the camera
 * within its zoom range, and [overlay] is drawn over the screen rectangle that its bounds project to.
 */
@Composable
internal fun VectorMap(
    camera: CameraState,
    modifier: Modifier,
    style: MapStyle,
    options: MapOptions,
    overlay: ImageOverlay?,
) {
    val context = LocalContext.current
    val density = context.resources.displayMetrics.density
    // Keyed on density too, so a density change builds a new host and renderer, and the effects
    // below restart with it.
    val host = remember(camera, density) { MapSurfaceHost(context, camera, density, TileSource.Server) {} }
    val renderer = host.renderer
    val scope = rememberCoroutineScope()
    // The zoom animation in flight, shared by the map and zoom gesture handlers.
    val zoomAnim = remember { mutableStateOf<Job?>(null) }
    // The handlers live as long as their inputs, so a recomposition does not cut a gesture short. Compose's main pass
    // reaches the innermost first: tilt, then pan and pinch, then taps.
    val gestures = remember(camera, options, density) {
        Modifier
            .pointerInput(options, MapGestureInputHandler(options.gestures, camera, {}, {}, density, zoomAnim, scope, options.zoomRange))
            .pointerInput(options, ZoomGestureInputHandler(options.gestures, zoomAnim, camera, options.zoomRange, density))
            .pointerInput(options, TiltGestureInputHandler(options.gestures, camera, density))
    }
    Box(modifier) {
        // setViewport takes dp, so the pixel size is divided by density. For example, 1080 px at
        // density 2.75 is about 392.7 dp.
        AndroidView(
            factory = { TextureView(it).apply { surfaceTextureListener = host } },
            modifier = Modifier.fillMaxSize().then(gestures)
                .onSizeChanged { camera.setViewport(Size(it.width / density, it.height / density)) },
        )
        // Drawn after the map, so it sits above it.
        if (overlay != null) OverlayImage(camera, overlay)
    }

    // Read from the composition's configuration, so a night-mode switch re-runs the effect below
    // with the new value.
    val dark = LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    val muted = style == MapStyle.Muted
    LaunchedEffect(renderer, dark, muted) {
        // Kept on the renderer, the palette also reaches an engine created later.
        renderer.dark = dark
        renderer.muted = muted
        // A handle of 0 means there is no engine to tell yet.
        if (renderer.handle != 0L) MapNative.setPalette(renderer.handle, dark, muted)
        // So the new palette is drawn without waiting for a camera change.
        renderer.invalidate()
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    LaunchedEffect(renderer, lifecycleOwner) {
        // Frames run from start to stop, and stop when the map leaves the composition.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // started is set first, then the frame loop is synced to it, both here and in the
            // finally below.
            renderer.started = true
            renderer.syncFrameLoop()
            renderer.invalidate()
            try {
                // Suspends until the lifecycle drops below STARTED or the effect leaves the
                // composition. The finally runs in both cases.
                awaitCancellation()
            } finally {
                renderer.started = false
                renderer.syncFrameLoop()
            }
        }
    }
    LaunchedEffect(camera, renderer) {
        // Each camera value that the renderer draws wakes the frame loop when it changes.
        for (id in 0..3) launch { collectCameraState(id.toByte(), camera, renderer) }
    }
    DisposableEffect(context, renderer) {
        // Unregistered when the map leaves or the renderer changes, so no callback outlives its
        // renderer.
        val callbacks = MapMemoryCallbacks(renderer)
        context.registerComponentCallbacks(callbacks)
        onDispose { context.unregisterComponentCallbacks(callbacks) }
    }
}

/** [overlay]'s image, at its fixed opacity of 0.7, over the rectangle between its north-west and south-east corners. */
@Composable
private fun OverlayImage(camera: CameraState, overlay: ImageOverlay) {
    // With no projection yet, as before the first layout, the overlay is left out.
    val projection = camera.projection ?: return
    val bounds = overlay.bounds
    // The box's size is the difference of the two corners, so it stretches as the projection
    // changes.
    val northWest = projection.screenLocationFromPosition(GeoPoint(bounds.west, bounds.north))
    val southEast = projection.screenLocationFromPosition(GeoPoint(bounds.east, bounds.south))
    // null: the image has no content description.
    Image(
        overlay.bitmap,
        null,
        Modifier.offset(northWest.x, northWest.y).size(southEast.x - northWest.x, southEast.y - northWest.y),
        alpha = 0.7f,
    )
}
