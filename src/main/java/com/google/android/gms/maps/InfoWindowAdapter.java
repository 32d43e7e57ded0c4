/*
 * Supplies Views for a Marker; InfoWindowAdapterStub calls getInfoContents from a and
 * getInfoWindow from b.
 */
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.Marker;

public interface InfoWindowAdapter {
    View getInfoContents(Marker marker);

    View getInfoWindow(Marker marker);
}
