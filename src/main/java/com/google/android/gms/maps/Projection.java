/*
 * Converts between LatLng and screen Points by calling the p delegate that GoogleMap.getProjection
 * supplies. Points cross the call through d.a in both directions, and a RemoteException surfaces
 * as RuntimeRemoteException.
 */
package com.google.android.gms.maps;

import android.graphics.Point;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

public final class Projection {
    private final com.google.android.gms.maps.a.p delegate;

    Projection(com.google.android.gms.maps.a.p delegate) {
        this.delegate = delegate;
    }

    public Point toScreenLocation(LatLng latLng) {
        try {
            // The delegate's result passes through d.a and is cast to Point.
            return (Point) com.google.android.gms.internal.d.a(this.delegate.a(latLng));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public LatLng fromScreenLocation(Point point) {
        try {
            return this.delegate.a(com.google.android.gms.internal.d.a(point));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
