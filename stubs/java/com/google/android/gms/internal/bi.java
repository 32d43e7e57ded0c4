// Stand-in for the maps client library: the map-click listener the map delegate calls.
package com.google.android.gms.internal;

import com.google.android.gms.maps.model.LatLng;

/**
 * Told where the map was tapped.
 */
public interface bi {

    /**
     * @param point the tapped position
     */
    void a(LatLng point);
}
