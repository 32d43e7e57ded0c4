// Stand-in for the maps client library: one marker kept by the map delegate.
package com.google.android.gms.internal;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;

/**
 * A marker on the map; the Marker class wraps it.
 */
public interface bm {

    /**
     * Shows or hides the marker.
     */
    void setVisible(boolean visible);

    /**
     * @return the title
     */
    String getTitle();

    /**
     * @return the snippet
     */
    String getSnippet();

    /**
     * Replaces the snippet.
     */
    void setSnippet(String snippet);

    /**
     * Opens the marker's info window and closes any other.
     */
    void showInfoWindow();

    /**
     * Closes the marker's info window.
     */
    void hideInfoWindow();

    /**
     * @return whether the marker's info window is open
     */
    boolean isInfoWindowShown();

    /**
     * Moves the marker.
     */
    void setPosition(LatLng position);

    /**
     * @return where the marker stands
     */
    LatLng getPosition();

    /**
     * Replaces the icon.
     */
    void setIcon(BitmapDescriptor icon);
}
