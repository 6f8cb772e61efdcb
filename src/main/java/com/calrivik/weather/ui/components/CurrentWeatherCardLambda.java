/*
 * Stores the inputs of one CurrentWeatherCard call and replays that call when invoked. invoke
 * takes the composer and a flags object and throws if the flags object is null. It then calls
 * RangesKt.CurrentWeatherCard with the saved code, day flag, temperatures and unit, plus flags
 * from Stack.updateChangedFlags(1).
 */
package com.calrivik.weather.ui.components;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Stack;

import com.calrivik.weather.domain.TemperatureUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

public final /* synthetic */ class CurrentWeatherCardLambda implements Function2 {
    public final /* synthetic */ int weatherCode;
    public final /* synthetic */ boolean isDay;
    public final /* synthetic */ double temperature;
    /**
     * feelsLike, high and low are boxed Double values, so each can be null and is forwarded to the
     * card unchanged.
     */
    public final /* synthetic */ Double feelsLike;
    public final /* synthetic */ Double high;
    public final /* synthetic */ Double low;
    public final /* synthetic */ TemperatureUnit unit;

    public /* synthetic */ CurrentWeatherCardLambda(int weatherCode, boolean isDay, double temperature, Double feelsLike, Double high, Double low, TemperatureUnit unit, int changed) {
        this.weatherCode = weatherCode;
        this.isDay = isDay;
        this.temperature = temperature;
        this.feelsLike = feelsLike;
        this.high = high;
        this.low = low;
        this.unit = unit;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        changed.getClass();
        RangesKt.CurrentWeatherCard(this.weatherCode, this.isDay, this.temperature, this.feelsLike, this.high, this.low, this.unit, (GapComposer) composer, Stack.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
