/*
 * Posts snackbar messages from non-suspending code by launching in the given scope, and drops
 * messages when no host is set.
 */
package com.calrivik.library.ui

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class Messenger(val scope: CoroutineScope, val host: SnackbarHostState?) {
    fun show(s: String, duration: SnackbarDuration = SnackbarDuration.Short) {
        val host = host ?: return
        // The launched job is discarded, so callers can't await or cancel the snackbar.
        return scope.launch {
            host.showSnackbar(s, duration= duration)
        }.let{}
    }
}
