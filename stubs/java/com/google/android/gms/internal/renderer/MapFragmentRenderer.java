// Stand-in for the maps client library's renderer: the map fragment's side, which makes the map's
// view.
package com.google.android.gms.internal.renderer;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.google.android.gms.internal.at;
import com.google.android.gms.internal.d;
import com.google.android.gms.maps.GoogleMapOptions;

/**
 * Holds one map and makes its view; the camera given in the options becomes the map's camera.
 */
final class MapFragmentRenderer implements com.google.android.gms.maps.a.j {

    /**
     * The map.
     */
    private final MapRenderer map = new MapRenderer();

    /**
     * @return the map
     */
    @Override
    public MapRenderer a() {
        return map;
    }

    /**
     * Makes the map's view with the inflater's context.
     */
    @Override
    public at a(at inflater, at container, Bundle savedInstanceState) {
        map.view = new MapSurface(((LayoutInflater) d.a(inflater)).getContext(), map);
        return d.a(map.view);
    }

    /**
     * Takes the camera of the options read from the layout.
     */
    @Override
    public void a(at activity, GoogleMapOptions options, Bundle savedInstanceState) {
        applyOptions(options);
    }

    /**
     * Takes the camera of the options stored under "MapOptions", if any.
     */
    @Override
    public void a(Bundle savedInstanceState) {
        applyOptions((GoogleMapOptions) savedInstanceState.getParcelable("MapOptions"));
    }

    /**
     * Nothing is saved.
     */
    @Override
    public void b(Bundle outState) {
    }

    /**
     * Nothing to do on resume.
     */
    @Override
    public void b() {
    }

    /**
     * Nothing to do on pause.
     */
    @Override
    public void c() {
    }

    /**
     * Forgets the view.
     */
    @Override
    public void d() {
        map.view = null;
    }

    /**
     * Nothing to do on destroy.
     */
    @Override
    public void e() {
    }

    /**
     * Nothing to free on low memory.
     */
    @Override
    public void f() {
    }

    /**
     * Takes the camera of options, when there is one.
     */
    private void applyOptions(GoogleMapOptions options) {
        if (options != null && options.getCamera() != null) {
            map.camera = options.getCamera();
        }
    }
}
