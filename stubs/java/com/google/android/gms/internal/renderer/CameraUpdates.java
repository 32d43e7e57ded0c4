// Stand-in for the maps client library's renderer: the camera-update factory.
package com.google.android.gms.internal.renderer;

import com.google.android.gms.internal.at;
import com.google.android.gms.internal.d;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Makes wrapped {@link CameraMove}s.
 */
final class CameraUpdates implements com.google.android.gms.maps.a.a {

    /**
     * @return a scroll by the given view pixels
     */
    @Override
    public at a(float xPixel, float yPixel) {
        return d.a(new CameraMove(null, null, null, 0, xPixel, yPixel));
    }

    /**
     * @return a move to position
     */
    @Override
    public at a(CameraPosition position) {
        return d.a(new CameraMove(position, null, null, 0, 0f, 0f));
    }

    /**
     * @return a move of the target to latLng
     */
    @Override
    public at a(LatLng latLng) {
        return d.a(new CameraMove(null, latLng, null, 0, 0f, 0f));
    }

    /**
     * @return a move that fits bounds into the view
     */
    @Override
    public at a(LatLngBounds bounds, int padding) {
        return d.a(new CameraMove(null, null, bounds, padding, 0f, 0f));
    }
}
