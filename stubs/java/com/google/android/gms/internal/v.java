// Stand-in for the maps client library: the marker-click listener the map delegate calls.
package com.google.android.gms.internal;

/**
 * Told which marker was tapped.
 */
public interface v {

    /**
     * @param marker the tapped marker
     * @return true when the tap was handled, false to open the marker's info window
     */
    boolean a(bm marker);
}
