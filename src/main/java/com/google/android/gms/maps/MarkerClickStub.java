/*
 * Subclasses w for GoogleMap.setOnMarkerClickListener. Each a(bm) wraps the bm in a new Marker and
 * returns the listener's boolean to the delegate.
 */
package com.google.android.gms.maps;

import com.google.android.gms.internal.bm;
import com.google.android.gms.internal.w;
import com.google.android.gms.maps.model.Marker;

class MarkerClickStub extends w {
    final GoogleMap map;
    final OnMarkerClickListener listener;

    MarkerClickStub(GoogleMap map, OnMarkerClickListener listener) {
        this.map = map;
        this.listener = listener;
    }

    @Override
    public boolean a(bm delegate) {
        return listener.onMarkerClick(new Marker(delegate));
    }
}
