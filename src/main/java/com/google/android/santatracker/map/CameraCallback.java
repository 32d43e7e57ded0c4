package com.google.android.santatracker.map;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.CancelableCallback;
import com.google.android.gms.maps.model.CameraPosition;

/** Callback that rotates the camera once more after a rotation animation. */
class CameraCallback implements CancelableCallback {

    final MarkerClickHandler markerHandler;

    CameraCallback(MarkerClickHandler markerHandler) {
        this.markerHandler = markerHandler;
    }

    @Override
    public void onFinish() {
        // Same step as MarkerClickHandler; e.g. 91 becomes 272, so the two steps together move the
        // bearing from 270 to 272.
        float newHeading = (markerHandler.fragment.map.getCameraPosition().bearing + 181) % 360;
        CameraPosition position = CameraPosition.builder(markerHandler.fragment.map.getCameraPosition())
                .bearing(newHeading).build();
        markerHandler.fragment.map.animateCamera(CameraUpdateFactory.newCameraPosition(position),
                2000, null);
    }

    @Override
    public void onCancel() {
    }
}
