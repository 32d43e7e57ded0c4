// Stand-in for the maps client library: its resource class, which hands on the app's MapAttrs
// styleable.
package com.google.android.gms;

/**
 * Resources of the maps client.
 */
public final class c {

    /**
     * The map attributes of a layout's map fragment tag, indices as GoogleMapOptions and
     * CameraPosition read them.
     */
    public static final int[] MapAttrs = com.google.android.santatracker.R.styleable.MapAttrs;
}
