/*
 * Draws the card offered for using the device location, as a list item whose leading element shows
 * either a loading indicator or a location icon. $id 0 builds the list item, with colors from the
 * theme's surfaceBright and headline and content slots that use lambdas cached in static CharsKt
 * fields. Its leading slot is a remembered instance of this same class with $id 1 and the same
 * isLoading. Any other $id draws that leading element: a circle in surfaceContainer that centers
 * either the indicator or the my-location icon in onSurface.
 */
package com.calrivik.weather.ui.components;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.ListItemColors;
import androidx.compose.material3.MaterialTheme$Values;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.ScrimKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Stack;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.Expect_jvmKt;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.ui.AbsoluteAlignment;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.node.ComposeUiNode$Companion;
import androidx.compose.ui.node.LayoutNode;
import androidx.work.OperationKt;

import com.calrivik.library.ui.IconsKt;

import kotlin.Unit;
import kotlin.io.FilesKt__UtilsKt$$ExternalSyntheticLambda0;
import kotlin.jvm.functions.Function2;
import kotlin.text.CharsKt;

public final /* synthetic */ class UseDeviceLocationCardLambda implements Function2 {
    /**
     * 0 selects the list item; every other value selects the circular leading element.
     */
    public final /* synthetic */ byte $id;
    public final /* synthetic */ boolean isLoading;

    public /* synthetic */ UseDeviceLocationCardLambda(byte b, boolean isLoading) {
        this.$id = b;
        this.isLoading = isLoading;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        Unit unit = Unit.INSTANCE;
        boolean loading = this.isLoading;
        switch (this.$id) {
            case 0:
                GapComposer gapComposer = (GapComposer) composer;
                int intValue = ((Integer) changed).intValue();
                // shouldExecute gets bit 0 of the flags and whether the low two bits differ from
                // 2; when it returns false the group is skipped and the earlier output stays.
                if (gapComposer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    ListItemColors colors = ScrimKt.colors_J08w3_E(((MaterialTheme$Values) gapComposer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.surfaceBright, gapComposer);
                    // The shared singleton lambdas are created on first use
                    ComposableLambdaImpl headline = CharsKt.lambda$292626179;
                    // The cached lambdas are static, so every card shares the same instance under
                    // key 292626179; its body is constructed from the byte 19 alone, so it
                    // captures nothing from this card.
                    if (headline == null) {
                        FilesKt__UtilsKt$$ExternalSyntheticLambda0 headlineBody = new FilesKt__UtilsKt$$ExternalSyntheticLambda0((byte) 19);
                        headline = CharsKt.lambda$292626179 = new ComposableLambdaImpl(292626179, false, headlineBody);
                    }
                    // Remembered under key 1092200708 so the leading lambda survives
                    // recomposition; it captures isLoading, the only field the leading element
                    // needs.
                    ComposableLambdaImpl leading = Expect_jvmKt.rememberComposableLambda(1092200708, new UseDeviceLocationCardLambda((byte) 1, loading), gapComposer);
                    ComposableLambdaImpl content = CharsKt.lambda$795106057;
                    if (content == null) {
                        FilesKt__UtilsKt$$ExternalSyntheticLambda0 contentBody = new FilesKt__UtilsKt$$ExternalSyntheticLambda0((byte) 20);
                        content = CharsKt.lambda$795106057 = new ComposableLambdaImpl(795106057, false, contentBody);
                    }
                    // headline, leading and content fill three slots of ListItem, and the other
                    // slot arguments are null.
                    OperationKt.ListItem(null, false, null, headline, leading, null, colors, null, null, content, gapComposer, 805334016, 423);
                } else {
                    gapComposer.skipToGroupEnd();
                }
                return unit;
            default:
                GapComposer gapComposer2 = (GapComposer) composer;
                int intValue2 = ((Integer) changed).intValue();
                if (gapComposer2.shouldExecute(intValue2 & 1, (intValue2 & 3) != 2)) {
                    Modifier$Companion companion = Modifier$Companion.$$INSTANCE;
                    // The circle is 52 dp and the loading indicator is 24 dp, which leaves 14 dp
                    // on each side of the indicator inside the centered box.
                    Modifier sizedModifier = SizeKt.size_3ABfNKs(companion, 52.0f);
                    StaticProvidableCompositionLocal localTheme = MaterialThemeKt._localMaterialTheme;
                    Modifier backgroundModifier = ImageKt.background_bw27NRU(sizedModifier, ((MaterialTheme$Values) gapComposer2.consume(localTheme)).colorScheme.surfaceContainer, RoundedCornerShapeKt.CircleShape);
                    // The next steps emit a Box layout node by hand. A center-aligned measure
                    // policy, the composite key hash and the current composition locals are read
                    // before the node starts.
                    MeasurePolicy maybeCachedBoxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment$Companion.Center, false);
                    int compositeKeyHash = Long.hashCode(gapComposer2.compositeKeyHashCode);
                    PersistentCompositionLocalHashMap currentCompositionLocalScope = gapComposer2.currentCompositionLocalScope();
                    Modifier materializeModifier = AbsoluteAlignment.materializeModifier(gapComposer2, backgroundModifier);
                    ComposeUiNode.Companion_2.getClass();
                    // A new LayoutNode is created only while the composer is inserting; on later
                    // recompositions the existing node is reused.
                    gapComposer2.startReusableNode();
                    if (gapComposer2.inserting) {
                        gapComposer2.createNode(LayoutNode.Constructor);
                    } else {
                        gapComposer2.useNode();
                    }
                    // Measure policy, composition locals and key hash are written to the node in
                    // this order, then Stack.reconcile_impl runs, and only then is the modifier
                    // set.
                    Stack.set_impl(gapComposer2, maybeCachedBoxMeasurePolicy, ComposeUiNode$Companion.SetMeasurePolicy);
                    Stack.set_impl(gapComposer2, currentCompositionLocalScope, ComposeUiNode$Companion.SetResolvedCompositionLocals);
                    Stack.set_impl(gapComposer2, compositeKeyHash, ComposeUiNode$Companion.SetCompositeKeyHash);
                    Stack.reconcile_impl(gapComposer2);
                    Stack.set_impl(gapComposer2, materializeModifier, ComposeUiNode$Companion.SetModifier);
                    // The two branches use separate replace groups with distinct keys, so toggling
                    // isLoading swaps one child for the other rather than reusing its slots.
                    if (loading) {
                        gapComposer2.startReplaceGroup(-1706824105);
                        OperationKt.LoadingIndicator_iJQMabo(SizeKt.size_3ABfNKs(companion, 24.0f), 0L, gapComposer2, 6, 2);
                        gapComposer2.end(false);
                    } else {
                        gapComposer2.startReplaceGroup(-1706719945);
                        IconsKt.IconMyLocation_iJQMabo(null, ((MaterialTheme$Values) gapComposer2.consume(localTheme)).colorScheme.onSurface, gapComposer2, 0);
                        gapComposer2.end(false);
                    }
                    // end(true) closes the node opened by startReusableNode, keeping the group
                    // structure balanced.
                    gapComposer2.end(true);
                } else {
                    gapComposer2.skipToGroupEnd();
                }
                return unit;
        }
    }
}
