package com.calrivik.library.map;

/**
 * Stateless singleton, so every instance is equal.
 */
public final class MapRenderState$Initialising implements MapRenderState {
    public static final MapRenderState$Initialising INSTANCE = new MapRenderState$Initialising();

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof MapRenderState$Initialising;
    }

    public int hashCode() {
        return 921497519;
    }

    public String toString() {
        return "Initialising";
    }

    private MapRenderState$Initialising() {
    }
}
