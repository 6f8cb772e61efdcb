/*
 * An empty final class: no fields, no methods, only the implicit no-argument constructor.
 */
package com.calrivik.library.map;

public final class MapScope {
}
