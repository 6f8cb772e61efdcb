/*
 * Draws the current_location string resource as text in the stored color, or skips the group when
 * the composer allows it.
 */
package com.calrivik.weather.ui.components;

import androidx.activity.EdgeToEdge;
import androidx.compose.runtime.GapComposer;
import androidx.work.OperationKt;

import com.calrivik.weather.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class LocationItemCurrentLabelLambda implements Function2 {
    public final /* synthetic */ long color;

    public /* synthetic */ LocationItemCurrentLabelLambda(long color) {
        this.color = color;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        GapComposer gapComposer = (GapComposer) composer;
        int intValue = ((Integer) changed).intValue();
        // shouldExecute gets bit 0 and whether the low two bits differ from 2; flags 2 give (0,
        // false), while any other low-bit pattern gives true as the second argument.
        if (gapComposer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            OperationKt.Text__4IGK_g(EdgeToEdge.stringResource(R.string.current_location, gapComposer), null, this.color, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 131066);
        } else {
            gapComposer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
