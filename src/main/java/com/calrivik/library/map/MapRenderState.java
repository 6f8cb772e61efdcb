package com.calrivik.library.map;

/**
 * Renderer lifecycle: Initialising, Rendering, or Unavailable with a reason.
 */
public interface MapRenderState {
}
