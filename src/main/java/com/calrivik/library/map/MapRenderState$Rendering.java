package com.calrivik.library.map;

public final class MapRenderState$Rendering implements MapRenderState {
    /**
     * Stateless singleton; the hash is a fixed constant.
     */
    public static final MapRenderState$Rendering INSTANCE = new MapRenderState$Rendering();

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof MapRenderState$Rendering;
    }

    public int hashCode() {
        return -203045263;
    }

    public String toString() {
        return "Rendering";
    }

    private MapRenderState$Rendering() {
    }
}
