/*
 * An immutable pair of double world-pixel coordinates with value equality.
 */
package com.calrivik.library.map;

/** A position in world pixel coordinates at a given zoom. */
public final class WorldPx {
    public final double x;
    public final double y;

    public WorldPx(double x, double y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WorldPx)) {
            return false;
        }
        WorldPx px = (WorldPx) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0.
        if (Double.compare(x, px.x) != 0) {
            return false;
        }
        return Double.compare(y, px.y) == 0;
    }

    @Override
    public final int hashCode() {
        // Double.hashCode follows the same bit-level equality as Double.compare, so equal objects
        // always hash alike.
        int i = Double.hashCode(x) * 31;
        return Double.hashCode(y) + i;
    }

    @Override
    public final String toString() {
        return "WorldPx(x=" + x + ", y=" + y + ")";
    }
}
