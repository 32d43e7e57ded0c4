/*
 * Deselects the marker whose info window was tapped, so tapping an open window hides it and
 * restores the original marker.
 */
package com.google.android.santatracker.map;

import com.google.android.gms.maps.OnInfoWindowClickListener;
import com.google.android.gms.maps.model.Marker;

/** InfoWindow Click Listener to dismiss the tapped on marker. */
class InfoWindowClickHandler implements OnInfoWindowClickListener {

	final SantaMapFragment fragment;

	InfoWindowClickHandler(SantaMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		fragment.deselectMarker();
	}
}
