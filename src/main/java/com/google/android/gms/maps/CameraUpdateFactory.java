/*
 * Builds CameraUpdate objects through a static delegate that MapsInitializer.initialize installs
 * via setDelegate, so initialize must run before any factory method. Each method fetches the
 * delegate through getDelegate, calls the matching a overload and wraps its at result in a
 * CameraUpdate. A RemoteException from that call is rethrown as the unchecked
 * RuntimeRemoteException.
 */
package com.google.android.gms.maps;

import android.os.RemoteException;

import com.google.android.gms.internal.af;
import com.google.android.gms.maps.a.a;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.RuntimeRemoteException;

public final class CameraUpdateFactory {
    /**
     * Static, so every caller in the process shares one delegate, and a later initialize call
     * overwrites it.
     */
    private static a delegate;

    private static a getDelegate() {
        // The message covers the case where initialize never ran and this static field is still
        // null.
        return af.a(delegate, "CameraUpdateFactory is not initialized");
    }

    public static CameraUpdate scrollBy(float xPixel, float yPixel) {
        try {
            return new CameraUpdate(getDelegate().a(xPixel, yPixel));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        try {
            return new CameraUpdate(getDelegate().a(cameraPosition));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        try {
            return new CameraUpdate(getDelegate().a(latLng));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        try {
            return new CameraUpdate(getDelegate().a(bounds, padding));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    static void setDelegate(a iCameraUpdateFactoryDelegate) {
        delegate = af.a(iCameraUpdateFactoryDelegate);
    }
}
