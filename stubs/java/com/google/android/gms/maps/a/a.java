// Stand-in for the maps client library: the renderer's camera-update factory.
package com.google.android.gms.maps.a;

import android.os.RemoteException;

import com.google.android.gms.internal.at;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Makes camera updates, each wrapped for CameraUpdate.
 */
public interface a {

    /**
     * @return an update that moves the camera by the given screen pixels
     */
    at a(float xPixel, float yPixel) throws RemoteException;

    /**
     * @return an update that moves the camera to position
     */
    at a(CameraPosition position) throws RemoteException;

    /**
     * @return an update that centres the camera on latLng
     */
    at a(LatLng latLng) throws RemoteException;

    /**
     * @return an update that fits bounds into the view, padding pixels from each edge
     */
    at a(LatLngBounds bounds, int padding) throws RemoteException;
}
