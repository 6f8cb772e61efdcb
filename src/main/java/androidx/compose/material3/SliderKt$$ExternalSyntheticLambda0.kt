/*
 * Adapts a SliderState and a value-change callback into a Float function. Case 0 passes the number
 * to the state as a drag delta and returns Unit. Otherwise the number is an absolute value: it is
 * clamped to the track range, snapped to a tick when steps is positive, and handed to the callback
 * only if it differs from the state's current value, and the Boolean result reports whether the
 * callback ran.
 */
package androidx.compose.material3

import androidx.core.os.BundleKt
import kotlin.math.abs

// `$r8$classId` selects the body: 0 dispatches a raw drag delta, any other value sets the slider progress.
class `SliderKt$$ExternalSyntheticLambda0`(
    @JvmField val `f$0`: SliderState,
    @JvmField val `f$1`: (Float) -> Unit,
    @JvmField val `$r8$classId`: Byte
) : Function1<Float, Any> {

    override fun invoke(value: Float): Any {
        val state = `f$0`
        val onValueChange = `f$1`
        when (`$r8$classId`.toInt()) {
            0 -> {
                state.`dispatchRawDeltaInternal$androidx_compose_material3_material3`(value, onValueChange)
                return Unit
            }

            else -> {
                val start = state.trackRange.start
                val endInclusive = state.trackRange.endInclusive
                // coerceIn throws IllegalArgumentException if start exceeds endInclusive; with a
                // range of 0..10, 12 becomes 10 and -3 becomes 0.
                val coercedValue = value.coerceIn(start, endInclusive)
                // Snap to the nearest tick; any tick's distance is below the first bound.
                val snappedValue = if (state.steps > 0) {
                    var result = coercedValue
                    var minDistance = Float.MAX_VALUE
                    // The loop is inclusive, so steps = 3 visits the fractions 0, 0.25, 0.5, 0.75
                    // and 1, and both track ends are candidates.
                    for (i in 0..state.steps + 1) {
                        val stepValue = BundleKt.lerp(
                            start,
                            endInclusive,
                            i.toFloat() / (state.steps + 1).toFloat()
                        )
                        val distance = abs(stepValue - coercedValue)
                        // Using <= lets the later tick win a tie: 0.125 lies equally far from 0
                        // and 0.25 and snaps to 0.25.
                        if (distance <= minDistance) {
                            minDistance = distance
                            result = stepValue
                        }
                    }
                    result
                } else {
                    coercedValue
                }
                return if (snappedValue != state.`valueState$delegate`.floatValue) {
                    onValueChange.invoke(snappedValue)
                    true
                } else {
                    false
                }
            }
        }
    }

}
