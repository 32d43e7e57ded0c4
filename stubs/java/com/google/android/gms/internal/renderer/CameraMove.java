// Stand-in for the maps client library's renderer: one camera update.
package com.google.android.gms.internal.renderer;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * A camera update: a new position, a new target, bounds to fit, or else a scroll by pixels.
 */
final class CameraMove {

    /**
     * The new camera, or null.
     */
    private final CameraPosition position;

    /**
     * The new target, or null.
     */
    private final LatLng target;

    /**
     * The bounds to fit into the view, or null.
     */
    private final LatLngBounds bounds;

    /**
     * Pixels kept free at each edge when fitting bounds.
     */
    private final int padding;

    /**
     * Horizontal scroll in pixels.
     */
    private final float scrollX;

    /**
     * Vertical scroll in pixels.
     */
    private final float scrollY;

    /**
     * Set one of position, target or bounds; with none set, the update scrolls.
     */
    CameraMove(CameraPosition position, LatLng target, LatLngBounds bounds, int padding, float scrollX, float scrollY) {
        this.position = position;
        this.target = target;
        this.bounds = bounds;
        this.padding = padding;
        this.scrollX = scrollX;
        this.scrollY = scrollY;
    }

    /**
     * @return the camera after this update, from camera and the view's size
     */
    CameraPosition apply(CameraPosition camera, int width, int height) {
        if (position != null) {
            return position;
        }
        if (target != null) {
            return CameraPosition.builder(camera).target(target).build();
        }
        if (bounds != null) {
            return fit(camera, width, height);
        }
        LatLng centre = new MercatorProjection(camera, width, height).fromScreen(width / 2f + scrollX, height / 2f + scrollY);
        return CameraPosition.builder(camera).target(centre).build();
    }

    /**
     * @return the camera centred on the bounds, zoomed so they fill the view less the padding
     */
    private CameraPosition fit(CameraPosition camera, int width, int height) {
        double west = MercatorProjection.x(bounds.southwest.longitude);
        double east = MercatorProjection.x(bounds.northeast.longitude);
        if (east < west) {
            // The bounds cross the 180th meridian.
            east += 1;
        }
        double north = MercatorProjection.y(bounds.northeast.latitude);
        double south = MercatorProjection.y(bounds.southwest.latitude);
        double worldSize = Math.min((width - 2 * padding) / (east - west), (height - 2 * padding) / (south - north));
        float zoom = (float) (Math.log(worldSize / 256) / Math.log(2));
        LatLng centre = new LatLng(MercatorProjection.latitude((north + south) / 2),
                MercatorProjection.longitude(((west + east) / 2) % 1));
        return CameraPosition.builder(camera).target(centre).zoom(zoom).build();
    }
}
