// Stand-in for the maps client library: the settings of a polyline to add.
package com.google.android.gms.maps.model;

/**
 * Settings of a new polyline; each setter returns this.
 */
public final class PolylineOptions {

    /**
     * Line colour, ARGB.
     */
    private int color;

    /**
     * Line width in pixels.
     */
    private float width;

    /**
     * Sets the line colour, ARGB.
     */
    public PolylineOptions color(int argb) {
        this.color = argb;
        return this;
    }

    /**
     * Sets the line width in pixels.
     */
    public PolylineOptions width(float px) {
        this.width = px;
        return this;
    }

    /**
     * @return the line colour, ARGB
     */
    public int getColor() {
        return color;
    }

    /**
     * @return the line width in pixels
     */
    public float getWidth() {
        return width;
    }
}
