// Stand-in for the maps client library: a position on the earth.
package com.google.android.gms.maps.model;

/**
 * Latitude and longitude in degrees.
 */
public final class LatLng {

    /**
     * Latitude in degrees.
     */
    public final double latitude;

    /**
     * Longitude in degrees.
     */
    public final double longitude;

    /**
     * @param latitude latitude in degrees
     * @param longitude longitude in degrees
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
