/*
 * Fronts the map delegate: each public method forwards to one of its calls and rethrows any
 * RemoteException as RuntimeRemoteException, so callers handle no checked exceptions. Model
 * results come back wrapped in Marker, Polyline, Projection or UiSettings. Camera changes go in as
 * the at value a CameraUpdate carries. Each listener setter either wraps the caller's object in a
 * stub that refers back to this map or passes a typed null, and registers the result with the
 * delegate. SupportMapFragment.getMap builds instances around the delegate it obtains.
 */
package com.google.android.gms.maps;

import android.os.RemoteException;

import com.google.android.gms.internal.a;
import com.google.android.gms.internal.af;
import com.google.android.gms.internal.be;
import com.google.android.gms.internal.bi;
import com.google.android.gms.internal.bm;
import com.google.android.gms.internal.bp;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

public final class GoogleMap {
    private final com.google.android.gms.maps.a.d delegate;
    /**
     * Cached by getUiSettings; null until that method is first called.
     */
    private UiSettings uiSettings;

    protected GoogleMap(com.google.android.gms.maps.a.d delegate) {
        this.delegate = af.a(delegate);
    }

    /**
     * Package access lets SupportMapFragment.getMap compare this delegate's binder with a newly
     * fetched one to decide whether to build a new GoogleMap.
     */
    com.google.android.gms.maps.a.d getDelegate() {
        return this.delegate;
    }

    public final Marker addMarker(MarkerOptions markerOptions) {
        try {
            bm marker = this.delegate.a(markerOptions);
            // A null marker from the delegate is returned as null instead of being wrapped in a
            // Marker.
            return marker != null ? new Marker(marker) : null;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final Polyline addPolyline(PolylineOptions polylineOptions) {
        try {
            return new Polyline(this.delegate.a(polylineOptions));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void moveCamera(CameraUpdate update) {
        try {
            // moveCamera uses the delegate's a overload and animateCamera uses b, both with the
            // same at value. A null update throws NullPointerException at update.getDelegate()
            // before any remote call is made.
            this.delegate.a(update.getDelegate());
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void animateCamera(CameraUpdate update) {
        try {
            this.delegate.b(update.getDelegate());
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        try {
            // A null callback is sent as null. Otherwise it is wrapped in a
            // CancelableCallbackStub, so the delegate's cancel and finish calls reach onCancel and
            // onFinish. durationMs is passed on without any check.
            this.delegate.a(update.getDelegate(), durationMs, callback == null ? null : new CancelableCallbackStub(callback));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * The CameraPosition comes straight from the delegate, with no wrapping.
     */
    public final CameraPosition getCameraPosition() {
        try {
            return this.delegate.a();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        try {
            if (adapter == null) {
                // The cast picks which overload of a receives the null, because a bare null
                // literal would match several overloads. Each listener setter below uses the same
                // pattern.
                this.delegate.a((be) null);
            } else {
                // The stub holds this map and the adapter, and builds a new Marker for each marker
                // it is asked about.
                this.delegate.a(new InfoWindowAdapterStub(this, adapter));
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setOnCameraChangeListener(OnCameraChangeListener listener) {
        try {
            if (listener == null) {
                this.delegate.a((a) null);
            } else {
                this.delegate.a(new CameraChangeStub(this, listener));
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        try {
            if (listener == null) {
                this.delegate.a((bp) null);
            } else {
                this.delegate.a(new InfoWindowClickStub(this, listener));
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        try {
            if (listener == null) {
                this.delegate.a((bi) null);
            } else {
                this.delegate.a(new MapClickStub(this, listener));
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        try {
            if (listener == null) {
                this.delegate.a((com.google.android.gms.internal.v) null);
            } else {
                this.delegate.a(new MarkerClickStub(this, listener));
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Only the delegate's e call runs; the cached UiSettings is kept.
     */
    public final void clear() {
        try {
            this.delegate.e();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final UiSettings getUiSettings() {
        try {
            // Built once from delegate.k(); later calls return the same UiSettings without a
            // remote call.
            if (this.uiSettings == null) {
                this.uiSettings = new UiSettings(this.delegate.k());
            }
            return this.uiSettings;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final Projection getProjection() {
        try {
            // Unlike getUiSettings, each call asks delegate.l() again and returns a new
            // Projection.
            return new Projection(this.delegate.l());
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
