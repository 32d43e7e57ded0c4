/*
 * Implements a for SupportMapFragment by forwarding each call to the j delegate and rethrowing
 * RemoteException as RuntimeRemoteException. Android objects such as the inflater, container and
 * activity cross the call through d.a. The fragment reference is used only in a(Bundle), which
 * copies the MapOptions entry from the fragment's arguments into the state bundle before the
 * delegate receives it. MapFragmentHelper.initializeMap builds an instance and passes it to its n
 * delegate.
 */
package com.google.android.gms.maps;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.b.a;
import com.google.android.gms.internal.af;
import com.google.android.gms.internal.aw;
import com.google.android.gms.maps.model.RuntimeRemoteException;

class MapFragmentDelegate implements a {
    private final com.google.android.gms.maps.a.j delegate;
    private final Fragment fragment;

    public MapFragmentDelegate(Fragment fragment, com.google.android.gms.maps.a.j delegate) {
        this.delegate = af.a(delegate);
        this.fragment = af.a(fragment);
    }

    /**
     * SupportMapFragment.getDelegate reaches the j delegate through this method, then fetches the
     * map from it.
     */
    public com.google.android.gms.maps.a.j getDelegate() {
        return this.delegate;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // The inflater and container each pass through d.a. The delegate's result passes
            // through d.a again and is cast to View, so a non-View result throws
            // ClassCastException.
            return (View) com.google.android.gms.internal.d.a(this.delegate.a(com.google.android.gms.internal.d.a(inflater), com.google.android.gms.internal.d.a(container), savedInstanceState));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public void a() {
        try {
            this.delegate.b();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public void a(Activity activity, Bundle attrs, Bundle savedInstanceState) {
        try {
            // Reads the GoogleMapOptions that SupportMapFragment.onInflate stored under
            // MapOptions, which is null if the layout gave no attributes. attrs itself must not be
            // null.
            this.delegate.a(com.google.android.gms.internal.d.a(activity), (GoogleMapOptions) attrs.getParcelable("MapOptions"), savedInstanceState);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public void a(Bundle savedInstanceState) {
        try {
            // A null state is replaced so that the options have a bundle to be added to.
            if (savedInstanceState == null) {
                savedInstanceState = new Bundle();
            }
            // Carry the map options from the fragment's bundle into the state handed to the map
            Bundle fragmentBundle = this.fragment.getArguments();
            // The copy happens only when the fragment has arguments that hold a MapOptions key;
            // otherwise the state reaches the delegate unchanged.
            if (fragmentBundle != null && fragmentBundle.containsKey("MapOptions")) {
                aw.a(savedInstanceState, "MapOptions", fragmentBundle.getParcelable("MapOptions"));
            }
            this.delegate.a(savedInstanceState);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public void b() {
        try {
            this.delegate.c();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public void b(Bundle outState) {
        try {
            // outState is passed on unchanged, without the MapOptions copy that a(Bundle)
            // performs.
            this.delegate.b(outState);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public void c() {
        try {
            this.delegate.d();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public void d() {
        try {
            this.delegate.e();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public void e() {
        try {
            this.delegate.f();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
