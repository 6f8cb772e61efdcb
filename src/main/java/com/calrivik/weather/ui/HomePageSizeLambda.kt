/*
 * Single-argument callback with two behaviours chosen by classId. Id 0 stores a tapped location's
 * id in selectedLocationId and then calls onLongClick. Any other id uses onLongClick as a scale
 * supplier and selectedLocationId as a holder for a Size.
 */
package com.calrivik.weather.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import com.calrivik.weather.data.SavedLocation

class HomePageSizeLambda(
    val onLongClick: () -> Any?,
    val selectedLocationId: MutableState<Any?>,
    val classId: Int,
): (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (classId) {
            0 -> {
                val location = p1 as SavedLocation
                selectedLocationId.value = location.id
                onLongClick()
            }
            else -> {
                // Scales the incoming size and stores it only when it differs from the current one
                val size = p1 as Size
                val scale = (onLongClick() as Number).toFloat()
                // Width sits in the upper 32 bits of packedValue and height in the lower 32. For
                // example, 100 by 40 with scale 2 gives 200 by 80.
                val width = Float.fromBits((size.packedValue shr 32).toInt()) * scale
                val height = Float.fromBits((size.packedValue and 0xffffffffL).toInt()) * scale
                if (Float.fromBits(((selectedLocationId.value as Size).packedValue shr 32).toInt()) != width ||
                    Float.fromBits(((selectedLocationId.value as Size).packedValue and 0xffffffffL).toInt()) != height
                ) {
                    selectedLocationId.value = Size(width, height)
                }
            }
        }
        return Unit
    }
}
