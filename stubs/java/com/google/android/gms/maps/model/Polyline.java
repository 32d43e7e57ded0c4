// Stand-in for the maps client library: a line drawn on the map.
package com.google.android.gms.maps.model;

import java.util.List;

import com.google.android.gms.internal.renderer.PolylineRenderer;

/**
 * A polyline added to a map.
 */
public final class Polyline {

    /**
     * The renderer's polyline.
     */
    private final PolylineRenderer delegate;

    /**
     * @param delegate the renderer's polyline
     */
    public Polyline(PolylineRenderer delegate) {
        this.delegate = delegate;
    }

    /**
     * Replaces the points the line joins.
     */
    public void setPoints(List<LatLng> points) {
        delegate.setPoints(points);
    }
}
