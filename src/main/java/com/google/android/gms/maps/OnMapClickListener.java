/*
 * Gets the LatLng that MapClickStub receives for each map click.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public interface OnMapClickListener {
    void onMapClick(LatLng latLng);
}
