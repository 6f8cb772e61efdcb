/*
 * Static JNI bindings to the native map_renderer library. create returns a long handle, and every
 * other method takes that handle as its first argument to act on one renderer. The library is
 * loaded once, in the static initializer, and isAvailable records whether that worked; any native
 * method called after a failed load throws UnsatisfiedLinkError.
 */
package com.calrivik.library.map;

import android.view.Surface;

public final class MapNative {
    /**
     * The constructor is private and every method is static, so this single instance carries no
     * state of its own.
     */
    public static final MapNative INSTANCE = new MapNative();

    public static final boolean isAvailable;

    private MapNative() {
    }

    static {
        boolean loaded;
        try {
            System.loadLibrary("map_renderer");
            loaded = true;
        } catch (Throwable unused) {
            loaded = false;
        }
        isAvailable = loaded;
    }

    /**
     * Sizes are whole pixels here and in resize, while render takes float widthDp and heightDp
     * plus a density.
     */
    public static native long create(Surface surface, String cacheDir, String basemapPath, int width, int height, boolean dark, boolean muted);

    public static native void destroy(long handle);

    public static native long nextFrameDelayMillis(long handle);

    public static native long pickAt(long handle, float x, float y);

    public static native String[] pickLabels(long handle, float left, float top, float right, float bottom);

    /**
     * Camera position, zoom, bearing, pitch and frame time go in on every call, along with the
     * globe and moon switches, and a boolean result comes back.
     */
    public static native boolean render(long handle, float longitude, float latitude, float zoom, float bearing, float pitch, float widthDp, float heightDp, float density, long frameTimeNanos, boolean globe, boolean moon);

    public static native void resize(long handle, int width, int height);

    public static native void setGestureActive(long handle, boolean active, float value);

    public static native void setLayers(long handle, boolean poi, boolean transit, String poiKinds);

    public static native void setMarkers(long handle, long[] ids, float[] coordinates, int[] values, String[] labels);

    public static native void setOnline(long handle, boolean online);

    public static native void setPalette(long handle, boolean dark, boolean muted);

    public static native void setSafetyEnabled(long handle, boolean enabled);

    public static native void setTrafficEnabled(long handle, boolean enabled);

    public static native void setTrafficSpeeds(long handle, long[] ids, int[] speeds);

    public static native void setVehicles(long handle, long[] ids, float[] coordinates, int[] firstValues, int[] secondValues);

    public static native void trimMemory(long handle, boolean option);

    public static native void clearRoute(long handle);

    public static native void clearMarkers(long handle);

    public static native void clearVehicles(long handle);

    public static native void clearTraffic(long handle);

    public static native void clearRegionMask(long handle);

    public static native void clearRailLines(long handle);

    public static native void clearUserPuck(long handle);

    public static native void clearMoonTextures(long handle);
}
