/*
 * Immutable gesture flags with value equality. Scroll and zoom are always true, since the only
 * constructor sets them; only rotate and tilt come from its arguments.
 */
package com.calrivik.library.map;

public final class GestureOptions {

    public final boolean isRotateEnabled;

    public final boolean isScrollEnabled;

    public final boolean isTiltEnabled;

    public final boolean isZoomEnabled;

    /**
     * Both arguments are false, so this shared instance turns off rotation as well as tilt, while
     * scroll and zoom stay on.
     */
    public static final GestureOptions TiltLocked = new GestureOptions(false, false);

    /**
     * The argument order is rotate, then tilt; swapping them still compiles, because both are
     * boolean.
     */
    public GestureOptions(boolean isRotateEnabled, boolean isTiltEnabled) {
        this.isScrollEnabled = true;
        this.isZoomEnabled = true;
        this.isRotateEnabled = isRotateEnabled;
        this.isTiltEnabled = isTiltEnabled;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GestureOptions)) {
            return false;
        }
        GestureOptions gestureOptions = (GestureOptions) other;
        return this.isScrollEnabled == gestureOptions.isScrollEnabled && this.isZoomEnabled == gestureOptions.isZoomEnabled && this.isRotateEnabled == gestureOptions.isRotateEnabled && this.isTiltEnabled == gestureOptions.isTiltEnabled;
    }

    public int hashCode() {
        // Fields are folded in the order scroll, zoom, rotate, tilt, multiplying by 31 at each
        // step, so equal options always hash alike.
        return Boolean.hashCode(this.isTiltEnabled) + (Boolean.hashCode(this.isRotateEnabled) + (Boolean.hashCode(this.isZoomEnabled) + Boolean.hashCode(this.isScrollEnabled) * 31) * 31) * 31;
    }

    public String toString() {
        return "GestureOptions(isScrollEnabled=" + this.isScrollEnabled + ", isZoomEnabled=" + this.isZoomEnabled + ", isRotateEnabled=" + this.isRotateEnabled + ", isTiltEnabled=" + this.isTiltEnabled + ")";
    }
}
