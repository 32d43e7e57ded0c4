// Stand-in for the maps client library: the renderer's projection between map and screen.
package com.google.android.gms.maps.a;

import android.os.RemoteException;

import com.google.android.gms.internal.at;
import com.google.android.gms.maps.model.LatLng;

/**
 * Converts positions to screen points and back, with points wrapped.
 */
public interface p {

    /**
     * @return the wrapped screen Point of latLng
     */
    at a(LatLng latLng) throws RemoteException;

    /**
     * @return the position at the wrapped screen Point point
     */
    LatLng a(at point) throws RemoteException;
}
