// Stand-in for the maps client library: makes marker images.
package com.google.android.gms.maps.model;

import com.google.android.gms.internal.af;
import com.google.android.gms.internal.renderer.BitmapDescriptors;

/**
 * Makes marker images through the renderer's factory, which MapsInitializer sets.
 */
public final class BitmapDescriptorFactory {

    /**
     * The renderer's factory, null until MapsInitializer.initialize has run.
     */
    private static BitmapDescriptors delegate;

    /**
     * Sets the renderer's factory.
     */
    public static void a(BitmapDescriptors factory) {
        delegate = af.a(factory);
    }

    /**
     * @return the image of the drawable resource resourceId
     */
    public static BitmapDescriptor fromResource(int resourceId) {
        return af.a(delegate, "BitmapDescriptorFactory is not initialized").fromResource(resourceId);
    }
}
