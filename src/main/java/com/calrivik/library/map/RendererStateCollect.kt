/*
 * Watches one camera-state value per classId through snapshotFlow and redraws the map on each
 * change. collect keeps suspending until the calling coroutine is cancelled.
 */
package com.calrivik.library.map

import androidx.compose.runtime.snapshotFlow

internal suspend fun collectCameraState(classId: Byte, state: CameraState, renderer: SurfaceMapRenderer) {
  when (classId) {
    0.toByte() ->
      snapshotFlow(CameraStateLambda(state, 3.toByte())).collect(
        RendererFlowCollector(renderer, 0.toByte()),
      )

    1.toByte() ->
      snapshotFlow(CameraStateLambda(state, 2.toByte())).collect(
        RendererFlowCollector(renderer, 1.toByte()),
      )

    // The lambda and collector ids differ from classId, for example 2 uses lambda 4 and collector
    // 3. Every collector used here only invalidates.
    2.toByte() ->
      snapshotFlow(CameraStateLambda(state, 4.toByte())).collect(
        RendererFlowCollector(renderer, 3.toByte()),
      )

    else -> snapshotFlow(CameraStateLambda(state, 5.toByte())).collect(
      RendererFlowCollector(renderer, 4.toByte()),
    )
  }
}
