@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.calrivik.library.map

import androidx.compose.animation.AnimatedContentTransitionScopeImpl
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.saveable.SaveableStateHolderImpl
import androidx.compose.runtime.saveable.SaveableStateRegistryWrapper
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.ComposeLifecycleOwner
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult
import kotlin.jvm.internal.Ref

class RendererDisposable(
  private val lifecycleOwner: Any?,
  private val observer: Any,
  private val renderer: Any,
  private val classId: Byte,
) : DisposableEffectResult {
  override fun dispose() {
    when (classId) {
      // Removes the observer before stopping the frame loop, so a late ON_START cannot start it
      // again.
      0.toByte() -> {
        val observer = lifecycleOwner as LifecycleOwner
        val renderer = this.observer as VulkanMapSurfaceObserver
        observer.lifecycle.removeObserver(renderer)
        val handler = this.renderer as SurfaceMapRenderer
        handler.started = false
        handler.syncFrameLoop()
      }

      1.toByte() -> {
        (lifecycleOwner as SnapshotStateList<Any?>).remove(this.observer)
        (this.renderer as AnimatedContentTransitionScopeImpl<Any?>).targetSizeMap.remove(observer)
      }

      2.toByte() -> {
        val repeatCount = lifecycleOwner as SaveableStateHolderImpl
        val existing = repeatCount.registries.remove(this.observer)
        val wrapper = this.renderer as SaveableStateRegistryWrapper
        // State is saved only if the removed registry is this wrapper. A registry that was already
        // replaced is left unsaved.
        if (existing === wrapper) {
          repeatCount.savedStates.put(observer, wrapper.performSave())
        }
      }

      3.toByte() -> {
        val observer = lifecycleOwner as LifecycleOwner
        val renderer = this.observer as LifecycleEventObserver
        observer.lifecycle.removeObserver(renderer)
        val callback = this.renderer as Ref.ObjectRef<*>
        // Runs the stop-or-dispose effect only if one was recorded.
        val bounds = callback.element as LifecycleStopOrDisposeEffectResult?
        bounds?.runStopOrDisposeEffect()
      }

      else -> {
        // The owner can be null. The child lifecycle is still driven to the DESTROYED state.
        val keyMode = lifecycleOwner as LifecycleOwner?
        val keyCodes = keyMode?.lifecycle
        keyCodes?.removeObserver(observer as VulkanMapSurfaceObserver)
        val mouseButtons = renderer as ComposeLifecycleOwner
        mouseButtons.parentLifecycleState = Lifecycle.Event.ON_DESTROY.targetState
        mouseButtons.updateLifecycleState()
      }
    }
  }
}
