/*
 * A support-library Fragment that shows a map. Each lifecycle callback forwards to a
 * MapFragmentHelper, which builds a MapFragmentDelegate once both the Activity and its n delegate
 * are known. getMap asks that delegate for the current map delegate and returns a GoogleMap around
 * it. It reuses the cached GoogleMap while the underlying binder stays the same.
 */
package com.google.android.gms.maps;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.RuntimeRemoteException;

public class SupportMapFragment extends Fragment {
    /**
     * The last GoogleMap handed out, kept so that repeated getMap calls return the same object.
     */
    private GoogleMap map;
    private final MapFragmentHelper helper = new MapFragmentHelper(this);

    protected com.google.android.gms.maps.a.j getDelegate() {
        // Calling initializeMap first lets the delegate be created here if the Activity and n are
        // both known but no delegate exists yet. The cast assumes a() holds the
        // MapFragmentDelegate that initializeMap registered.
        helper.initializeMap();
        return helper.a() == null ? null : ((MapFragmentDelegate) helper.a()).getDelegate();
    }

    /**
     * Returns null before the helper has a delegate, or when that delegate reports no map
     * delegate.
     */
    public GoogleMap getMap() {
        GoogleMap googleMap = null;
        com.google.android.gms.maps.a.j delegate = getDelegate();
        if (delegate != null) {
            try {
                com.google.android.gms.maps.a.d mapDelegate = delegate.a();
                if (mapDelegate != null) {
                    // Rewrap only when the remote map instance has changed
                    if (this.map == null || this.map.getDelegate().asBinder() != mapDelegate.asBinder()) {
                        this.map = new GoogleMap(mapDelegate);
                    }
                    googleMap = this.map;
                }
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
        return googleMap;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return this.helper.a(inflater, container, savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.helper.setActivity(activity);
    }

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(activity, attrs, savedInstanceState);
        this.helper.setActivity(activity);
        // options is null when attrs is null, and that null is still stored under MapOptions.
        GoogleMapOptions options = GoogleMapOptions.createFromAttributes(activity, attrs);
        Bundle bundle = new Bundle();
        bundle.putParcelable("MapOptions", options);
        this.helper.a(activity, bundle, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.helper.a(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The helper saves its state before super.onSaveInstanceState. The teardown callbacks
        // below likewise call the helper before super, the reverse of onResume.
        this.helper.b(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.helper.b();
    }

    @Override
    public void onPause() {
        this.helper.c();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        this.helper.d();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        this.helper.e();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        this.helper.f();
        super.onLowMemory();
    }
}
