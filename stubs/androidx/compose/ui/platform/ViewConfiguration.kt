// Stand-in for androidx.compose.ui.platform.ViewConfiguration: the device's touch constants, taken from Android's own.
package androidx.compose.ui.platform

import android.content.res.Resources

interface ViewConfiguration {
    val doubleTapTimeoutMillis: Long
    val doubleTapMinTimeMillis: Long
    val touchSlop: Float
}

/** Android's double-tap timeout and touch slop (scaled to the screen's density); a second tap within 40 ms is too soon. */
object AndroidViewConfiguration : ViewConfiguration {
    override val doubleTapTimeoutMillis get() = android.view.ViewConfiguration.getDoubleTapTimeout().toLong()
    override val doubleTapMinTimeMillis get() = 40L
    /**
     * This is a fixed default slop; Compose reads the context's scaledTouchSlop.
     */
    @Suppress("DEPRECATION")
    override val touchSlop get() = android.view.ViewConfiguration.getTouchSlop() * Resources.getSystem().displayMetrics.density
}
