/*
 * Pushes a new list into the renderer from a coroutine and redraws, with classId choosing the
 * markers or the vehicles slot. invoke recreates the lambda through create with the same fields
 * and runs its body at once without suspending. Each branch assigns the list, applies it, and then
 * invalidates, so the apply step always sees the new list.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.calrivik.library.map

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/** classId 0 hands the list to the renderer as markers, any other classId as vehicles. */
class RendererDataCoroutine(
  private val renderer: SurfaceMapRenderer,
  private val markers: List<MapMarker>,
  completion: Continuation<Any?>?,
  private val classId: Byte,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
    RendererDataCoroutine(renderer, markers, completion as Continuation<Any?>, classId) as Continuation<Unit>

  override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
    (create(p1, p2) as RendererDataCoroutine).invokeSuspend(Result.success(Unit))
    return Unit
  }

  override fun invokeSuspend(result: Result<Any?>): Any? {
    // Rethrows a failed resumption before touching the renderer.
    result.getOrThrow()
    when (classId) {
      0.toByte() -> {
        renderer.markers = markers
        renderer.applyMarkers()
        renderer.invalidate()
      }

      else -> {
        renderer.vehicles = markers
        renderer.applyVehicles()
        renderer.invalidate()
      }
    }
    return Unit
  }
}
