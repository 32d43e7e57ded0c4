/*
 * Its boolean result goes back to the map delegate through MarkerClickStub.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;

public interface OnMarkerClickListener {
    boolean onMarkerClick(Marker marker);
}
