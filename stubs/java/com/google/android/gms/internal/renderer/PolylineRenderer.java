// Stand-in for the maps client library's renderer: one polyline of a map.
package com.google.android.gms.internal.renderer;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

/**
 * A line through points, drawn by {@link MapSurface}.
 */
public final class PolylineRenderer {

    /**
     * The map the line is on.
     */
    private final MapRenderer map;

    /**
     * Line colour, ARGB.
     */
    final int color;

    /**
     * Line width in pixels.
     */
    final float width;

    /**
     * The points the line joins.
     */
    List<LatLng> points = new ArrayList<>();

    /**
     * @param map the map the line is on
     * @param options colour and width
     */
    PolylineRenderer(MapRenderer map, PolylineOptions options) {
        this.map = map;
        this.color = options.getColor();
        this.width = options.getWidth();
    }

    /**
     * Replaces the points the line joins with a copy of points.
     */
    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        map.redraw();
    }
}
