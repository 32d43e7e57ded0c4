// Stand-in for the maps client library: where the camera looks at the map from.
package com.google.android.gms.maps.model;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

/**
 * Camera target, zoom, tilt and bearing.
 */
public final class CameraPosition implements Parcelable {

    /**
     * Reads a CameraPosition written by {@link #writeToParcel}.
     */
    public static final CameraPositionCreator CREATOR = new CameraPositionCreator();

    /**
     * The position at the centre of the view.
     */
    public final LatLng target;

    /**
     * Zoom level; the world is 256 * 2^zoom pixels wide.
     */
    public final float zoom;

    /**
     * Tilt in degrees.
     */
    public final float tilt;

    /**
     * Bearing in degrees.
     */
    public final float bearing;

    /**
     * @param target the position at the centre of the view
     * @param zoom zoom level
     * @param tilt tilt in degrees
     * @param bearing bearing in degrees
     */
    CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    /**
     * Reads the camera of a layout's map attributes (MapAttrs 1 bearing, 2 target latitude,
     * 3 target longitude, 4 tilt, 5 zoom).
     *
     * @return the camera, or null when the attributes give no target
     */
    public static CameraPosition createFromAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return null;
        }
        TypedArray array = context.getResources().obtainAttributes(attrs, com.google.android.gms.R.styleable.MapAttrs);
        CameraPosition position = null;
        if (array.hasValue(2) || array.hasValue(3)) {
            LatLng target = new LatLng(array.getFloat(2, 0f), array.getFloat(3, 0f));
            position = new CameraPosition(target, array.getFloat(5, 0f), array.getFloat(4, 0f), array.getFloat(1, 0f));
        }
        array.recycle();
        return position;
    }

    /**
     * @return a builder with nothing set
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * @return a builder starting from camera
     */
    public static Builder builder(CameraPosition camera) {
        return new Builder().target(camera.target).zoom(camera.zoom).tilt(camera.tilt).bearing(camera.bearing);
    }

    /**
     * No special contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes target latitude and longitude, zoom, tilt and bearing; {@link #CREATOR} reads them
     * back.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeDouble(target.latitude);
        out.writeDouble(target.longitude);
        out.writeFloat(zoom);
        out.writeFloat(tilt);
        out.writeFloat(bearing);
    }

    /**
     * Builds a CameraPosition; each setter returns this.
     */
    public static final class Builder {

        /**
         * The position at the centre of the view.
         */
        private LatLng target;

        /**
         * Zoom level.
         */
        private float zoom;

        /**
         * Tilt in degrees.
         */
        private float tilt;

        /**
         * Bearing in degrees.
         */
        private float bearing;

        /**
         * Sets the position at the centre of the view.
         */
        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        /**
         * Sets the zoom level.
         */
        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        /**
         * Sets the tilt in degrees.
         */
        public Builder tilt(float tilt) {
            this.tilt = tilt;
            return this;
        }

        /**
         * Sets the bearing in degrees.
         */
        public Builder bearing(float bearing) {
            this.bearing = bearing;
            return this;
        }

        /**
         * @return the camera
         */
        public CameraPosition build() {
            return new CameraPosition(target, zoom, tilt, bearing);
        }
    }
}
