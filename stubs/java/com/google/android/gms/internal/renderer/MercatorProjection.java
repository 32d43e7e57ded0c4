// Stand-in for the maps client library's renderer: the Web Mercator projection of one camera and
// view size.
package com.google.android.gms.internal.renderer;

import android.graphics.Point;

import com.google.android.gms.internal.at;
import com.google.android.gms.internal.d;
import com.google.android.gms.maps.a.p;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * Converts between positions and view pixels: the world is 256 * 2^zoom pixels square and the
 * camera target is at the view's centre; bearing and tilt are ignored.
 */
final class MercatorProjection implements p {

    /**
     * Latitude where the square Web Mercator world ends.
     */
    private static final double MAX_LATITUDE = 85.05112878;

    /**
     * The world's width in pixels at the camera's zoom.
     */
    private final double worldSize;

    /**
     * World x and y of the camera target.
     */
    private final double centreX, centreY;

    /**
     * View width in pixels.
     */
    private final int width;

    /**
     * View height in pixels.
     */
    private final int height;

    /**
     * @param camera the camera
     * @param width view width in pixels
     * @param height view height in pixels
     */
    MercatorProjection(CameraPosition camera, int width, int height) {
        worldSize = 256 * Math.pow(2, camera.zoom);
        centreX = x(camera.target.longitude);
        centreY = y(camera.target.latitude);
        this.width = width;
        this.height = height;
    }

    /**
     * @return the wrapped view pixel of latLng
     */
    @Override
    public at a(LatLng latLng) {
        return d.a(toScreen(latLng));
    }

    /**
     * @return the position at the wrapped view pixel point
     */
    @Override
    public LatLng a(at point) {
        Point screenPoint = (Point) d.a(point);
        return fromScreen(screenPoint.x, screenPoint.y);
    }

    /**
     * @return the view pixel of latLng; longitudes go the short way round from the target
     */
    Point toScreen(LatLng latLng) {
        double dx = x(latLng.longitude) - centreX;
        dx -= Math.round(dx);
        double dy = y(latLng.latitude) - centreY;
        return new Point((int) Math.round(width / 2.0 + dx * worldSize), (int) Math.round(height / 2.0 + dy * worldSize));
    }

    /**
     * @return the position at view pixel (screenX, screenY)
     */
    LatLng fromScreen(float screenX, float screenY) {
        double x = centreX + (screenX - width / 2.0) / worldSize;
        double y = centreY + (screenY - height / 2.0) / worldSize;
        return new LatLng(latitude(y), longitude(x - Math.floor(x)));
    }

    /**
     * @return the world x of longitude, 0 to 1 from the 180th meridian eastwards
     */
    static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    /**
     * @return the world y of latitude, 0 at the north edge to 1 at the south edge
     */
    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    /**
     * @return the longitude of world x
     */
    static double longitude(double x) {
        return x * 360 - 180;
    }

    /**
     * @return the latitude of world y
     */
    static double latitude(double y) {
        return Math.toDegrees(2 * Math.atan(Math.exp(Math.PI * (1 - 2 * y)))) - 90;
    }
}
