/*
 * Pairs a bitmap with the geographic bounds it covers and gives value equality over both; opacity
 * is not stored but is a fixed 0.7 in hashCode and toString.
 */
package com.calrivik.library.map;

import androidx.compose.ui.graphics.ImageBitmap;

public final class ImageOverlay {
    public final ImageBitmap bitmap;
    public final GeoBounds bounds;

    public ImageOverlay(ImageBitmap imageBitmap, GeoBounds geoBounds) {
        this.bitmap = imageBitmap;
        this.bounds = geoBounds;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImageOverlay)) {
            return false;
        }
        ImageOverlay imageOverlay = (ImageOverlay) other;
        // Both fields are dereferenced directly, so a null bitmap or null bounds throws
        // NullPointerException here and in hashCode.
        return this.bitmap.equals(imageOverlay.bitmap) && this.bounds.equals(imageOverlay.bounds);
    }

    public int hashCode() {
        // The constant opacity adds the same term to every hash, so it never tells two overlays
        // apart.
        return (this.bounds.hashCode() + (this.bitmap.hashCode() * 31)) * 31 + Float.hashCode(0.7f);
    }

    public String toString() {
        return "ImageOverlay(bitmap=" + this.bitmap + ", bounds=" + this.bounds + ", opacity=0.7)";
    }
}
