// Stand-in for the maps client library's renderer: its entry point, which makes the factories
// and the map fragments.
package com.google.android.gms.internal.renderer;

import android.content.Context;

import com.google.android.gms.internal.at;
import com.google.android.gms.internal.e;

/**
 * Makes the renderer's objects for one context.
 */
public final class MapCreator implements e {

    /**
     * The context whose resources the marker images come from.
     */
    private final Context context;

    /**
     * @param context the context whose resources the marker images come from
     */
    public MapCreator(Context context) {
        this.context = context;
    }

    /**
     * @return a new camera-update factory
     */
    @Override
    public com.google.android.gms.maps.a.a a() {
        return new CameraUpdates();
    }

    /**
     * @return a bitmap-descriptor factory reading the context's drawables
     */
    @Override
    public BitmapDescriptors b() {
        return new BitmapDescriptors(context.getResources());
    }

    /**
     * @return a new map fragment with its own map
     */
    @Override
    public com.google.android.gms.maps.a.j b(at activity) {
        return new MapFragmentRenderer();
    }
}
