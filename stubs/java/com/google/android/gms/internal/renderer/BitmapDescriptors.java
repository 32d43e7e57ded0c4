// Stand-in for the maps client library's renderer: makes marker images from drawables.
package com.google.android.gms.internal.renderer;

import android.content.res.Resources;
import android.graphics.BitmapFactory;

import com.google.android.gms.maps.model.BitmapDescriptor;

/**
 * The bitmap-descriptor factory that BitmapDescriptorFactory uses.
 */
public final class BitmapDescriptors {

    /**
     * Where the drawables come from.
     */
    private final Resources resources;

    /**
     * @param resources where the drawables come from
     */
    BitmapDescriptors(Resources resources) {
        this.resources = resources;
    }

    /**
     * @return the image decoded from the drawable resource resourceId
     */
    public BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(BitmapFactory.decodeResource(resources, resourceId));
    }
}
