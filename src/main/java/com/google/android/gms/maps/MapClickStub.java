/*
 * Subclasses bj for GoogleMap.setOnMapClickListener; each a(point) call passes the LatLng
 * unchanged to the wrapped OnMapClickListener.
 */
package com.google.android.gms.maps;

import com.google.android.gms.internal.bj;
import com.google.android.gms.maps.model.LatLng;

class MapClickStub extends bj {
    final GoogleMap map;
    final OnMapClickListener listener;

    MapClickStub(GoogleMap map, OnMapClickListener listener) {
        this.map = map;
        this.listener = listener;
    }

    @Override
    public void a(LatLng point) {
        listener.onMapClick(point);
    }
}
