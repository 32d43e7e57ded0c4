/*
 * Gets the Marker that InfoWindowClickStub builds for each info window click.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;

public interface OnInfoWindowClickListener {
    void onInfoWindowClick(Marker marker);
}
