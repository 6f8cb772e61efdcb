// Stand-in for androidx.compose.ui.hapticfeedback: feedback is played on the device's vibrator, as a predefined
// effect per type.
package androidx.compose.ui.hapticfeedback

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import androidx.compose.ui.platform.LocalContext

@JvmInline
value class HapticFeedbackType(val effect: Int) {
    companion object {
        val GestureThresholdActivate = HapticFeedbackType(VibrationEffect.EFFECT_HEAVY_CLICK)
        val GestureEnd = HapticFeedbackType(VibrationEffect.EFFECT_CLICK)
        val SegmentFrequentTick = HapticFeedbackType(VibrationEffect.EFFECT_TICK)
    }
}

interface HapticFeedback {
    fun performHapticFeedback(hapticFeedbackType: HapticFeedbackType)
}

private class VibratorHapticFeedback(private val context: Context) : HapticFeedback {
    override fun performHapticFeedback(hapticFeedbackType: HapticFeedbackType) {
        context.getSystemService(Vibrator::class.java)?.vibrate(VibrationEffect.createPredefined(hapticFeedbackType.effect))
    }
}

/**
 * With no provider this gives feedback through the Vibrator, unlike Compose, where reading the
 * unprovided local throws.
 */
val LocalHapticFeedback = compositionLocalWithComputedDefaultOf<HapticFeedback> { VibratorHapticFeedback(LocalContext.currentValue) }
