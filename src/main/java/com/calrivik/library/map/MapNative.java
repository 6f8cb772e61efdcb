package com.calrivik.library.map;

import android.view.Surface;

public final class MapNative {
    public static final MapNative INSTANCE = new MapNative();

    /**
     * False when the native library failed to load; native methods must not be called then, or
     * they throw UnsatisfiedLinkError.
     */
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
     * Returns a native handle, which other calls take and destroy releases; it must not be used
     * after destroy.
     */
    public final native long create(Surface surface, String first, String second, int width, int height, boolean firstOption, boolean secondOption);

    public final native void destroy(long handle);

    public final native long nextFrameDelayMillis(long handle);

    public final native long pickAt(long handle, float x, float y);

    public final native String[] pickLabels(long handle, float value1, float value2, float value3, float value4);

    public final native boolean render(long handle, float value1, float value2, float value3, float value4, float value5, float value6, float value7, float value8, long time, boolean firstOption, boolean secondOption);

    public final native void resize(long handle, int width, int height);

    public final native void setGestureActive(long handle, boolean active, float value);

    public final native void setLayers(long handle, boolean poi, boolean transit, String poiKinds);

    public final native void setMarkers(long handle, long[] ids, float[] coordinates, int[] values, String[] labels);

    public final native void setOnline(long handle, boolean online);

    public final native void setPalette(long handle, boolean firstOption, boolean secondOption);

    public final native void setSafetyEnabled(long handle, boolean enabled);

    public final native void setTrafficEnabled(long handle, boolean enabled);

    public final native void setTrafficSpeeds(long handle, long[] ids, int[] speeds);

    public final native void setVehicles(long handle, long[] ids, float[] coordinates, int[] firstValues, int[] secondValues);

    public final native void trimMemory(long handle, boolean option);

    public final native void clearRoute(long handle);

    public final native void clearMarkers(long handle);

    public final native void clearVehicles(long handle);

    public final native void clearTraffic(long handle);

    public final native void clearRegionMask(long handle);

    public final native void clearRailLines(long handle);

    public final native void clearUserPuck(long handle);

    public final native void clearMoonTextures(long handle);
}
