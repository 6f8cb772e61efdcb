/*
 * Fills a semantics receiver for one of two components and casts the Any? fields to the types its
 * branch expects, so a field of the wrong type fails with ClassCastException on invoke. The slider
 * branch adds Disabled, a two-decimal state description and a SetProgress action. The snackbar
 * branch adds an optional live region, a Dismiss action and the pane title.
 */
package androidx.compose.material3

import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.math.roundToInt

// `$r8$classId` selects the body: 0 builds slider semantics, any other value builds snackbar semantics.
class `SliderKt$$ExternalSyntheticLambda3`(
    @JvmField val `$r8$classId`: Byte,
    @JvmField val `f$1`: Any?,
    @JvmField val `f$2`: Any?,
    @JvmField val `f$0`: Boolean
) : Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        when (`$r8$classId`.toInt()) {
            0 -> {
                val state = `f$1` as SliderState
                val onValueChange = `f$2` as (Float) -> Unit
                if (!`f$0`) {
                    receiver.set(SemanticsProperties.Disabled, Unit)
                }
                // Rounds to hundredths: a value of 0.4567 gives 45.67, then 46, then the
                // description "0.46".
                val hundredths = (state.`valueState$delegate`.floatValue * 100.0f).roundToInt()
                val stepsText = (hundredths / 100.0f).toString()
                receiver.set(SemanticsProperties.StateDescription, stepsText)
                // Id 1 selects the clamp-and-snap branch, so progress set through accessibility is
                // snapped the same way and reports true only when the value changes.
                val changeHandler = `SliderKt$$ExternalSyntheticLambda0`(state, onValueChange, 1)
                receiver.set(SemanticsActions.SetProgress,
                                     AccessibilityAction(null, changeHandler))
            }

            else -> {
                val paneTitle = `f$1` as String
                val snackbarData = `f$2` as `SnackbarHostState$SnackbarDataImpl`
                if (`f$0`) {
                    SemanticsPropertiesKt.setLiveRegion_hR3wRGc(receiver, 0)
                }
                val dismissHandler = `AppBarKt$$ExternalSyntheticLambda13`(snackbarData, 22)
                receiver.set(SemanticsActions.Dismiss, AccessibilityAction(null, dismissHandler))
                SemanticsPropertiesKt.setPaneTitle(receiver, paneTitle)
            }
        }
    }

}
