/*
 * A two-argument function that calls FrameStatsOverlay again with the captured renderer, modifier
 * and flags and the composer it is handed; FrameStatsOverlay stores it as the restart block of its
 * recompose scope.
 */
package com.calrivik.library.map;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Stack;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class FrameStatsOverlayKt$$ExternalSyntheticLambda0 implements Function2 {
    /**
     * Picks the switch branch in invoke; the two branches make the same call.
     */
    public final /* synthetic */ byte $r8$classId;
    public final /* synthetic */ SurfaceMapRenderer f$0;
    public final /* synthetic */ Modifier f$1;
    /**
     * Holds the changed flags from the original call, not the recomputed dirty value.
     */
    public final /* synthetic */ int f$3;

    public /* synthetic */ FrameStatsOverlayKt$$ExternalSyntheticLambda0(SurfaceMapRenderer surfaceMapRenderer, Modifier modifier, int changed, byte classId) {
        this.$r8$classId = classId;
        this.f$0 = surfaceMapRenderer;
        this.f$1 = modifier;
        this.f$3 = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        Unit unit = Unit.INSTANCE;
        switch (this.$r8$classId) {
            case 0:
                // OR-ing 1 sets the low bit before updateChangedFlags, and FrameStatsOverlay
                // passes that bit to shouldExecute as its first argument; for example, captured
                // flags 6 become 7.
                FrameStatsOverlayKt.FrameStatsOverlay(this.f$0, this.f$1, (GapComposer) composer, Stack.updateChangedFlags(this.f$3 | 1));
                return unit;
            default:
                FrameStatsOverlayKt.FrameStatsOverlay(this.f$0, this.f$1, (GapComposer) composer, Stack.updateChangedFlags(this.f$3 | 1));
                return unit;
        }
    }
}
