/*
 * Builds the list row for a saved location from stored colors, title, loading state, condition and
 * trailing content. invoke either skips the group or creates ListItem colors from containerColor.
 * It then picks an optional current-location label and passes ListItem five remembered composable
 * lambdas built from the stored fields. The label lambda, LocationItemCurrentLabelLambda, draws in
 * contentColor.
 */
package com.calrivik.weather.ui.components;

import androidx.compose.material3.ButtonKt$$ExternalSyntheticLambda5;
import androidx.compose.material3.ListItemColors;
import androidx.compose.material3.ScrimKt;
import androidx.compose.material3.SliderDefaults$$ExternalSyntheticLambda5;
import androidx.compose.material3.internal.TextFieldImplKt$$ExternalSyntheticLambda9;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.Expect_jvmKt;
import androidx.work.OperationKt;

import com.calrivik.weather.data.SavedLocation;
import com.calrivik.weather.domain.WeatherCondition;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class LocationItemListItemLambda implements Function2 {
    public final /* synthetic */ long containerColor;
    public final /* synthetic */ SavedLocation location;
    public final /* synthetic */ long contentColor;
    public final /* synthetic */ String title;
    public final /* synthetic */ boolean isLoading;
    public final /* synthetic */ WeatherCondition condition;
    public final /* synthetic */ boolean isDay;
    /**
     * Not drawn directly; it is handed to the ButtonKt lambda together with the location and
     * contentColor.
     */
    public final /* synthetic */ ComposableLambdaImpl trailing;

    public /* synthetic */ LocationItemListItemLambda(long containerColor, SavedLocation location, long contentColor, String title, boolean isLoading, WeatherCondition condition, boolean isDay, ComposableLambdaImpl trailing) {
        this.containerColor = containerColor;
        this.location = location;
        this.contentColor = contentColor;
        this.title = title;
        this.isLoading = isLoading;
        this.condition = condition;
        this.isDay = isDay;
        this.trailing = trailing;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        GapComposer gapComposer = (GapComposer) composer;
        int intValue = ((Integer) changed).intValue();
        if (gapComposer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            ListItemColors colors = ScrimKt.colors_J08w3_E(this.containerColor, gapComposer);
            SavedLocation savedLocation = this.location;
            ComposableLambdaImpl currentLabel;
            // Each branch opens its own replace group with a distinct key, so switching isCurrent
            // between recompositions replaces the label group instead of reusing the other
            // branch's slots. A non-current location still opens and closes an empty group and
            // passes a null label.
            if (savedLocation.isCurrent) {
                gapComposer.startReplaceGroup(-696932433);
                // rememberComposableLambda with the fixed key -651230539 keeps one lambda instance
                // across recompositions and updates it with the new color.
                currentLabel = Expect_jvmKt.rememberComposableLambda(-651230539, new LocationItemCurrentLabelLambda(this.contentColor), gapComposer);
                gapComposer.end(false);
            } else {
                gapComposer.startReplaceGroup(-696824460);
                gapComposer.end(false);
                currentLabel = null;
            }
            // Title with isLoading, condition with isDay, trailing with location and contentColor,
            // and location with contentColor each go into a separately keyed remembered lambda, so
            // every slot keeps its own instance across recompositions.
            OperationKt.ListItem(null, false, currentLabel, Expect_jvmKt.rememberComposableLambda(-1139370229, new SliderDefaults$$ExternalSyntheticLambda5((byte) 3, this.title, this.isLoading), gapComposer), Expect_jvmKt.rememberComposableLambda(1023931980, new SliderDefaults$$ExternalSyntheticLambda5((byte) 4, this.condition, this.isDay), gapComposer), Expect_jvmKt.rememberComposableLambda(-1107733107, new ButtonKt$$ExternalSyntheticLambda5(this.trailing, savedLocation, this.contentColor), gapComposer), colors, null, null, Expect_jvmKt.rememberComposableLambda(-1044458863, new TextFieldImplKt$$ExternalSyntheticLambda9(savedLocation, this.contentColor), gapComposer), gapComposer, 805530624, 387);
        } else {
            gapComposer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
