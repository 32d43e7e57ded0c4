// Stand-in for the maps client library: the info-window-click listener the map delegate calls.
package com.google.android.gms.internal;

/**
 * Told which marker's info window was tapped.
 */
public interface bp {

    /**
     * @param marker the marker whose info window was tapped
     */
    void a(bm marker);
}
