// Stand-in for the maps client library: the camera-change listener the map delegate calls.
package com.google.android.gms.internal;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * Told each new camera position.
 */
public interface a {

    /**
     * @param position the camera after the change
     */
    void a(CameraPosition position);
}
