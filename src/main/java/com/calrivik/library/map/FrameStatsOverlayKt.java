/*
 * A composable that works out Compose change bits for its three parameter slots, then either runs
 * its group or skips to its end. Either way it closes the restart group and, when a scope exists,
 * installs a lambda so the scope can re-run it with the same arguments.
 */
package com.calrivik.library.map;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;

import kotlin.collections.ArraysKt;
import kotlin.text.UStringsKt;

public abstract class FrameStatsOverlayKt {

    // Phase label collections are built on class load; the results are not kept.
    static {
        UStringsKt.listOf(new String[]{"jni", "upl", "sel", "fen", "ret", "acq", "rec", "plc", "ter", "flt", "car", "bld", "sym", "trf", "arw", "msk", "ral", "ovl", "sub", "prs", "eout", "phit", "cull", "bind", "fcan", "uall"});
        ArraysKt.toSet(new String[]{"eout", "phit", "cull", "bind", "fcan", "uall"});
    }

    public static final void FrameStatsOverlay(SurfaceMapRenderer mapRenderer, Modifier modifier, GapComposer composer, int changed) {
        int dirty;
        composer.startRestartGroup(1321050749);
        // Both slot-one bits clear means the caller passed no change info, so the composer is
        // asked; bit 8 chooses changedInstance over changed. A change adds 4 and no change adds 2,
        // so changed 0 with an unchanged renderer gives dirty 2.
        if ((changed & 6) == 0) {
            boolean rendererChanged = (changed & 8) == 0 ? composer.changed(mapRenderer) : composer.changedInstance(mapRenderer);
            dirty = changed | (rendererChanged ? 4 : 2);
        } else {
            dirty = changed;
        }
        // Both slot-two bits are set without asking the composer, so the modifier is never
        // compared.
        dirty = dirty | 48;
        if ((changed & 384) == 0) {
            // The third slot always compares the constant false, adding 256 if the composer
            // reports a change and 128 if not.
            dirty |= composer.changed(false) ? 256 : 128;
        }
        // 147 is 1 + 2 + 16 + 128. With changed 0 and nothing changed, dirty is 2 | 48 | 128 =
        // 178, and 178 & 147 = 146, so the group is skipped unless the low bit is set.
        if (composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            // endRestartGroup can return null, and then no restart lambda is stored.
            RecomposeScopeImpl scope = composer.endRestartGroup();
            if (scope != null) {
                scope.block = new FrameStatsOverlayKt$$ExternalSyntheticLambda0(mapRenderer, Modifier$Companion.$$INSTANCE, changed, (byte) 0);
                return;
            }
        } else {
            // skipToGroupEnd runs before endRestartGroup so the group is still closed in order
            // when its contents are skipped.
            composer.skipToGroupEnd();
            RecomposeScopeImpl scope = composer.endRestartGroup();
            if (scope != null) {
                scope.block = new FrameStatsOverlayKt$$ExternalSyntheticLambda0(mapRenderer, modifier, changed, (byte) 1);
            }
        }
    }
}
