/*
 * Creates the MapFragmentDelegate once both an Activity and the n delegate are known, whichever
 * arrives last. setActivity and a(n) each store their value and then call initializeMap.
 * initializeMap acts only while a() is null. It runs MapsInitializer.initialize, obtains a j
 * delegate from the bh.a(activity) creator and registers the wrapped result with n.
 */
package com.google.android.gms.maps;

import android.app.Activity;
import android.os.RemoteException;
import android.support.v4.app.Fragment;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.internal.am;
import com.google.android.gms.internal.bh;
import com.google.android.gms.maps.model.RuntimeRemoteException;

class MapFragmentHelper extends am {
    private Activity activity;
    protected com.google.android.gms.internal.n delegate;
    private final Fragment fragment;

    MapFragmentHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    void setActivity(Activity activity) {
        this.activity = activity;
        initializeMap();
    }

    @Override
    protected void a(com.google.android.gms.internal.n delegate) {
        this.delegate = delegate;
        initializeMap();
    }

    public void initializeMap() {
        // SupportMapFragment.getDelegate also calls this method, so the conditions are checked
        // again on each of those calls.
        if (this.activity != null && this.delegate != null && a() == null) {
            try {
                MapsInitializer.initialize(this.activity);
                this.delegate.a(new MapFragmentDelegate(this.fragment, bh.a(this.activity).b(com.google.android.gms.internal.d.a(this.activity))));
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            } catch (GooglePlayServicesNotAvailableException e) {
                // Services unavailable: the map simply stays uncreated
            }
        }
    }
}
