/*
 * Captures the arguments of one SliderKt.SliderImpl call so that the call can be repeated as a
 * (composer, changed) function. Each invoke passes the stored values and the given composer, with
 * flags computed from the captured `f$8` ORed with 1, and it does not use the incoming changed
 * argument.
 */
package androidx.compose.material3

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier

class `SliderKt$$ExternalSyntheticLambda2`(
    @JvmField val `f$0`: Modifier,
    @JvmField val `f$1`: SliderState,
    @JvmField val `f$2`: Boolean,
    @JvmField val `f$3`: (Float) -> Unit,
    @JvmField val `f$5`: MutableInteractionSourceImpl?,
    @JvmField val `f$6`: ComposableLambdaImpl,
    @JvmField val `f$7`: ComposableLambdaImpl,
    @JvmField val `f$8`: Int
) : Function2<GapComposer?, Int, Unit> {

    override fun invoke(composer: GapComposer?, changed: Int) {
        val updatedFlags = Stack.updateChangedFlags(`f$8` or 1)
        SliderKt.SliderImpl(`f$0`, `f$1`, `f$2`, `f$3`, `f$5`,
                    `f$6`, `f$7`, composer, updatedFlags)
    }

}
