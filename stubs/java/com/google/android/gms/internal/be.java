// Stand-in for the maps client library: the info-window adapter the map delegate calls.
package com.google.android.gms.internal;

/**
 * Supplies the views of a marker's info window, each wrapped with {@link d}.
 */
public interface be {

    /**
     * @return the contents view of marker's info window (may wrap null)
     */
    at a(bm marker);

    /**
     * @return the whole info window view of marker (may wrap null)
     */
    at b(bm marker);
}
