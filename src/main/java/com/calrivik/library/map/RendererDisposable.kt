/*
 * Undoes one of five DisposableEffect registrations chosen by classId, casting the three untyped
 * fields differently per branch. Branch 0 detaches the map surface observer and stops the frame
 * loop. Branch 1 removes a key from a snapshot list and its target size. Branch 2 saves a state
 * registry on removal. Branch 3 removes an observer and runs a pending stop-or-dispose effect. The
 * remaining branch destroys a child lifecycle owner.
 */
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
      0.toByte() -> {
        val owner = lifecycleOwner as LifecycleOwner
        val surfaceObserver = observer as VulkanMapSurfaceObserver
        owner.lifecycle.removeObserver(surfaceObserver)
        val mapRenderer = renderer as SurfaceMapRenderer
        // started is cleared before syncFrameLoop, so the sync sees the stopped state.
        mapRenderer.started = false
        mapRenderer.syncFrameLoop()
      }

      1.toByte() -> {
        (lifecycleOwner as SnapshotStateList<Any?>).remove(this.observer)
        (this.renderer as AnimatedContentTransitionScopeImpl<Any?>).targetSizeMap.remove(observer)
      }

      2.toByte() -> {
        val holder = lifecycleOwner as SaveableStateHolderImpl
        val existing = holder.registries.remove(this.observer)
        val wrapper = this.renderer as SaveableStateRegistryWrapper
        // Saves only when the removed registry is this wrapper. A missing or different registry
        // leaves savedStates unchanged.
        if (existing === wrapper) {
          holder.savedStates.put(observer, wrapper.performSave())
        }
      }

      3.toByte() -> {
        val owner = lifecycleOwner as LifecycleOwner
        val eventObserver = observer as LifecycleEventObserver
        owner.lifecycle.removeObserver(eventObserver)
        val effectRef = renderer as Ref.ObjectRef<*>
        // The element may be null, in which case no stop-or-dispose effect runs.
        val effect = effectRef.element as LifecycleStopOrDisposeEffectResult?
        effect?.runStopOrDisposeEffect()
      }

      else -> {
        // The owner may be null. Observer removal is then skipped, but the child is still
        // destroyed.
        val owner = lifecycleOwner as LifecycleOwner?
        val lifecycle = owner?.lifecycle
        lifecycle?.removeObserver(observer as VulkanMapSurfaceObserver)
        val childOwner = renderer as ComposeLifecycleOwner
        // ON_DESTROY's target state is DESTROYED, which drives the child owner to destroyed.
        childOwner.parentLifecycleState = Lifecycle.Event.ON_DESTROY.targetState
        childOwner.updateLifecycleState()
      }
    }
  }
}
