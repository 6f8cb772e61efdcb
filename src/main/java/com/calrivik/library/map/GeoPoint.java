/*
 * An immutable longitude and latitude pair with value equality; the constructor takes longitude
 * first, even though latitude is declared first.
 */
package com.calrivik.library.map;

public final class GeoPoint {
    public final double latitude;
    public final double longitude;

    public GeoPoint(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GeoPoint)) {
            return false;
        }
        GeoPoint geoPoint = (GeoPoint) other;
        // Double.compare counts NaN as equal to NaN and 0.0 as different from -0.0, unlike ==,
        // which keeps equals in step with Double.hashCode.
        return Double.compare(this.longitude, geoPoint.longitude) == 0 && Double.compare(this.latitude, geoPoint.latitude) == 0;
    }

    public int hashCode() {
        return Double.hashCode(this.latitude) + (Double.hashCode(this.longitude) * 31);
    }

    public String toString() {
        return "GeoPoint(longitude=" + this.longitude + ", latitude=" + this.latitude + ")";
    }
}
