// Stand-in for the maps client library: an image for a marker.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * A marker image, made by BitmapDescriptorFactory.
 */
public final class BitmapDescriptor {

    /**
     * The image, null when it could not be decoded.
     */
    private final Bitmap bitmap;

    /**
     * @param bitmap the image
     */
    public BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * @return the image, null when it could not be decoded
     */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
