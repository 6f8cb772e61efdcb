/*
 * Captures the arguments of one WeatherMapPage call so the call can be run again later as a
 * two-argument function. invoke receives the composer and a flags object and rejects a null flags
 * object. It then calls UuidKt.WeatherMapPage with the stored back stack, coordinates and names,
 * plus a fresh flags value from Stack.updateChangedFlags(1).
 */
package com.calrivik.weather.ui;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Stack;

import com.calrivik.library.util.NavBackStack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.uuid.UuidKt;

public final /* synthetic */ class WeatherMapPageComposable implements Function2 {
    public final /* synthetic */ NavBackStack backStack;
    public final /* synthetic */ double latitude;
    public final /* synthetic */ double longitude;
    public final /* synthetic */ String locationName;
    public final /* synthetic */ String label;

    public /* synthetic */ WeatherMapPageComposable(NavBackStack backStack, double latitude, double longitude, String locationName, String label, int changed) {
        this.backStack = backStack;
        this.latitude = latitude;
        this.longitude = longitude;
        this.locationName = locationName;
        this.label = label;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // getClass() on the flags object throws NullPointerException when it is null, so nothing
        // is drawn for a null value.
        changed.getClass();
        UuidKt.WeatherMapPage(this.backStack, this.latitude, this.longitude, this.locationName, this.label, (GapComposer) composer, Stack.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
