/*
 * Two constants, Earth then Moon, whose ordinals follow this declaration order.
 */
package com.calrivik.library.map;

public enum MapBody {
    Earth,
    Moon
}
