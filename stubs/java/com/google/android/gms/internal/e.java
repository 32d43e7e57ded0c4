// Stand-in for the maps client library: the renderer's entry point, which makes its factories and
// map fragments.
package com.google.android.gms.internal;

import android.os.RemoteException;

import com.google.android.gms.internal.renderer.BitmapDescriptors;

/**
 * Creates the renderer's objects.
 */
public interface e {

    /**
     * @return the camera-update factory
     */
    com.google.android.gms.maps.a.a a() throws RemoteException;

    /**
     * @return the bitmap-descriptor factory
     */
    BitmapDescriptors b() throws RemoteException;

    /**
     * @param activity the wrapped activity that shows the map
     * @return a new map-fragment delegate
     */
    com.google.android.gms.maps.a.j b(at activity) throws RemoteException;
}
