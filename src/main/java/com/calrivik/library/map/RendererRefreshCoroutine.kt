/*
 * Runs one renderer refresh step as a coroutine body selected by classId. invoke recreates the
 * lambda via create and runs it immediately without suspending. Each handled branch changes
 * renderer or native state first and ends with invalidate, so the redraw reflects the change. Only
 * branch 0 calls native code directly, and it skips that call when the handle is 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.calrivik.library.map

import android.util.Log
import androidx.work.devEnabled
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * classId 0 clears the user puck, 1 clears the region mask, 2 clears the traffic speeds,
 * 3 reapplies the route, 4 reapplies the rail lines; any other classId does nothing.
 */
class RendererRefreshCoroutine(
  private val renderer: SurfaceMapRenderer,
  completion: Continuation<Any?>?,
  private val classId: Byte,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
    RendererRefreshCoroutine(renderer, completion as Continuation<Any?>, classId) as Continuation<Unit>

  override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
    (create(p1, p2) as RendererRefreshCoroutine).invokeSuspend(Result.success(Unit))
    return Unit
  }

  override fun invokeSuspend(result: Result<Any?>): Any? {
    result.getOrThrow()
    when (classId) {
      0.toByte() -> {
        val handle = renderer.handle
        if (handle != 0L) {
          MapNative.clearUserPuck(handle)
        }
        renderer.invalidate()
      }

      1.toByte() -> {
        if (devEnabled) {
          Log.d("RegionDbg", "setRegionMask mask=null")
        }
        // regionResolved is reset before applyRegionMask runs, so the apply step works from the
        // unresolved state.
        renderer.regionResolved = false
        renderer.applyRegionMask()
        renderer.invalidate()
      }

      2.toByte() -> {
        // Speeds are nulled before applyTraffic, so the helper sees no speed data.
        renderer.trafficSpeeds = null
        applyTraffic(renderer)
        renderer.invalidate()
      }

      3.toByte() -> {
        // The route and rail branches change no fields. They only re-run the shared apply helpers
        // on the renderer's current state and redraw.
        applyRoute(renderer)
        renderer.invalidate()
      }

      4.toByte() -> {
        applyRailLines(renderer)
        renderer.invalidate()
      }
    }
    return Unit
  }
}
