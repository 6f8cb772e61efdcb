/*
 * Replays one of fourteen icon composables with the stored modifier and color on the composer
 * passed in, the choice fixed by classId at construction. The incoming Int is not used, and the
 * stored changed value is reused on every call.
 */
package com.calrivik.library.ui

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack
import androidx.compose.ui.Modifier

/**
 * Recomposition entry for several icon composables, chosen by [classId].
 */
class IconLambda1(
    val modifier: Modifier,
    val color: Long,
    val changed: Int, val classId: Byte
): Function2<GapComposer, Int, Unit> {
    override fun invoke(p1: GapComposer, p2: Int) {
        // Sets the lowest bit and leaves the rest before passing through Stack.updateChangedFlags:
        // changed 4 becomes 5, while 5 stays 5.
        val forced = changed or 1
        // Values 0 to 12 pick a named icon; 13 and any other value, negative ones included, fall
        // through to IconGrass.
        when(classId.toInt()) {
            0 -> IconsKt.IconCalendar_iJQMabo(modifier, color, p1, Stack.updateChangedFlags(forced))
            1 -> IconsKt.IconVisible_iJQMabo(modifier, color, p1, Stack.updateChangedFlags(forced))
            2 -> IconsKt.IconSunny_iJQMabo(modifier, color, p1, Stack.updateChangedFlags(forced))
            3 -> IconsKt.IconWind_iJQMabo(modifier, color, p1, Stack.updateChangedFlags(forced))
            4 -> IconsKt.IconRain_iJQMabo(modifier, color, p1, Stack.updateChangedFlags(forced))
            5 -> IconsKt.IconBedtime_iJQMabo(modifier, color, p1, Stack.updateChangedFlags(forced))
            6 -> IconsKt.IconClearNight_iJQMabo(modifier, color, p1, Stack.updateChangedFlags(forced))
            7 -> IconsKt.IconKeyboardArrowUp_iJQMabo(modifier, color, p1, Stack.updateChangedFlags(forced))
            8 -> IconsKt.IconKeyboardArrowDown_iJQMabo(modifier, color, p1, Stack.updateChangedFlags(forced))
            9 -> IconsKt.IconDrizzle_iJQMabo(modifier, color, p1, Stack.updateChangedFlags(forced))
            10 -> IconsKt.IconCloudy_iJQMabo(modifier, color, p1, Stack.updateChangedFlags(forced))
            11 -> IconsKt.IconSchedule_iJQMabo(modifier, color, p1, Stack.updateChangedFlags(forced))
            12 -> IconsKt.IconPressure_iJQMabo(modifier, color, p1, Stack.updateChangedFlags(forced))
            else -> IconsKt.IconGrass_iJQMabo(modifier, color, p1, Stack.updateChangedFlags(forced))
        }
    }
}
