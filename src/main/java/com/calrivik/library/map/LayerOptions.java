/*
 * Layer settings decoded from a bit mask, with value equality. poiKinds is always the empty set,
 * and traffic and safety appear only as false constants in hashCode and toString.
 */
package com.calrivik.library.map;

import java.util.Set;

import kotlin.collections.EmptySet;

public final class LayerOptions {
    public static final byte $stable = 8;

    public final boolean poi;

    public final Set poiKinds;

    public final boolean transit;

    public LayerOptions(int flags) {
        // A set bit turns a layer off: bit 1 clears poi and bit 4 clears transit. Flags 5 give
        // both false, flags 0 give both true, and bit 2 is never read.
        this.poi = (flags & 1) == 0;
        this.poiKinds = EmptySet.INSTANCE;
        this.transit = (flags & 4) == 0;
    }

    /** Every layer at its default: every bit set, so no POI and no transit layer. */
    public LayerOptions() {
        this(7);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LayerOptions)) {
            return false;
        }
        LayerOptions layerOptions = (LayerOptions) other;
        return this.poi == layerOptions.poi && this.poiKinds.equals(layerOptions.poiKinds) && this.transit == layerOptions.transit;
    }

    public int hashCode() {
        int result = (this.poiKinds.hashCode() + (Boolean.hashCode(this.poi) * 31)) * 31;
        // The two trailing false terms are constant, so they move every hash the same way and
        // never tell two instances apart.
        return ((Boolean.hashCode(this.transit) + result) * 31 + Boolean.hashCode(false)) * 31 + Boolean.hashCode(false);
    }

    public String toString() {
        return "LayerOptions(poi=" + this.poi + ", poiKinds=" + this.poiKinds + ", transit=" + this.transit + ", traffic=false, safety=false)";
    }
}
