package com.calrivik.library.map;

/**
 * State of a one-finger double-tap-and-drag (quick-zoom) gesture.
 */
public final class QuickZoomDrag {
    /**
     * Distance the pointer must move before [started] is set.
     */
    public final float slop;
    /** Whether the drag has moved past [slop]. */
    public boolean started;
    /** Screen position where the gesture began. */
    public float origin;

    public QuickZoomDrag(float slop) {
        this.slop = slop;
    }
}
