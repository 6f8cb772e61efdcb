package com.calrivik.library.ui

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack
import androidx.compose.ui.Modifier

/**
 * Recomposition entry for several icon composables, chosen by [deps].
 */
class IconLambda1(
    val modifier: Modifier,
    val color: Long,
    val size: Int, val deps: Byte
): Function2<GapComposer, Int, Unit> {
    override fun invoke(p1: GapComposer, p2: Int) {
        // Setting bit 0 forces the recomposition to run; for example a stored value of 6 becomes 7
        // before updateChangedFlags.
        val paramLambda = size or 1
        // Any kind from 13 upward falls through to the grass icon, so adding a kind must take a
        // new number below that.
        when(deps.toInt()) {
            0 -> IconsKt.IconCalendar_iJQMabo(modifier, color, p1, Stack.updateChangedFlags(paramLambda))
            1 -> IconsKt.IconVisible_iJQMabo(modifier, color, p1, Stack.updateChangedFlags(paramLambda))
            2 -> IconsKt.IconSunny_iJQMabo(modifier, color, p1, Stack.updateChangedFlags(paramLambda))
            3 -> IconsKt.IconWind_iJQMabo(modifier, color, p1, Stack.updateChangedFlags(paramLambda))
            4 -> IconsKt.IconRain_iJQMabo(modifier, color, p1, Stack.updateChangedFlags(paramLambda))
            5 -> IconsKt.IconBedtime_iJQMabo(modifier, color, p1, Stack.updateChangedFlags(paramLambda))
            6 -> IconsKt.IconClearNight_iJQMabo(modifier, color, p1, Stack.updateChangedFlags(paramLambda))
            7 -> IconsKt.IconKeyboardArrowUp_iJQMabo(modifier, color, p1, Stack.updateChangedFlags(paramLambda))
            8 -> IconsKt.IconKeyboardArrowDown_iJQMabo(modifier, color, p1, Stack.updateChangedFlags(paramLambda))
            9 -> IconsKt.IconDrizzle_iJQMabo(modifier, color, p1, Stack.updateChangedFlags(paramLambda))
            10 -> IconsKt.IconCloudy_iJQMabo(modifier, color, p1, Stack.updateChangedFlags(paramLambda))
            11 -> IconsKt.IconSchedule_iJQMabo(modifier, color, p1, Stack.updateChangedFlags(paramLambda))
            12 -> IconsKt.IconPressure_iJQMabo(modifier, color, p1, Stack.updateChangedFlags(paramLambda))
            else -> IconsKt.IconGrass_iJQMabo(modifier, color, p1, Stack.updateChangedFlags(paramLambda))
        }
    }
}
