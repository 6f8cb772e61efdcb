package com.calrivik.library.map

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.Log
import android.view.Surface
import android.view.TextureView
import java.io.File

/**
 * Hosts a native [SurfaceMapRenderer] on a [TextureView]: the renderer starts
 * on the [SurfaceTexture] when it becomes available, follows its size and is
 * detached when it is destroyed.
 */
internal class MapSurfaceHost(
    context: Context,
    composeCamera: CameraState,
    density: Float,
    tileSource: TileSource,
    markerContent: () -> Unit,
) : TextureView.SurfaceTextureListener {
    val renderer = SurfaceMapRenderer(context, density, markerContent).also {
        it.composeCamera = composeCamera
        it.invalidate()
        it.tileSource = tileSource
    }
    /** The surface built from the current [SurfaceTexture]; released when the
        texture is destroyed or the renderer could not start on it. */
    private var surface: Surface? = null

    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        surface = Surface(texture)
        val r = renderer
        // An engine still bound to an earlier surface is detached before the new one is created,
        // so two engines never exist at once.
        if (r.handle != 0L) r.detachSurface()
        r.widthPx = width
        r.heightPx = height
        // A frame cached from the old surface must not be shown on the new one.
        r.lastFrame = null // the previous surface is dead
        if (!MapNative.isAvailable) {
            Log.e("SurfaceMapRenderer",
                "libmap_renderer.so did not load; the map will not draw")
            r.renderState = MapRenderState.Unavailable(MapRenderState.Reason.RendererLibraryMissing)
        } else {
            val appContext = r.appContext
            val basemapPath = if (r.tileSource == TileSource.LocalFile) {
                // When no external files directory is available, for example when storage is
                // unmounted, the app's internal files directory is used instead.
                val dir = appContext.getExternalFilesDir(null) ?: appContext.filesDir
                // A missing basemap file becomes a null path rather than a path to a file that
                // does not exist.
                File(dir, "basemap.mamaps").takeIf { it.exists() }?.absolutePath
            } else null
            val h = MapNative.create(surface!!, r.cacheDir, basemapPath,
                width, height, r.dark, r.muted)
            r.handle = h
            // A handle of zero means the native create failed, and the MapNative calls below are
            // skipped.
            if (h == 0L) {
                Log.e("SurfaceMapRenderer",
                    "the Vulkan renderer failed to start; see MapRenderer in logcat")
                r.renderState = MapRenderState.Unavailable(MapRenderState.Reason.RendererStartFailed)
            } else {
                // The new engine starts with no state, so every setting and overlay held by the
                // renderer is pushed to it again before the first frame.
                MapNative.setOnline(h, r.online)
                MapNative.setLayers(r.handle, r.layers.poi, r.layers.transit,
                    r.layers.poiKinds.joinToString(","))
                MapNative.setTrafficEnabled(r.handle, false)
                MapNative.setSafetyEnabled(r.handle, false)
                // A fresh engine starts without a user puck.
                r.handle.takeIf { it != 0L }?.let(MapNative::clearUserPuck)
                applyRoute(r)
                applyRailLines(r)
                r.applyRegionMask()
                applyTraffic(r)
                r.applyMarkers()
                r.applyVehicles()
                // The state is set to Rendering before the frame loop syncs, which suggests the
                // sync depends on it.
                r.renderState = MapRenderState.Rendering.INSTANCE
                r.syncFrameLoop()
                r.invalidate() // request the first frame
            }
        }
        // No engine owns the surface when the renderer could not start, so
        // release it here.
        if (r.renderState is MapRenderState.Unavailable) {
            surface?.release()
            surface = null
        }
    }

    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
        // Stop the renderer on this surface before releasing it.
        renderer.detachSurface()
        surface?.release()
        surface = null
        // Returning true tells TextureView that the SurfaceTexture may be released now that this
        // listener no longer uses it.
        return true
    }

    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {
        val r = renderer
        r.widthPx = width
        r.heightPx = height
        // Without an engine only the stored size is updated; the next create uses it.
        if (r.handle != 0L) MapNative.resize(r.handle, width, height)
        r.invalidate() // redraw at the new size
    }

    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {}
}
