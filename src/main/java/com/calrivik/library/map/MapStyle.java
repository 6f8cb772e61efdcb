package com.calrivik.library.map;

/**
 * Two constants, Standard then Muted, whose ordinals follow this declaration order.
 */
public enum MapStyle {
    Standard,
    Muted
}
