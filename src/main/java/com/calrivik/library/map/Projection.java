/*
 * Converts between packed dp screen offsets and geographic points for one fixed camera state. It
 * uses either an orthographic globe or flat MapMathKt world pixels with bearing rotation and pitch
 * perspective. The constructor precomputes half-sizes and a perspective distance that both
 * directions share, so forward and inverse stay exact inverses. The flat path applies rotation and
 * pitch in opposite orders for the two directions. Offsets pack x float bits in the high 32 bits
 * and y in the low 32.
 */
package com.calrivik.library.map;

import androidx.compose.ui.unit.DpOffset;

import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

/**
 * Forward and inverse screen/geo mapping for one camera state: either a flat map (optionally pitched and rotated) or a globe.
 */
public final class Projection {
    public final GeoPoint center;
    public final double zoom;
    public final float widthDp;
    public final float heightDp;
    public final double pitchDeg;
    public final double bearingDeg;
    public final Function2 labelQuery;
    public final Function2 markerPick;
    public final boolean globe;
    public final double halfW;
    public final double halfH;
    public final double d;
    public final double fx;
    public final double fy;

    public Projection(GeoPoint center, double zoom, float widthDp, float heightDp, double pitchDeg, double bearingDeg, Function2 labelQuery, Function2 markerPick, boolean globe) {
        this.center = center;
        this.zoom = zoom;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.pitchDeg = pitchDeg;
        this.bearingDeg = bearingDeg;
        this.labelQuery = labelQuery;
        this.markerPick = markerPick;
        this.globe = globe;
        this.halfW = (double) widthDp / 2.0;
        this.halfH = (double) heightDp / 2.0;
        // The perspective distance is 1.5 screen heights. For a 400x600 dp view, halfW=200,
        // halfH=300, d=900, fx=4.5 and fy=3, so an unpitched forward projection reduces to
        // ox+halfW and oy+halfH.
        this.d = 1.5 * heightDp;
        this.fx = d / halfW;
        this.fy = this.d / halfH;
    }

    /** Unproject a screen point onto the globe; points outside the limb are clamped onto its edge. */
    public final GeoPoint globePositionFromScreenLocation_jo_Fl9I(long offset) {
        double offX = DpOffset.getX_D9Ej5fM(offset) - this.halfW;
        double offY = this.halfH - DpOffset.getY_D9Ej5fM(offset);
        double R = MapMathKt.globeRadius(this.zoom, this.center.latitude);
        double mag = Math.sqrt(offX * offX + offY * offY);
        // Points beyond the globe radius are pulled radially onto the rim, so a tap outside the
        // disc resolves to the nearest limb point.
        double cx = mag > R ? offX / mag * R : offX;
        double cy = mag > R ? offY / mag * R : offY;
        double r2 = R * R - cx * cx - cy * cy;
        // Rounding can make r2 slightly negative at the rim, and flooring it at zero keeps sqrt
        // from returning NaN.
        double cz = Math.sqrt(r2 < 0.0 ? 0.0 : r2);
        double lat0 = Math.toRadians(this.center.latitude);
        double sLat = Math.sin(lat0);
        double cLat = Math.cos(lat0);
        double yU = cy / R;
        double zU = cz / R;
        // Undoes the centre-latitude tilt of the forward globe path. At the screen centre cx=cy=0
        // and cz=R, so yS=sin(lat0) and zS=cos(lat0), giving lat=lat0 and lon=centre longitude.
        double yS = cLat * yU + sLat * zU;
        double zS = cLat * zU + (-sLat) * yU;
        double lat = Math.asin(RangesKt.coerceIn(yS, -1.0, 1.0)) * 180.0 / Math.PI;
        double lon = MapMathKt.wrapLongitude(Math.atan2(cx / R, zS) * 180.0 / Math.PI + this.center.longitude);
        return new GeoPoint(lon, RangesKt.coerceIn(lat, -90.0, 90.0));
    }

