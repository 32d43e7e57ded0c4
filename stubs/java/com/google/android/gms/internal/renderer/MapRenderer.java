// Stand-in for the maps client library's renderer: one map, which keeps markers, polylines, the
// camera and the listeners.
package com.google.android.gms.internal.renderer;

import android.os.Binder;
import android.os.IBinder;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.internal.at;
import com.google.android.gms.internal.be;
import com.google.android.gms.internal.bi;
import com.google.android.gms.internal.bm;
import com.google.android.gms.internal.bp;
import com.google.android.gms.internal.q;
import com.google.android.gms.internal.v;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

/**
 * The map behind GoogleMap. Camera moves and animations take effect at once; {@link MapSurface}
 * draws the map and reports taps.
 */
final class MapRenderer extends Binder implements com.google.android.gms.maps.a.d {

    /**
     * Markers in the order added; later ones are drawn on top.
     */
    final List<MarkerRenderer> markers = new ArrayList<>();

    /**
     * Polylines in the order added.
     */
    final List<PolylineRenderer> polylines = new ArrayList<>();

    /**
     * The camera.
     */
    CameraPosition camera = CameraPosition.builder().target(new LatLng(0, 0)).zoom(2f).build();

    /**
     * The UI settings.
     */
    private final UiSettingsState settings = new UiSettingsState();

    /**
     * Told each camera change, or null.
     */
    private com.google.android.gms.internal.a cameraChangeListener;

    /**
     * Supplies info windows, or null.
     */
    private be infoWindowAdapter;

    /**
     * Told taps on the info window, or null.
     */
    bp infoWindowClickListener;

    /**
     * Told taps on the map, or null.
     */
    bi mapClickListener;

    /**
     * Told taps on markers, or null.
     */
    v markerClickListener;

    /**
     * The view that shows the map, or null while there is none.
     */
    MapSurface view;

    /**
     * The marker whose info window is open, or null.
     */
    MarkerRenderer infoWindowMarker;

    /**
     * The open info window's view.
     */
    View infoWindow;

    /**
     * True when the open info window is a contents view, drawn on a plain frame.
     */
    boolean infoWindowIsContents;

    /**
     * @return this map, which tells maps apart for SupportMapFragment
     */
    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * @return a new marker made from options
     */
    @Override
    public bm a(MarkerOptions options) {
        MarkerRenderer marker = new MarkerRenderer(this, options);
        markers.add(marker);
        redraw();
        return marker;
    }

    /**
     * @return a new polyline without points
     */
    @Override
    public PolylineRenderer a(PolylineOptions options) {
        PolylineRenderer polyline = new PolylineRenderer(this, options);
        polylines.add(polyline);
        return polyline;
    }

    /**
     * Applies the update, then tells the camera-change listener.
     */
    @Override
    public void a(at update) {
        camera = ((CameraMove) com.google.android.gms.internal.d.a(update)).apply(camera, width(), height());
        if (cameraChangeListener != null) {
            cameraChangeListener.a(camera);
        }
        redraw();
    }

    /**
     * Same as a move: the stand-in does not animate.
     */
    @Override
    public void b(at update) {
        a(update);
    }

    /**
     * Moves the camera, then tells callback that the animation finished.
     */
    @Override
    public void a(at update, int durationMs, q callback) {
        a(update);
        if (callback != null) {
            callback.b();
        }
    }

    /**
     * @return the camera
     */
    @Override
    public CameraPosition a() {
        return camera;
    }

    /**
     * Sets the info-window adapter.
     */
    @Override
    public void a(be adapter) {
        infoWindowAdapter = adapter;
    }

    /**
     * Sets the camera-change listener.
     */
    @Override
    public void a(com.google.android.gms.internal.a listener) {
        cameraChangeListener = listener;
    }

    /**
     * Sets the info-window-click listener.
     */
    @Override
    public void a(bp listener) {
        infoWindowClickListener = listener;
    }

    /**
     * Sets the map-click listener.
     */
    @Override
    public void a(bi listener) {
        mapClickListener = listener;
    }

    /**
     * Sets the marker-click listener.
     */
    @Override
    public void a(v listener) {
        markerClickListener = listener;
    }

    /**
     * Removes all markers and polylines and closes the info window.
     */
    @Override
    public void e() {
        markers.clear();
        polylines.clear();
        infoWindowMarker = null;
        infoWindow = null;
        redraw();
    }

    /**
     * @return the UI settings
     */
    @Override
    public UiSettingsState k() {
        return settings;
    }

    /**
     * @return the projection of the camera and view size as they are now
     */
    @Override
    public MercatorProjection l() {
        return new MercatorProjection(camera, width(), height());
    }

    /**
     * Opens marker's info window (closing any other) when the adapter gives a view for it: its
     * whole-window view, else its contents view.
     */
    void showInfoWindow(MarkerRenderer marker) {
        infoWindowMarker = null;
        infoWindow = null;
        if (infoWindowAdapter != null) {
            View window = (View) com.google.android.gms.internal.d.a(infoWindowAdapter.b(marker));
            infoWindowIsContents = window == null;
            if (window == null) {
                window = (View) com.google.android.gms.internal.d.a(infoWindowAdapter.a(marker));
            }
            if (window != null) {
                infoWindowMarker = marker;
                infoWindow = window;
            }
        }
        redraw();
    }

    /**
     * Closes marker's info window if it is open.
     */
    void hideInfoWindow(MarkerRenderer marker) {
        if (infoWindowMarker == marker) {
            infoWindowMarker = null;
            infoWindow = null;
            redraw();
        }
    }

    /**
     * Asks the view, if any, to draw again.
     */
    void redraw() {
        if (view != null) {
            view.postInvalidate();
        }
    }

    /**
     * @return the view's width in pixels, 0 without a view
     */
    private int width() {
        return view == null ? 0 : view.getWidth();
    }

    /**
     * @return the view's height in pixels, 0 without a view
     */
    private int height() {
        return view == null ? 0 : view.getHeight();
    }
}
