/*
 * Captures the arguments of one SliderKt.ThumbContent_9LiSoMs call so it can be re-run as a
 * (composer, changed) function; each invoke reuses the stored values with `f$6` ORed with 1 and
 * ignores the incoming changed argument.
 */
package androidx.compose.material3

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack
import androidx.compose.ui.Modifier

class `SliderKt$$ExternalSyntheticLambda4`(
    @JvmField val `f$0`: MutableInteractionSourceImpl?,
    @JvmField val `f$1`: Modifier?,
    @JvmField val `f$2`: SliderColors,
    @JvmField val `f$3`: Boolean,
    @JvmField val `f$4`: Long,
    @JvmField val `f$6`: Int
) : Function2<GapComposer?, Int, Unit> {

    override fun invoke(composer: GapComposer?, changed: Int) {
        val updatedFlags = Stack.updateChangedFlags(`f$6` or 1)
        SliderKt.ThumbContent_9LiSoMs(`f$0`, `f$1`, `f$2`, `f$3`,
                            `f$4`, composer, updatedFlags)
    }

}