    /** Maps a packed dp screen offset back to a geographic position (longitude, latitude). */
    public final GeoPoint positionFromScreenLocation_jo_Fl9I(long offset) {
        if (this.globe) {
            return globePositionFromScreenLocation_jo_Fl9I(offset);
        }
        GeoPoint c = this.center;
        WorldPx w0 = MapMathKt.project(c.longitude, c.latitude, this.zoom);
        double localX;
        double localY;
        if (this.pitchDeg == 0.0) {
            localX = DpOffset.getX_D9Ej5fM(offset) - this.halfW;
            localY = DpOffset.getY_D9Ej5fM(offset) - this.halfH;
        } else {
            double p = Math.toRadians(this.pitchDeg);
            double sinP = Math.sin(p);
            double cosP = Math.cos(p);
            double sx = (DpOffset.getX_D9Ej5fM(offset) - this.halfW) / this.halfW;
            double sy = (DpOffset.getY_D9Ej5fM(offset) - this.halfH) / this.halfH;
            // Solves the forward formula sy = fy*cosP*oy/(d - sinP*oy) for oy, giving oy = sy*d/h.
            // localX then reuses that depth to undo the x scaling.
            double h = this.fy * cosP + sy * sinP;
            // Near or past the horizon h reaches zero or goes negative. The floor keeps the
            // division finite and positive, so such taps map to a very distant point.
            if (h < 1.0E-6d) {
                h = 1.0E-6d;
            }
            localY = sy * this.d / h;
            localX = sx * (this.d - sinP * localY) / this.fx;
        }
        if (this.bearingDeg == 0.0) {
            return MapMathKt.unproject(w0.x + localX, w0.y + localY, this.zoom);
        }
        double b = Math.toRadians(this.bearingDeg);
        double cosB = Math.cos(b);
        double sinB = Math.sin(b);
        // Rotates by +bearing, the inverse of the forward path's -bearing rotation, then adds the
        // centre's world pixels.
        return MapMathKt.unproject(cosB * localX + w0.x - sinB * localY, cosB * localY + (sinB * localX + w0.y), this.zoom);
    }

    /**
     * Screen position of [world] as a packed dp offset; points behind the globe or behind the pitched camera
     * get an off-screen sentinel.
     */
    public final long screenLocationFromPosition_gVRvYmI(GeoPoint world) {
        double east;
        double north;
        if (this.globe) {
            double lat = Math.toRadians(world.latitude);
            double dLon = Math.toRadians(world.longitude - this.center.longitude);
            double lat0 = Math.toRadians(this.center.latitude);
            double cosLat = Math.cos(lat);
            double sinLat = Math.sin(lat);
            double sin0 = Math.sin(lat0);
            double cos0 = Math.cos(lat0);
            double x = Math.sin(dLon) * cosLat;
            double y = cos0 * sinLat - Math.cos(dLon) * (sin0 * cosLat);
            double z = cos0 * cosLat * Math.cos(dLon) + sin0 * sinLat;
            double R = MapMathKt.globeRadius(this.zoom, this.center.latitude);
            east = x * R;
            north = y * R;
            // z is the component toward the viewer, so a negative z puts the point on the far
            // hemisphere.
            if (z * R < 0.0) {
                // off-screen sentinel
                return -4052307275421626368L;
            }
        } else {
            WorldPx w0 = MapMathKt.project(this.center.longitude, this.center.latitude, this.zoom);
            WorldPx w = MapMathKt.project(world.longitude, world.latitude, this.zoom);
            double ox = w.x - w0.x;
            double oy = w.y - w0.y;
            // Rotation comes before pitch here, while the inverse undoes pitch first, so any
            // change must be mirrored there.
            if (this.bearingDeg != 0.0) {
                double b = Math.toRadians(this.bearingDeg);
                double cosB = Math.cos(b);
                double sinB = Math.sin(b);
                double ox2 = cosB * ox + sinB * oy;
                oy = cosB * oy + (-sinB) * ox;
                ox = ox2;
            }
            if (this.pitchDeg == 0.0) {
                // Adding 0.0f turns -0.0f into +0.0f, so equal positions pack to identical bits. y
                // is masked so its sign extension cannot overwrite x.
                float x2 = (float) (ox + this.halfW) + 0.0f;
                long yBits = Float.floatToRawIntBits((float) (oy + this.halfH) + 0.0f);
                return ((long) Float.floatToRawIntBits(x2) << 32) | (yBits & 4294967295L);
            }
            double p = Math.toRadians(this.pitchDeg);
            double sinP = Math.sin(p);
            double cosP = Math.cos(p);
            double denom = this.d - sinP * oy;
            // A non-positive denominator puts the point at or past the camera plane. For example,
            // with d=900 and a 60° pitch, oy at or above about 1039 is rejected.
            if (denom <= 0.0) {
                // off-screen sentinel
                return -4052307275421626368L;
            }
            double sx = this.fx * ox / denom;
            double sy = this.fy * cosP * oy / denom;
            float x4 = (float) (sx * this.halfW + this.halfW) + 0.0f;
            long yBits = Float.floatToRawIntBits((float) (sy * this.halfH + this.halfH) + 0.0f);
            return ((long) Float.floatToRawIntBits(x4) << 32) | (yBits & 4294967295L);
        }
        // Subtracting north from halfH flips the globe's upward y into screen y.
        float x3 = (float) (east + this.halfW) + 0.0f;
        long yBits = Float.floatToRawIntBits((float) (this.halfH - north) + 0.0f);
        return ((long) Float.floatToRawIntBits(x3) << 32) | (yBits & 4294967295L);
    }
}
