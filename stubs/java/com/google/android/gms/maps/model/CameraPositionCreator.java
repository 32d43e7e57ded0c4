// Stand-in for the maps client library: reads a CameraPosition from a Parcel.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads what CameraPosition.writeToParcel writes.
 */
public final class CameraPositionCreator implements Parcelable.Creator<CameraPosition> {

    /**
     * @return the camera written by CameraPosition.writeToParcel
     */
    @Override
    public CameraPosition createFromParcel(Parcel in) {
        LatLng target = new LatLng(in.readDouble(), in.readDouble());
        return new CameraPosition(target, in.readFloat(), in.readFloat(), in.readFloat());
    }

    /**
     * @return an empty array of size
     */
    @Override
    public CameraPosition[] newArray(int size) {
        return new CameraPosition[size];
    }
}
