// Stand-in for the maps client library: the renderer's map, which keeps markers, polylines, the
// camera and the listeners.
package com.google.android.gms.maps.a;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.at;
import com.google.android.gms.internal.be;
import com.google.android.gms.internal.bi;
import com.google.android.gms.internal.bm;
import com.google.android.gms.internal.bp;
import com.google.android.gms.internal.renderer.PolylineRenderer;
import com.google.android.gms.internal.renderer.UiSettingsState;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

/**
 * One map; GoogleMap wraps it.
 */
public interface d extends IInterface {

    /**
     * @return the new marker
     */
    bm a(MarkerOptions options) throws RemoteException;

    /**
     * @return the new polyline
     */
    PolylineRenderer a(PolylineOptions options) throws RemoteException;

    /**
     * Moves the camera with a wrapped update.
     */
    void a(at update) throws RemoteException;

    /**
     * Animates the camera with a wrapped update.
     */
    void b(at update) throws RemoteException;

    /**
     * Animates the camera with a wrapped update, then tells callback (may be null).
     */
    void a(at update, int durationMs, com.google.android.gms.internal.q callback) throws RemoteException;

    /**
     * @return the camera
     */
    CameraPosition a() throws RemoteException;

    /**
     * Sets the info-window adapter (null for none).
     */
    void a(be adapter) throws RemoteException;

    /**
     * Sets the camera-change listener (null for none).
     */
    void a(com.google.android.gms.internal.a listener) throws RemoteException;

    /**
     * Sets the info-window-click listener (null for none).
     */
    void a(bp listener) throws RemoteException;

    /**
     * Sets the map-click listener (null for none).
     */
    void a(bi listener) throws RemoteException;

    /**
     * Sets the marker-click listener (null for none).
     */
    void a(com.google.android.gms.internal.v listener) throws RemoteException;

    /**
     * Removes all markers and polylines.
     */
    void e() throws RemoteException;

    /**
     * @return the UI settings
     */
    UiSettingsState k() throws RemoteException;

    /**
     * @return the projection of the camera and view as they are now
     */
    p l() throws RemoteException;
}
