/*
 * Drives a native map renderer from Choreographer vsync callbacks. Each callback builds a
 * FrameSnapshot from the Compose camera state or, failing that, from the surface pixel size and
 * the local camera, passes it to MapNative.render, and calls onFrame when a new frame was drawn.
 * At most one callback is posted at a time, tracked by posted and postedDelayed, and only while
 * started is true and handle is nonzero; syncFrameLoop must run after either changes so the loop
 * starts or stops. The apply methods push markers, vehicles and the region mask to the native side
 * and do nothing without a handle.
 */
package com.calrivik.library.map

import android.content.Context
import android.view.Choreographer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Drives the native map renderer (`MapNative`) from Choreographer frame callbacks.
 */
internal class SurfaceMapRenderer(context: Context, private val density: Float, private val onFrame: () -> Unit) {
    val appContext = context.applicationContext
    var handle = 0L
    var started = false
    private var posted = false
    private var postedDelayed = false
    /**
     * Choreographer callbacks fire once, so the flags are cleared first; this lets the scheduling
     * below, or any request made during rendering, post the next callback.
     */
    private val frameCallback = Choreographer.FrameCallback { frameTimeNanos ->
        posted = false
        postedDelayed = false
        if (!started || handle == 0L) return@FrameCallback

        val current = currentFrame()
        var drewNewFrame = false
        if (current != null) {
            val last = lastFrame
            // FrameSnapshot is a data class, so this compares by value; any camera or viewport
            // change restarts the 250 ms keep-alive window.
            if (last == null || current != last) {
                lastFrame = current
                lastChangeNanos = System.nanoTime()
            }

            val position = current.position
            drewNewFrame = MapNative.render(
                handle,
                position.target.longitude.toFloat(), position.target.latitude.toFloat(),
                position.zoom.toFloat(), position.bearing.toFloat(), position.pitch.toFloat(),
                current.widthDp, current.heightDp, density, frameTimeNanos,
                current.globe, current.moon,
            )
            if (drewNewFrame) onFrame()

            // Resolve a pending region mask after each rendered frame.
            if (!regionResolved) applyRegionMask()
        }

        // Stay on the vsync clock while nothing was drawn or the scene changed recently;
        // otherwise wake when the native renderer asks for the next frame.
        when {
            !drewNewFrame -> requestFrame()
            // For example, a change 100 ms ago keeps the next vsync; after 250 ms the loop falls
            // back to the native delay.
            System.nanoTime() - lastChangeNanos < 250_000_000L -> requestFrame()
            else -> {
                // Zero asks for the next vsync. A positive value is a wait in ms; with an
                // unresolved region a 2000 ms wait becomes 500. A negative value with no region
                // miss posts nothing, so the loop idles until invalidate or requestFrame.
                val nativeDelay = MapNative.nextFrameDelayMillis(handle)
                if (nativeDelay == 0L) {
                    requestFrame()
                } else {
                    val hasRegionMiss = !regionResolved
                    if (nativeDelay > 0L) {
                        var delay = nativeDelay
                        // While the region is unresolved, wake at least every 500 ms.
                        if (hasRegionMiss) delay = minOf(delay, 500L)
                        requestFrameDelayed(delay)
                    } else if (hasRegionMiss) {
                        requestFrameDelayed(500L)
                    }
                }
            }
        }
    }

    data class FrameSnapshot(
        val position: CameraPosition,
        val widthDp: Float,
        val heightDp: Float,
        val globe: Boolean,
        val moon: Boolean,
    )
    var lastFrame: FrameSnapshot? = null

    // Time of the last camera or viewport change; the loop keeps running briefly after it.
    private var lastChangeNanos = System.nanoTime()

    var composeCamera: CameraState? = null

    var widthPx: Int = 0
    var heightPx: Int = 0

    val camera = CameraPosition()
    /**
     * Backed by Compose state so composables reading it recompose when it changes.
     */
    var renderState by mutableStateOf<MapRenderState>(MapRenderState.Initialising.INSTANCE)
    /**
     * When false, the next rendered frame calls applyRegionMask, and idle waits are capped at 500
     * ms until it does.
     */
    var regionResolved = true
    var layers = LayerOptions()
    var online = true
    var trafficSpeeds: Pair<*, *>? = null
    var tileSource = TileSource.Server
    var markers: List<PickerMarker> = emptyList()
    var vehicles: List<MapVehicle> = emptyList()
    var muted = false
    var dark = false
    val cacheDir by lazy { appContext.cacheDir.absolutePath }

