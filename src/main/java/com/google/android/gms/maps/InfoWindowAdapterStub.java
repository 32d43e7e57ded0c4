/*
 * Subclasses bf so GoogleMap.setInfoWindowAdapter can register an InfoWindowAdapter with the
 * delegate. Each call wraps the bm in a new Marker and asks the adapter for a View. That View is
 * passed through d.a and returned as an at value.
 */
package com.google.android.gms.maps;

import com.google.android.gms.internal.at;
import com.google.android.gms.internal.bf;
import com.google.android.gms.internal.bm;
import com.google.android.gms.maps.model.Marker;

class InfoWindowAdapterStub extends bf {
    final GoogleMap map;
    final InfoWindowAdapter adapter;

    InfoWindowAdapterStub(GoogleMap map, InfoWindowAdapter adapter) {
        this.map = map;
        this.adapter = adapter;
    }

    @Override
    public at a(bm marker) {
        return com.google.android.gms.internal.d.a(adapter.getInfoContents(new Marker(marker)));
    }

    @Override
    public at b(bm marker) {
        return com.google.android.gms.internal.d.a(adapter.getInfoWindow(new Marker(marker)));
    }
}
