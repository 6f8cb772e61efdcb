// Stand-in for androidx.compose.ui.unit's offsets and sizes: DpOffset, IntOffset, IntSize.
package androidx.compose.ui.unit

/** A position in dp. Compiled-form code passes it packed: x's float bits in the high half, y's in the low half. */
data class DpOffset(val x: Dp, val y: Dp) {
    val packedValue: Long get() = (x.value.toRawBits().toLong() shl 32) or (y.value.toRawBits().toLong() and 0xFFFFFFFFL)

    companion object {
        /** x in dp of a packed offset, under the name compiled-form code calls. */
        @JvmStatic
        fun getX_D9Ej5fM(packedValue: Long): Float = Float.fromBits((packedValue ushr 32).toInt())

        /** y in dp of a packed offset, under the name compiled-form code calls. */
        @JvmStatic
        fun getY_D9Ej5fM(packedValue: Long): Float = Float.fromBits(packedValue.toInt())
    }
}

fun DpOffset(packedValue: Long): DpOffset =
    DpOffset(Dp(DpOffset.getX_D9Ej5fM(packedValue)), Dp(DpOffset.getY_D9Ej5fM(packedValue)))

/** A position in whole pixels. */
data class IntOffset(val x: Int, val y: Int)

/** A size in whole pixels. */
data class IntSize(val width: Int, val height: Int)
