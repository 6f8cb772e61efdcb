// Stand-in for androidx.compose.ui.geometry.Size: a width and a height.
package androidx.compose.ui.geometry

data class Size(val width: Float, val height: Float) {
    /** The width's float bits in the high half, the height's in the low half. */
    val packedValue: Long get() = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL)
}
