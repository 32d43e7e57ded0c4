/*
 * Subclasses b so that GoogleMap.setOnCameraChangeListener can pass it to the map delegate. Each
 * a(position) call is handed unchanged to the wrapped OnCameraChangeListener.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

class CameraChangeStub extends com.google.android.gms.internal.b {
    final GoogleMap map;
    final OnCameraChangeListener listener;

    CameraChangeStub(GoogleMap map, OnCameraChangeListener listener) {
        this.map = map;
        this.listener = listener;
    }

    @Override
    public void a(CameraPosition position) {
        listener.onCameraChange(position);
    }
}
