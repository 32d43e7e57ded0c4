package com.google.android.santatracker.map;

import com.google.android.gms.maps.OnCameraChangeListener;
import com.google.android.gms.maps.model.CameraPosition;

/** Handler for when the camera/map center changes. */
class CameraChangeHandler implements OnCameraChangeListener {

	/** Last camera value passed on to the route */
	private float bearing;

	final SantaMapFragment fragment;

	CameraChangeHandler(SantaMapFragment fragment) {
		this.fragment = fragment;
		// Float.MIN_VALUE is the smallest positive float, not a negative one. It only needs to
		// differ from the first value seen, so the first change is passed on.
		bearing = Float.MIN_VALUE;
	}

	@Override
	public void onCameraChange(CameraPosition position) {
		// Only update the route when the value changes
		if (bearing != position.bearing) {
			fragment.route.onCameraChange(position.bearing);
			bearing = position.bearing;
		}
	}
}
