/*
 * Packs two unrelated suspend bodies into one SuspendLambda, chosen by classId. Each can be
 * launched as a coroutine block. invoke builds a fresh instance through create with the same
 * target and flags and runs invokeSuspend on it at once. Neither body suspends, so the work
 * finishes before invoke returns. The palette body stores the flags on the renderer even when the
 * handle is 0 and only then calls native code. The clipboard body reads the manager's current
 * value, may collapse the selection, and writes the selected rich text to the system clipboard.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.calrivik.library.map

import androidx.compose.foundation.internal.toClipEntry
import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.ui.platform.AndroidClipboardImpl
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.getSelectedText
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * classId 0 pushes the palette to the renderer; classId 1 copies the text field selection to the
 * clipboard, using [darkBasemap] to mark that the copy has already run.
 */
class PaletteAndClipboardCoroutine private constructor(
  private val classId: Byte,
  private val target: Any,
  private val muted: Boolean,
  darkBasemap: Boolean,
  completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
  /**
   * Kept mutable because the clipboard body flips it to true. Any later invokeSuspend on the same
   * instance then takes the branch that only checks the result.
   */
  private var darkBasemap = darkBasemap

  constructor(
    renderer: SurfaceMapRenderer,
    darkBasemap: Boolean,
    muted: Boolean,
    completion: Continuation<Any?>?
  ) : this(classId = 0.toByte(), target = renderer, muted = muted, darkBasemap = darkBasemap, completion = completion)

  /**
   * The clipboard variant always starts with the flag false, so its first run performs the copy.
   */
  constructor(
    manager: TextFieldSelectionManager,
    muted: Boolean,
    completion: Continuation<Any?>?
  ) : this(classId = 1.toByte(), target = manager, muted = muted, darkBasemap = false, completion = completion)

  /**
   * value is ignored. classId alone picks which secondary constructor rebuilds the lambda around
   * the given completion.
   */
  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
    when (classId) {
      0.toByte() ->
        PaletteAndClipboardCoroutine(
          target as SurfaceMapRenderer,
          darkBasemap,
          muted,
          completion as Continuation<Any?>,
        )

      else -> PaletteAndClipboardCoroutine(target as TextFieldSelectionManager, muted, completion as Continuation<Any?>)
    } as Continuation<Unit>

  override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? =
    when (classId) {
      // The palette variant discards the body's result and returns Unit. The clipboard variant
      // returns invokeSuspend's value directly, which is Unit as well.
      0.toByte() ->
        run {
          (create(p1, p2) as PaletteAndClipboardCoroutine).invokeSuspend(Result.success(Unit))
          Unit
        }

      else -> (create(p1, p2) as PaletteAndClipboardCoroutine).invokeSuspend(Result.success(Unit))
    }

  override fun invokeSuspend(result: Result<Any?>): Any? =
    when (classId) {
      0.toByte() ->
        run {
          // Rethrows a failure carried by the resumption. invoke always passes success.
          result.getOrThrow()
          val renderer = (target as SurfaceMapRenderer)
          renderer.dark = darkBasemap
          renderer.muted = muted
          val handle = renderer.handle
          if (handle != 0L) {
            MapNative.setPalette(handle, darkBasemap, muted)
          }
          renderer.invalidate()
          Unit
        }

      else -> {
        val manager = (target as TextFieldSelectionManager)
        if (darkBasemap) {
          result.getOrThrow()
        } else {
          result.getOrThrow()
          var annotatedString: AnnotatedString? = null
          // With a collapsed selection, annotatedString stays null and the clipboard is left
          // untouched.
          if (!manager.value.selection.collapsed) {
            annotatedString = manager.value.getSelectedText()
            // When muted is true, the selection is dropped after reading. For example, selection
            // (2, 7) becomes a cursor at 7 with the text unchanged, and the handles are hidden.
            if (muted) {
              val end = manager.value.selection.max
              val collapsed =
                TextFieldValue(
                  manager.value.annotatedString,
                  TextRange(end, end),
                )
              manager.onValueChange(collapsed)
              manager.setHandleState(HandleState.None)
            }
          }
          if (annotatedString != null) {
            // A null clipboard means nothing is copied, and the flag stays false.
            val clipboard = manager.clipboard
            if (clipboard != null) {
              val clipEntry = annotatedString.toClipEntry()
              // Set before setPrimaryClip, so the flag is already true even if the clipboard call
              // throws. The cast below throws ClassCastException for any other clipboard type.
              darkBasemap = true
              (clipboard as AndroidClipboardImpl)
                .androidClipboardManager
                .clipboardManager
                .setPrimaryClip(clipEntry.clipData)
            }
          }
        }
        Unit
      }
    }
}
