package com.google.android.santatracker.map;

import com.google.android.gms.maps.OnMapClickListener;
import com.google.android.gms.maps.model.LatLng;

/** Handler when the user taps on the map. */
class MapClickHandler implements OnMapClickListener {

	final SantaMapFragment fragment;

	MapClickHandler(SantaMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onMapClick(LatLng point) {
		// With a selection open, a tap only closes it. The host gets the tap only when nothing is
		// selected and it agrees to handle it.
		if (fragment.selectedMarker != null) {
			// Dismiss the active marker selection
			fragment.clearSelection();
		} else if (fragment.host.isDashboardShown()) {
			fragment.host.onDashboardToggle();
		}
	}
}
