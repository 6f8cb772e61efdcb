package com.calrivik.library.map

// Pushes the renderer's route, rail-line and traffic state to a live native engine. The renderer holds no route
// or rail lines, so those are cleared; traffic is drawn from its speeds (ids, then speeds), or cleared.

internal fun applyRoute(renderer: SurfaceMapRenderer) {
    // A handle of 0 means no native engine exists, and each of these calls then does nothing.
    if (renderer.handle != 0L) MapNative.clearRoute(renderer.handle)
}

internal fun applyRailLines(renderer: SurfaceMapRenderer) {
    if (renderer.handle != 0L) MapNative.clearRailLines(renderer.handle)
}

internal fun applyTraffic(renderer: SurfaceMapRenderer) {
    val handle = renderer.handle
    if (handle == 0L) return
    val speeds = renderer.trafficSpeeds
    // first holds the ids and second their speeds, in the order the native call takes them. null
    // clears all traffic.
    if (speeds == null) MapNative.clearTraffic(handle)
    else MapNative.setTrafficSpeeds(handle, speeds.first as LongArray, speeds.second as IntArray)
}
