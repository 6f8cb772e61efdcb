package com.calrivik.library.map

import kotlinx.coroutines.flow.FlowCollector

/** Redraws the map on each emitted value; classId 2 also forwards the online flag to the renderer. */
internal class RendererFlowCollector(
  private val renderer: SurfaceMapRenderer,
  private val classId: Byte,
) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    when (classId) {
      0.toByte() -> renderer.invalidate()
      1.toByte() -> renderer.invalidate()
      // The value must be a Boolean. The flag is stored even with no native handle.
      2.toByte() -> {
        val online = value as Boolean
        renderer.online = online
        val handle = renderer.handle
        if (handle != 0L) {
          MapNative.setOnline(handle, online)
        }
        renderer.invalidate()
      }

      3.toByte() -> renderer.invalidate()
      else -> renderer.invalidate()
    }
  }
}
