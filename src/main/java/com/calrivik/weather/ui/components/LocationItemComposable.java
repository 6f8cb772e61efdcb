package com.calrivik.weather.ui.components;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.calrivik.weather.data.SavedLocation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for LocationItem that holds every argument, including the callbacks and the
 * trailing slot.
 */
public final /* synthetic */ class LocationItemComposable implements Function2 {
    public final /* synthetic */ SavedLocation location;
    public final /* synthetic */ String temperatureText;
    public final /* synthetic */ Integer weatherCode;
    public final /* synthetic */ boolean isSelected;
    public final /* synthetic */ boolean isLoading;
    public final /* synthetic */ Function0 onClick;
    public final /* synthetic */ Function0 onLongClick;
    public final /* synthetic */ Modifier modifier;
    public final /* synthetic */ Function2 trailing;

    public /* synthetic */ LocationItemComposable(SavedLocation location, String temperatureText, Integer weatherCode, boolean isSelected, boolean isLoading, Function0 onClick, Function0 onLongClick, Modifier modifier, Function2 trailing, int changed) {
        this.location = location;
        this.temperatureText = temperatureText;
        this.weatherCode = weatherCode;
        this.isSelected = isSelected;
        this.isLoading = isLoading;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.modifier = modifier;
        this.trailing = trailing;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        changed.getClass();
        // The flag value 1 forces this restart to recompose, whatever change bits the original
        // call carried.
        LocationItemKt.LocationItem(this.location, this.temperatureText, this.weatherCode, this.isSelected, this.isLoading, this.onClick, this.onLongClick, this.modifier, this.trailing, (GapComposer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
