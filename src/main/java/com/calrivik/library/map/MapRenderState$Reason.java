package com.calrivik.library.map;

/**
 * Why rendering cannot proceed: the library was not loaded, or startup failed.
 */
public enum MapRenderState$Reason {
    RendererLibraryMissing,
    RendererStartFailed
}
