// Stand-in for the maps client library: a marker on the map.
package com.google.android.gms.maps.model;

import com.google.android.gms.internal.bm;

/**
 * A marker added to a map; all calls go to the renderer's marker.
 */
public final class Marker {

    /**
     * The renderer's marker.
     */
    private final bm delegate;

    /**
     * @param delegate the renderer's marker
     */
    public Marker(bm delegate) {
        this.delegate = delegate;
    }

    /**
     * Shows or hides the marker.
     */
    public void setVisible(boolean visible) {
        delegate.setVisible(visible);
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return delegate.getTitle();
    }

    /**
     * @return the snippet
     */
    public String getSnippet() {
        return delegate.getSnippet();
    }

    /**
     * Replaces the snippet.
     */
    public void setSnippet(String snippet) {
        delegate.setSnippet(snippet);
    }

    /**
     * Opens the info window, closing any other.
     */
    public void showInfoWindow() {
        delegate.showInfoWindow();
    }

    /**
     * Closes the info window.
     */
    public void hideInfoWindow() {
        delegate.hideInfoWindow();
    }

    /**
     * @return whether the info window is open
     */
    public boolean isInfoWindowShown() {
        return delegate.isInfoWindowShown();
    }

    /**
     * Moves the marker.
     */
    public void setPosition(LatLng position) {
        delegate.setPosition(position);
    }

    /**
     * @return where the marker stands
     */
    public LatLng getPosition() {
        return delegate.getPosition();
    }

    /**
     * Replaces the image.
     */
    public void setIcon(BitmapDescriptor icon) {
        delegate.setIcon(icon);
    }
}
