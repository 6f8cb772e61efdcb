/*
 * Forwards system memory-pressure callbacks to native map code whenever the renderer handle is
 * nonzero, then requests a redraw.
 */
package com.calrivik.library.map

import android.content.ComponentCallbacks2
import android.content.res.Configuration

internal class MapMemoryCallbacks(
  private val renderer: SurfaceMapRenderer
) : ComponentCallbacks2 {
  override fun onConfigurationChanged(configuration: Configuration) {
    // configuration changes need no handling here
  }

  override fun onLowMemory() {
    val handle = renderer.handle
    if (handle == 0L) {
      return
    }
    MapNative.trimMemory(handle, false)

    renderer.invalidate()
  }

  override fun onTrimMemory(level: Int) {
    val handle = renderer.handle
    if (handle == 0L) {
      return
    }
    // The flag is true only below TRIM_MEMORY_BACKGROUND: UI_HIDDEN (20) passes true, COMPLETE
    // (80) passes false.
    MapNative.trimMemory(handle, level < ComponentCallbacks2.TRIM_MEMORY_BACKGROUND)

    renderer.invalidate()
  }
}
