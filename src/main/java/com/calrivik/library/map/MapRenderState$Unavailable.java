package com.calrivik.library.map;

/**
 * Equality and hash depend only on the reason.
 */
public final class MapRenderState$Unavailable implements MapRenderState {
    public final MapRenderState$Reason reason;

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MapRenderState$Unavailable)) {
            return false;
        }
        MapRenderState$Unavailable unavailable = (MapRenderState$Unavailable) other;
        return this.reason == unavailable.reason;
    }

    public int hashCode() {
        return this.reason.hashCode();
    }

    public String toString() {
        return "Unavailable(reason=" + this.reason + ")";
    }

    public MapRenderState$Unavailable(MapRenderState$Reason reason) {
        this.reason = reason;
    }
}
