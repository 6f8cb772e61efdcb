/*
 * Serves as an untyped two-argument pick callback into native map code, with arguments and result
 * cast according to classId. Each branch reads the renderer handle once. It yields an empty result
 * when the handle is 0, and it turns any Throwable from the native call into an empty list or a 0
 * Long, so callers never see an exception.
 */
package com.calrivik.library.map

import androidx.compose.ui.unit.DpRect

/** classId 0 picks the labels inside a rectangle, any other classId picks the feature at a point. */
class MapPickLambda(
  private val renderer: SurfaceMapRenderer,
  private val classId: Byte,
) : Function2<Any?, Any?, Any?> {
  @Suppress("UNCHECKED_CAST")
  override operator fun invoke(p1: Any?, p2: Any?): Any {
    val handle = renderer.handle
    return when (classId) {
      0.toByte() ->
        run {
          val rect = p1 as DpRect
          val clickable = p2 as Set<String>
          if (handle != 0L) {
            try {
              // Rectangle edges go in as raw dp floats. Empty, blank and clickable strings are
              // dropped, so ["a", " ", "b"] with clickable {"b"} gives ["a"].
              MapNative.pickLabels(
                handle,
                rect.left.value,
                rect.top.value,
                rect.right.value,
                rect.bottom.value,
              ).asSequence().filter { it.isNotEmpty() }
                .filterNot(clickable::contains)
                .filter { it.isNotBlank() }.toList()
            } catch (_: Throwable) {
              emptyList()
            }
          } else {
            emptyList()
          }
        }

      else ->
        run {
          val x = p1 as Float
          val y = p2 as Float
          var picked: Long = 0
          if (handle != 0L) {
            try {
              picked = MapNative.pickAt(handle, x, y)
            } catch (_: Throwable) {
              // a failed pick reports nothing picked
            }
          }
          picked
        }
    }
  }
}