    fun invalidate() {
        lastChangeNanos = System.nanoTime()
        requestFrame()
    }

    /**
     * Schedules a frame on the next vsync, promoting an already posted delayed frame.
     */
    fun requestFrame() {
        if (!started || handle == 0L) return
        // An immediate frame is already queued; a delayed one is removed and replaced so it runs
        // on the next vsync instead.
        if (posted) {
            if (!postedDelayed) return
            Choreographer.getInstance().removeFrameCallback(frameCallback)
        }
        posted = true
        postedDelayed = false
        Choreographer.getInstance().postFrameCallback(frameCallback)
    }

    private fun requestFrameDelayed(delayMillis: Long) {
        // Never replaces a posted callback, whether it is immediate or delayed.
        if (posted || !started || handle == 0L) return
        posted = true
        postedDelayed = true
        Choreographer.getInstance().postFrameCallbackDelayed(frameCallback, delayMillis)
    }

    fun syncFrameLoop() {
        if (started && handle != 0L) {
            requestFrame()
            return
        }
        if (!posted) return
        Choreographer.getInstance().removeFrameCallback(frameCallback)
        posted = false
        postedDelayed = false
    }

    fun detachSurface() {
        // Zeroing the handle makes every later native call here return early.
        if (handle != 0L) MapNative.destroy(handle).also { handle = 0L }
        renderState = MapRenderState.Initialising.INSTANCE
        syncFrameLoop()
    }

    fun applyMarkers() {
        if (handle == 0L) return
        val list = markers
        if (list.isEmpty()) { MapNative.clearMarkers(handle); return }
        // Parallel arrays indexed by marker; glyphs interleaves glyph and ringProgress, so marker
        // 1 uses glyphs[2] and glyphs[3].
        val accent = LongArray(list.size)
        val glyphs = FloatArray(list.size * 2)
        val stickers = IntArray(list.size)
        val names = Array(list.size) { "" }
        list.forEachIndexed { i, m ->
            accent[i] = m.accentArgb.toLong()
            glyphs[i * 2] = m.glyph
            glyphs[i * 2 + 1] = m.ringProgress
            stickers[i] = m.stickerId
            names[i] = m.name
        }
        MapNative.setMarkers(handle, accent, glyphs, stickers, names)
    }

    fun applyRegionMask() {
        if (handle == 0L) return
        // Only clears the mask, so the unresolved state lasts until the next rendered frame.
        MapNative.clearRegionMask(handle)
        regionResolved = true
    }

    fun applyVehicles() {
        if (handle == 0L) return
        val list = vehicles
        if (list.isEmpty()) { MapNative.clearVehicles(handle); return }
        // The float array interleaves glyph at even indices and heading at odd ones; index 3 holds
        // vehicle 1's heading.
        MapNative.setVehicles(
            handle,
            LongArray(list.size) { list[it].accentArgb.toLong() },
            FloatArray(list.size * 2) { if (it % 2 == 0) list[it / 2].glyph else list[it / 2].heading },
            IntArray(list.size) { list[it].stickerId },
            IntArray(list.size) { list[it].stickerGid },
        )
    }

    private fun currentFrame(): FrameSnapshot? {
        val state = composeCamera
        return if (state != null) {
            // Without a viewport no frame is rendered, and the !drewNewFrame branch keeps polling
            // every vsync.
            val viewport = state.viewportDp ?: return null
            // Width and height are packed into the Size's bits.
            val sizeBits = viewport.packedValue
            val position = state.position
            // The globe is drawn only below zoom 8, and moon requires the globe.
            val globe = state.globeEnabled && position.zoom < 8.0
            // Compose Size stores the width's float bits in the high 32 bits and the height's in
            // the low 32 bits.
            FrameSnapshot(
                position = position,
                widthDp = Float.fromBits((sizeBits ushr 32).toInt()),
                heightDp = Float.fromBits((sizeBits and 0xFFFFFFFFL).toInt()),
                globe = globe,
                moon = globe && state.body == MapBody.Moon,
            )
        // Without a Compose camera, fall back to the surface's pixel size.
        } else if (widthPx > 0 && heightPx > 0 && density > 0f) {
            // Pixels are converted to dp; 1080 px at density 2.75 gives about 392.7 dp.
            FrameSnapshot(
                position = camera,
                widthDp = widthPx / density,
                heightDp = heightPx / density,
                globe = false,
                moon = false,
            )
        } else null
    }

}
