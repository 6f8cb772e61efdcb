/*
 * Maps lifecycle events onto one of three targets chosen by classId. classId 0 starts or stops the
 * renderer's frame loop on ON_START and ON_STOP, setting started before syncFrameLoop and
 * redrawing only on start. classId 1 forwards every event's target state to a child Compose
 * lifecycle owner. The others toggle whether a saved-state registry allows saving.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.calrivik.library.map

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.ComposeLifecycleOwner
import androidx.savedstate.internal.SavedStateRegistryImpl

class VulkanMapSurfaceObserver(
  private val target: Any,
  private val classId: Byte,
) : LifecycleEventObserver {
  override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    when (classId) {
      0.toByte() ->
        run {
          val renderer = (target as SurfaceMapRenderer)
          when (event) {
            Lifecycle.Event.ON_START -> {
              renderer.started = true
              renderer.syncFrameLoop()
              renderer.invalidate()
            }

            Lifecycle.Event.ON_STOP -> {
              renderer.started = false
              renderer.syncFrameLoop()
            }

            else -> {}
          }
        }

      // Every event is forwarded, so the child's state follows the parent's, for example ON_PAUSE
      // passes STARTED.
      1.toByte() -> {
        val owner = target as ComposeLifecycleOwner
        owner.parentLifecycleState = event.targetState
        owner.updateLifecycleState()
      }

      else -> {
        val registry = target as SavedStateRegistryImpl
        // Events other than ON_START and ON_STOP leave the registry unchanged.
        if (event == Lifecycle.Event.ON_START) {
          registry.isAllowingSavingState = true
        } else if (event == Lifecycle.Event.ON_STOP) {
          registry.isAllowingSavingState = false
        }
      }
    }
  }
}
