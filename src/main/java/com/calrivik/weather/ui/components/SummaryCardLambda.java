/*
 * Replays one of three composable calls that each take two stored arguments, with $id picking
 * which one. Id 0 calls CharsKt.SummaryCard with a ForecastResponse and a TemperatureUnit. Id 1
 * calls UStringsKt.Graphable with a Function0 and a composable lambda, and any other id calls
 * UuidKt.StatBlock with a Shape and a composable lambda.
 */
package com.calrivik.weather.ui.components;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Stack;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.graphics.Shape;

import com.calrivik.weather.domain.TemperatureUnit;
import com.calrivik.weather.network.ForecastResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.CharsKt;
import kotlin.text.UStringsKt;
import kotlin.uuid.UuidKt;

public final /* synthetic */ class SummaryCardLambda implements Function2 {
    public final /* synthetic */ byte $id;
    /**
     * primary and secondary are typed Object and cast inside invoke according to $id, so a pair
     * that does not match the id fails with ClassCastException on the first call.
     */
    public final /* synthetic */ Object primary;
    public final /* synthetic */ Object secondary;

    public /* synthetic */ SummaryCardLambda(byte b, int changed, Object primary, Object secondary) {
        this.$id = b;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        switch (this.$id) {
            case 0:
                // Every branch first throws if the flags object is null and otherwise ignores its
                // value.
                changed.getClass();
                CharsKt.SummaryCard((ForecastResponse) this.primary, (TemperatureUnit) this.secondary, (GapComposer) composer, Stack.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                changed.getClass();
                UStringsKt.Graphable((Function0) this.primary, (ComposableLambdaImpl) this.secondary, (GapComposer) composer, Stack.updateChangedFlags(49));
                return Unit.INSTANCE;
            default:
                changed.getClass();
                UuidKt.StatBlock((Shape) this.primary, (ComposableLambdaImpl) this.secondary, (GapComposer) composer, Stack.updateChangedFlags(49));
                return Unit.INSTANCE;
        }
    }
}
