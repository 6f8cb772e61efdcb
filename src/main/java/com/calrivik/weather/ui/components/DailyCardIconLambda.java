/*
 * Provides three shared icon-drawing functions that take a modifier, a color, a composer and
 * change flags, with the $id byte chosen at construction selecting the icon. Ids 0 and 2 draw
 * IconCalendar and id 1 draws IconSchedule. Each call fills in missing change bits by asking the
 * composer, then either draws the icon or skips to the end of its group.
 */
package com.calrivik.weather.ui.components;

import androidx.compose.runtime.GapComposer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import com.calrivik.library.ui.IconsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final /* synthetic */ class DailyCardIconLambda implements Function4 {
    public static final /* synthetic */ DailyCardIconLambda INSTANCE = new DailyCardIconLambda((byte) 0);
    public static final /* synthetic */ DailyCardIconLambda INSTANCE$1 = new DailyCardIconLambda((byte) 1);
    public static final /* synthetic */ DailyCardIconLambda INSTANCE$2 = new DailyCardIconLambda((byte) 2);
    /**
     * Set only by the constructor; any value other than 0 or 1 falls to the default branch.
     */
    public final /* synthetic */ byte $id;

    public /* synthetic */ DailyCardIconLambda(byte b) {
        this.$id = b;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object modifierArg, Object colorArg, Object composerArg, Object changedArg) {
        switch (this.$id) {
            case 0:
                Modifier modifier = (Modifier) modifierArg;
                long color = ((Color) colorArg).value;
                GapComposer gapComposer = (GapComposer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                modifier.getClass();
                // When the caller supplied no status for the modifier (the bits under mask 6 are
                // zero), the composer is asked: 4 marks it changed and 2 marks it the same. The
                // color uses the bits under mask 48 in the same way, with 32 and 16.
                if ((intValue & 6) == 0) {
                    intValue = (gapComposer.changed(modifier) ? 4 : 2) | intValue;
                }
                if ((intValue & 48) == 0) {
                    intValue |= gapComposer.changed(color) ? 32 : 16;
                }
                // shouldExecute gets bit 0 and whether the bits under mask 147 differ from 146.
                // For example, incoming flags 128 with an unchanged modifier and color become
                // 128|2|16 = 146, which gives false. A changed modifier instead gives 128|4|16 =
                // 148, and 148 & 147 = 144, so the icon is drawn.
                if (gapComposer.shouldExecute(intValue & 1, (intValue & 147) != 146)) {
                    // Mask 126 passes bits 1 to 6, the modifier and color status, on to the icon
                    // and drops bit 0.
                    IconsKt.IconCalendar_iJQMabo(modifier, color, gapComposer, intValue & 126);
                } else {
                    gapComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Modifier modifier2 = (Modifier) modifierArg;
                long color2 = ((Color) colorArg).value;
                GapComposer gapComposer2 = (GapComposer) composerArg;
                int intValue2 = ((Number) changedArg).intValue();
                modifier2.getClass();
                if ((intValue2 & 6) == 0) {
                    intValue2 = (gapComposer2.changed(modifier2) ? 4 : 2) | intValue2;
                }
                if ((intValue2 & 48) == 0) {
                    intValue2 |= gapComposer2.changed(color2) ? 32 : 16;
                }
                if (gapComposer2.shouldExecute(intValue2 & 1, (intValue2 & 147) != 146)) {
                    IconsKt.IconSchedule_iJQMabo(modifier2, color2, gapComposer2, intValue2 & 126);
                } else {
                    gapComposer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Modifier modifier3 = (Modifier) modifierArg;
                long color3 = ((Color) colorArg).value;
                GapComposer gapComposer3 = (GapComposer) composerArg;
                int intValue3 = ((Number) changedArg).intValue();
                modifier3.getClass();
                if ((intValue3 & 6) == 0) {
                    intValue3 = (gapComposer3.changed(modifier3) ? 4 : 2) | intValue3;
                }
                if ((intValue3 & 48) == 0) {
                    intValue3 |= gapComposer3.changed(color3) ? 32 : 16;
                }
                if (gapComposer3.shouldExecute(intValue3 & 1, (intValue3 & 147) != 146)) {
                    IconsKt.IconCalendar_iJQMabo(modifier3, color3, gapComposer3, intValue3 & 126);
                } else {
                    gapComposer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
