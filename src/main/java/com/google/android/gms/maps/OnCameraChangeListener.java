/*
 * Gets each CameraPosition that CameraChangeStub receives from the map delegate.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public interface OnCameraChangeListener {
    void onCameraChange(CameraPosition cameraPosition);
}
