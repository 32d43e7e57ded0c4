// Stand-in for the maps client library: a latitude/longitude rectangle.
package com.google.android.gms.maps.model;

/**
 * The rectangle between two corners.
 */
public final class LatLngBounds {

    /**
     * South-west corner.
     */
    public final LatLng southwest;

    /**
     * North-east corner.
     */
    public final LatLng northeast;

    /**
     * @param southwest south-west corner
     * @param northeast north-east corner
     */
    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }
}
