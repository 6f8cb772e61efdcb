/*
 * Mutable tilt-gesture state: a slop threshold, a map of previous entries, a tilting flag and an
 * accumulated amount.
 */
package com.calrivik.library.map;

import java.util.LinkedHashMap;

/**
 * Tracks a two-finger vertical (tilt) gesture.
 */
public final class TiltTracker {
    public final float slop;
    public final LinkedHashMap previous = new LinkedHashMap();
    public boolean tilting;
    public float accumulated;

    public TiltTracker(float slop) {
        this.slop = slop;
    }
}
