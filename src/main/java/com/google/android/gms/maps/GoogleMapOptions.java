/*
 * Holds the settings a map is created with. The values are filled in one of three ways: by the
 * public setters, from layout attributes in createFromAttributes, or from a parcel through the
 * byte-taking constructor that GoogleMapOptionsCreator calls. Each on/off setting is a Boolean
 * that stays null until set. For writing, the package-level byte getters convert these Booleans
 * through ag.a. writeToParcel hands the work to GoogleMapOptionsCreator, which writes each value
 * under a numbered field that createFromParcel reads back.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.util.AttributeSet;

import com.google.android.gms.internal.ac;
import com.google.android.gms.internal.ag;
import com.google.android.gms.maps.model.CameraPosition;

public final class GoogleMapOptions implements ac {
    /**
     * Android's Parcelable convention looks up this public static CREATOR field to rebuild
     * instances from a parcel.
     */
    public static final GoogleMapOptionsCreator CREATOR = new GoogleMapOptionsCreator();
    private CameraPosition camera;
    private Boolean compassEnabled;
    /**
     * Starts at -1 in both constructors; the byte constructor then overwrites it with the parcel
     * value.
     */
    private int mapType;
    private Boolean mapToolbarEnabled;
    private Boolean liteMode;
    private Boolean rotateGesturesEnabled;
    private Boolean scrollGesturesEnabled;
    private Boolean tiltGesturesEnabled;
    /**
     * Set to 1 by the public constructor and to the parcel's value by the other one; written as
     * field 1.
     */
    private final int versionCode;
    private Boolean zoomControlsEnabled;
    private Boolean zoomGesturesEnabled;

    public GoogleMapOptions() {
        this.mapType = -1;
        this.versionCode = 1;
    }

    /**
     * Called by GoogleMapOptionsCreator.createFromParcel with the values it read. The parameters
     * follow parcel field ids 1 to 11 in order, and each byte flag is turned back into a Boolean
     * through ag.a.
     */
    GoogleMapOptions(int versionCode, byte zoomControlsEnabled, byte compassEnabled, int mapType, CameraPosition camera, byte rotateGesturesEnabled, byte scrollGesturesEnabled, byte tiltGesturesEnabled, byte zoomGesturesEnabled, byte mapToolbarEnabled, byte liteModeEnabled) {
        this.mapType = -1;
        this.versionCode = versionCode;
        this.zoomControlsEnabled = ag.a(zoomControlsEnabled);
        this.compassEnabled = ag.a(compassEnabled);
        this.mapType = mapType;
        this.camera = camera;
        this.rotateGesturesEnabled = ag.a(rotateGesturesEnabled);
        this.scrollGesturesEnabled = ag.a(scrollGesturesEnabled);
        this.tiltGesturesEnabled = ag.a(tiltGesturesEnabled);
        this.zoomGesturesEnabled = ag.a(zoomGesturesEnabled);
        this.mapToolbarEnabled = ag.a(mapToolbarEnabled);
        this.liteMode = ag.a(liteModeEnabled);
    }

    /**
     * Returns null when attrs is null. SupportMapFragment.onInflate still stores that null under
     * MapOptions.
     */
    public static GoogleMapOptions createFromAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return null;
        }
        // Values are read by index from the MapAttrs styleable, and the TypedArray must be
        // recycled once the reads are done.
        TypedArray array = context.getResources().obtainAttributes(attrs, com.google.android.gms.R.styleable.MapAttrs);
        GoogleMapOptions options = new GoogleMapOptions();
        // Each setter runs only when its index holds a value. Unset attributes therefore leave the
        // field at its initial value, and the getInt or getBoolean fallback is not used.
        if (array.hasValue(0)) {
            options.setMapType(array.getInt(0, -1));
        }
        if (array.hasValue(13)) {
            options.setZoomControlsEnabled(array.getBoolean(13, false));
        }
        if (array.hasValue(12)) {
            options.setCompassEnabled(array.getBoolean(12, false));
        }
        if (array.hasValue(6)) {
            options.setScrollGesturesEnabled(array.getBoolean(6, true));
        }
        if (array.hasValue(7)) {
            options.setLiteMode(array.getBoolean(7, true));
        }
        if (array.hasValue(8)) {
            options.setTiltGesturesEnabled(array.getBoolean(8, true));
        }
        if (array.hasValue(9)) {
            options.setMapToolbarEnabled(array.getBoolean(9, true));
        }
        if (array.hasValue(11)) {
            options.setZoomGesturesEnabled(array.getBoolean(11, true));
        }
        if (array.hasValue(10)) {
            options.setRotateGesturesEnabled(array.getBoolean(10, true));
        }
        // The camera is read by CameraPosition.createFromAttributes from the same attrs rather
        // than from this array. setCamera runs even when no map attribute was present.
        options.setCamera(CameraPosition.createFromAttributes(context, attrs));
        array.recycle();
        return options;
    }

    int getVersionCode() {
        return this.versionCode;
    }

    /**
     * Setters return this so calls can be chained, for example new
     * GoogleMapOptions().setCompassEnabled(true).setLiteMode(false).
     */
    public GoogleMapOptions setMapType(int mapType) {
        this.mapType = mapType;
        return this;
    }

    public GoogleMapOptions setCamera(CameraPosition camera) {
        this.camera = camera;
        return this;
    }

    public GoogleMapOptions setZoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
        return this;
    }

    /**
     * The package-level byte getters feed GoogleMapOptionsCreator. Each one converts its Boolean
     * with ag.a, including when the Boolean is still null.
     */
    byte getZoomControlsEnabled() {
        return ag.a(this.zoomControlsEnabled);
    }

    public GoogleMapOptions setCompassEnabled(boolean enabled) {
        this.compassEnabled = enabled;
        return this;
    }

    byte getCompassEnabled() {
        return ag.a(this.compassEnabled);
    }

    public GoogleMapOptions setRotateGesturesEnabled(boolean enabled) {
        this.rotateGesturesEnabled = enabled;
        return this;
    }

    byte getRotateGesturesEnabled() {
        return ag.a(this.rotateGesturesEnabled);
    }

    public GoogleMapOptions setScrollGesturesEnabled(boolean enabled) {
        this.scrollGesturesEnabled = enabled;
        return this;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    byte getScrollGesturesEnabled() {
        return ag.a(this.scrollGesturesEnabled);
    }

    public GoogleMapOptions setTiltGesturesEnabled(boolean enabled) {
        this.tiltGesturesEnabled = enabled;
        return this;
    }

    byte getTiltGesturesEnabled() {
        return ag.a(this.tiltGesturesEnabled);
    }

    public GoogleMapOptions setZoomGesturesEnabled(boolean enabled) {
        this.zoomGesturesEnabled = enabled;
        return this;
    }

    byte getZoomGesturesEnabled() {
        return ag.a(this.zoomGesturesEnabled);
    }

    public GoogleMapOptions setMapToolbarEnabled(boolean enabled) {
        this.mapToolbarEnabled = enabled;
        return this;
    }

    byte getMapToolbarEnabled() {
        return ag.a(this.mapToolbarEnabled);
    }

    public GoogleMapOptions setLiteMode(boolean enabled) {
        this.liteMode = enabled;
        return this;
    }

    byte getLiteMode() {
        return ag.a(this.liteMode);
    }

    public int getMapType() {
        return this.mapType;
    }

    public CameraPosition getCamera() {
        return this.camera;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Field writing lives in GoogleMapOptionsCreator, next to the createFromParcel that reads
        // the same ids.
        GoogleMapOptionsCreator.writeGoogleMapOptions(this, out, flags);
    }
}
