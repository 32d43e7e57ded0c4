// Stand-in for the maps client library's renderer: one marker of a map.
package com.google.android.gms.internal.renderer;

import com.google.android.gms.internal.bm;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * A marker, drawn by {@link MapSurface}; every change redraws the map.
 */
final class MarkerRenderer implements bm {

    /**
     * The map the marker is on.
     */
    private final MapRenderer map;

    /**
     * Where the marker stands.
     */
    LatLng position;

    /**
     * The image, or null.
     */
    BitmapDescriptor icon;

    /**
     * The title.
     */
    private final String title;

    /**
     * The snippet.
     */
    private String snippet;

    /**
     * Whether the marker is shown.
     */
    boolean visible;

    /**
     * Point of the image placed at the position, as a fraction of its width.
     */
    final float anchorU;

    /**
     * Point of the image placed at the position, as a fraction of its height.
     */
    final float anchorV;

    /**
     * @param map the map the marker is on
     * @param options the marker's settings
     */
    MarkerRenderer(MapRenderer map, MarkerOptions options) {
        this.map = map;
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.visible = options.isVisible();
        this.anchorU = options.getAnchorU();
        this.anchorV = options.getAnchorV();
    }

    /**
     * Shows or hides the marker.
     */
    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
        map.redraw();
    }

    /**
     * @return the title
     */
    @Override
    public String getTitle() {
        return title;
    }

    /**
     * @return the snippet
     */
    @Override
    public String getSnippet() {
        return snippet;
    }

    /**
     * Replaces the snippet; an open info window keeps its contents.
     */
    @Override
    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    /**
     * Opens this marker's info window.
     */
    @Override
    public void showInfoWindow() {
        map.showInfoWindow(this);
    }

    /**
     * Closes this marker's info window.
     */
    @Override
    public void hideInfoWindow() {
        map.hideInfoWindow(this);
    }

    /**
     * @return whether this marker's info window is open
     */
    @Override
    public boolean isInfoWindowShown() {
        return map.infoWindowMarker == this;
    }

    /**
     * Moves the marker.
     */
    @Override
    public void setPosition(LatLng position) {
        this.position = position;
        map.redraw();
    }

    /**
     * @return where the marker stands
     */
    @Override
    public LatLng getPosition() {
        return position;
    }

    /**
     * Replaces the image.
     */
    @Override
    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        map.redraw();
    }
}
