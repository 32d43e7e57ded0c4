/*
 * Subclasses bq so GoogleMap.setOnInfoWindowClickListener can register a listener. Each a(bm) call
 * builds a new Marker around the bm and passes it to onInfoWindowClick.
 */
package com.google.android.gms.maps;

import com.google.android.gms.internal.bm;
import com.google.android.gms.internal.bq;
import com.google.android.gms.maps.model.Marker;

class InfoWindowClickStub extends bq {
    final GoogleMap map;
    final OnInfoWindowClickListener listener;

    InfoWindowClickStub(GoogleMap map, OnInfoWindowClickListener listener) {
        this.map = map;
        this.listener = listener;
    }

    @Override
    public void a(bm marker) {
        listener.onInfoWindowClick(new Marker(marker));
    }
}
