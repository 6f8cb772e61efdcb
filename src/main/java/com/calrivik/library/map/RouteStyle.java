package com.calrivik.library.map;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;

import kotlin.ULong;

/**
 * Visual style of a route overlay. All values are fixed: width 8dp, casing width 2dp and one casing color.
 */
public final class RouteStyle {
    /**
     * Every instance has the same fixed values, so any two RouteStyle objects compare equal.
     */
    @Override
    public final boolean equals(Object o) {
        return this == o || o instanceof RouteStyle && Dp.equals_impl0(8.0F, 8.0F) && Dp.equals_impl0(2.0F, 2.0F)
                && ULong.equals_impl0(-4294967296L, -4294967296L);
    }

    @Override
    public final int hashCode() {
        // Constant, which matches equals treating all instances as equal.
        return -1056964609;
    }

    @Override
    public final String toString() {
        String s = Dp.toString_impl(8.0F);
        String s1 = Dp.toString_impl(2.0F);
        String s2 = Color.toString_impl(-4294967296L);
        return "RouteStyle(width=" + s + ", casingWidth=" + s1 + ", casingColor=" + s2 + ")";
    }
}
