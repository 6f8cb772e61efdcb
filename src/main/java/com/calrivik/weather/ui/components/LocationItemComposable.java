/*
 * Records the arguments of one LocationItem call and re-invokes that call with a composer. invoke
 * throws on a null flags object. It then passes the stored location, texts, state flags,
 * callbacks, modifier and drag handle to LocationItemKt.LocationItem, with flags from
 * RecomposeScopeImplKt.updateChangedFlags(1).
 */
package com.calrivik.weather.ui.components;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.calrivik.weather.data.SavedLocation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class LocationItemComposable implements Function2 {
    public final /* synthetic */ SavedLocation location;
    public final /* synthetic */ String subtitle;
    /**
     * Boxed Integer, so the weather code may be null and is forwarded as is.
     */
    public final /* synthetic */ Integer weatherCode;
    public final /* synthetic */ boolean isDay;
    public final /* synthetic */ boolean isSelected;
    /**
     * onClick and onLongClick are no-argument functions and dragHandle is a two-argument one; all
     * three are stored and handed over without being called here.
     */
    public final /* synthetic */ Function0 onClick;
    public final /* synthetic */ Function0 onLongClick;
    public final /* synthetic */ Modifier modifier;
    public final /* synthetic */ Function2 dragHandle;

    public /* synthetic */ LocationItemComposable(SavedLocation location, String subtitle, Integer weatherCode, boolean isDay, boolean isSelected, Function0 onClick, Function0 onLongClick, Modifier modifier, Function2 dragHandle, int changed) {
        this.location = location;
        this.subtitle = subtitle;
        this.weatherCode = weatherCode;
        this.isDay = isDay;
        this.isSelected = isSelected;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.modifier = modifier;
        this.dragHandle = dragHandle;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        changed.getClass();
        LocationItemKt.LocationItem(this.location, this.subtitle, this.weatherCode, this.isDay, this.isSelected, this.onClick, this.onLongClick, this.modifier, this.dragHandle, (GapComposer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
