// Stand-in for the maps client library: the renderer's side of a map fragment.
package com.google.android.gms.maps.a;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.at;
import com.google.android.gms.maps.GoogleMapOptions;

/**
 * Shows one map and follows the lifecycle of its fragment.
 */
public interface j {

    /**
     * @return the map
     */
    d a() throws RemoteException;

    /**
     * Create view.
     *
     * @return the wrapped view of the map
     */
    at a(at inflater, at container, Bundle savedInstanceState) throws RemoteException;

    /**
     * Inflation from a layout, with the options read there (may be null).
     */
    void a(at activity, GoogleMapOptions options, Bundle savedInstanceState) throws RemoteException;

    /**
     * Create; the state may hold options under "MapOptions".
     */
    void a(Bundle savedInstanceState) throws RemoteException;

    /**
     * Save state.
     */
    void b(Bundle outState) throws RemoteException;

    /**
     * Resume.
     */
    void b() throws RemoteException;

    /**
     * Pause.
     */
    void c() throws RemoteException;

    /**
     * Destroy view.
     */
    void d() throws RemoteException;

    /**
     * Destroy.
     */
    void e() throws RemoteException;

    /**
     * Low memory.
     */
    void f() throws RemoteException;
}
