/*
 * Replays IconClose when classId is 0 and IconBack for any other value, with the stored modifier
 * and size; the Int argument is not used.
 */
package com.calrivik.library.ui

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack
import androidx.compose.ui.Modifier

/**
 * Recomposition entry for IconClose (kind 0) and IconBack.
 */
class IconLambda0(
    val modifier: Modifier,
    val size: Long,
    id: Int,
    defaults: Int,
    val classId: Byte
): Function2<GapComposer, Int, Unit> {
    /**
     * Keeps only the low 8 bits of defaults, so 257 becomes 1.
     */
    val defaultsMask: Byte = defaults.toByte()

    override fun invoke(p1: GapComposer, p2: Int) {
        val changed = Stack.updateChangedFlags(1)
        when(classId.toInt()) {
            0 -> IconsKt.IconClose_iJQMabo(modifier, size, p1, changed, defaultsMask.toInt())
            else -> IconsKt.IconBack_iJQMabo(modifier, size, p1, changed, defaultsMask.toInt())
        }
    }
}
