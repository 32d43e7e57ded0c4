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
    public void a(boolean visible) {
        delegate.setVisible(visible);
    }

    /**
     * @return the title
     */
    public String b() {
        return delegate.getTitle();
    }

    /**
     * @return the snippet
     */
    public String c() {
        return delegate.getSnippet();
    }

    /**
     * Replaces the snippet.
     */
    public void a(String snippet) {
        delegate.setSnippet(snippet);
    }

    /**
     * Opens the info window, closing any other.
     */
    public void d() {
        delegate.showInfoWindow();
    }

    /**
     * Closes the info window.
     */
    public void e() {
        delegate.hideInfoWindow();
    }

    /**
     * @return whether the info window is open
     */
    public boolean f() {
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
