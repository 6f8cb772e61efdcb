/*
 * Wraps a WidgetWeather snapshot as a two-argument Compose function whose fixed kind picks the
 * call: kinds 0 and 2 call Content, and all other kinds call WeatherBlock. Kinds 0 and 3 check the
 * changed mask before calling, and the others call unconditionally with rebuilt flags.
 */
package com.calrivik.weather.glance;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Kinds 0 and 3 are the composable bodies; 1, 2 and the rest re-invoke the composables on recomposition.
public final class WeatherGlanceContentLambda implements Function2 {
    public final int kind;
    public final WidgetWeather weather;

    public WeatherGlanceContentLambda(WidgetWeather widgetWeather, int kind) {
        this.kind = kind;
        this.weather = widgetWeather;
    }

    /**
     * The middle argument is not stored, so this behaves the same as the two-argument constructor.
     */
    public WeatherGlanceContentLambda(WidgetWeather widgetWeather, int ignored, int kind) {
        this.kind = kind;
        this.weather = widgetWeather;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        GapComposer gapComposer = (GapComposer) obj;
        // Unboxing the changed mask throws if obj2 is null.
        int changed = (Integer) obj2;
        switch (this.kind) {
            case 0:
                // changed = 2 passes (0, false), while changed = 3 passes (1, true);
                // skipToGroupEnd runs when shouldExecute returns false.
                if (gapComposer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    WidgetContentKt.Content(this.weather, gapComposer, 0);
                } else {
                    gapComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                // The flags come from updateChangedFlags(1), not from the incoming mask.
                WidgetContentKt.WeatherBlock(this.weather, gapComposer, Updater.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                WidgetContentKt.Content(this.weather, gapComposer, Updater.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 3:
                if (gapComposer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    WidgetContentKt.WeatherBlock(this.weather, gapComposer, 0);
                } else {
                    gapComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Any kind other than 0 to 3 falls through to the same call as kind 1.
            default:
                WidgetContentKt.WeatherBlock(this.weather, gapComposer, Updater.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
