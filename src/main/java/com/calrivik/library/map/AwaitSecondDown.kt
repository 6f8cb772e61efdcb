/*
 * Returns the second press of a double tap, or null if no press arrives within the platform
 * double-tap timeout.
 */
package com.calrivik.library.map

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange

internal suspend fun AwaitPointerEventScope.awaitSecondDown(
    firstUp: PointerInputChange
): PointerInputChange? = withTimeoutOrNull(viewConfiguration.doubleTapTimeoutMillis) {
    // For example, a release at 1000 ms with a 40 ms minimum gap rejects a press at 1030 ms.
    val minUptime = firstUp.uptimeMillis + viewConfiguration.doubleTapMinTimeMillis
    var change: PointerInputChange
    // Downs that come too soon after the first release are skipped
    do {
        change = awaitFirstDown()
    } while (change.uptimeMillis < minUptime)
    change
}
