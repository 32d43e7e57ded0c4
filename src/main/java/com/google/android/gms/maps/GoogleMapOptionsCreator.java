/*
 * Writes a GoogleMapOptions into a Parcel and reads it back, pairing each value with a field id
 * from 1 to 11 in the same order as the byte constructor's parameters. writeGoogleMapOptions
 * places the fields between bs.a(dest) and bs.a(dest, start). createFromParcel walks the fields up
 * to the end position from ah.b and dispatches on each header's id. Android finds this class
 * through GoogleMapOptions.CREATOR.
 */
package com.google.android.gms.maps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ah;
import com.google.android.gms.internal.ai;
import com.google.android.gms.internal.bs;
import com.google.android.gms.maps.model.CameraPosition;

public class GoogleMapOptionsCreator implements Parcelable.Creator<GoogleMapOptions> {
    static void writeGoogleMapOptions(GoogleMapOptions target, Parcel dest, int flags) {
        // start is the value bs.a returns here, and it is passed to the closing bs.a call after
        // the last field. The ids written here must match the cases in createFromParcel.
        int start = bs.a(dest);
        bs.a(dest, 1, target.getVersionCode());
        bs.a(dest, 2, target.getZoomControlsEnabled());
        bs.a(dest, 3, target.getCompassEnabled());
        bs.a(dest, 4, target.getMapType());
        // Only the camera is written with flags, since CameraPosition is itself parcelable.
        bs.a(dest, 5, target.getCamera(), flags);
        bs.a(dest, 6, target.getRotateGesturesEnabled());
        bs.a(dest, 7, target.getScrollGesturesEnabled());
        bs.a(dest, 8, target.getTiltGesturesEnabled());
        bs.a(dest, 9, target.getZoomGesturesEnabled());
        bs.a(dest, 10, target.getMapToolbarEnabled());
        bs.a(dest, 11, target.getLiteMode());
        bs.a(dest, start);
    }

    @Override
    public GoogleMapOptions createFromParcel(Parcel parcel) {
        int end = ah.b(parcel);
        // Fields missing from the parcel keep these zero or null defaults. For example, a missing
        // id 4 gives mapType 0 rather than the -1 the public constructor sets.
        int mapType = 0;
        CameraPosition cameraPosition = null;
        byte liteMode = 0;
        byte mapToolbarEnabled = 0;
        byte zoomGesturesEnabled = 0;
        byte tiltGesturesEnabled = 0;
        byte scrollGesturesEnabled = 0;
        byte rotateGesturesEnabled = 0;
        byte compassEnabled = 0;
        byte zoomControlsEnabled = 0;
        int versionCode = 0;
        // Each pass reads one header with ah.a(parcel) and takes the field id from it with
        // ah.a(header).
        while (parcel.dataPosition() < end) {
            int header = ah.a(parcel);
            switch (ah.a(header)) {
                case 1:
                    versionCode = ah.e(parcel, header);
                    break;
                case 2:
                    zoomControlsEnabled = ah.d(parcel, header);
                    break;
                case 3:
                    compassEnabled = ah.d(parcel, header);
                    break;
                case 4:
                    mapType = ah.e(parcel, header);
                    break;
                case 5:
                    cameraPosition = ah.a(parcel, header, CameraPosition.CREATOR);
                    break;
                case 6:
                    rotateGesturesEnabled = ah.d(parcel, header);
                    break;
                case 7:
                    scrollGesturesEnabled = ah.d(parcel, header);
                    break;
                case 8:
                    tiltGesturesEnabled = ah.d(parcel, header);
                    break;
                case 9:
                    zoomGesturesEnabled = ah.d(parcel, header);
                    break;
                case 10:
                    mapToolbarEnabled = ah.d(parcel, header);
                    break;
                case 11:
                    liteMode = ah.d(parcel, header);
                    break;
                default:
                    // Ids outside 1 to 11 fill no local and are handed to ah.b with their header.
                    ah.b(parcel, header);
                    break;
            }
        }
        // The loop stops once the position reaches or passes end. Anything but an exact match
        // means a field ran past end, and ai is thrown with that end in its message.
        if (parcel.dataPosition() == end) {
            return new GoogleMapOptions(versionCode, zoomControlsEnabled, compassEnabled, mapType, cameraPosition, rotateGesturesEnabled, scrollGesturesEnabled, tiltGesturesEnabled, zoomGesturesEnabled, mapToolbarEnabled, liteMode);
        }
        throw new ai("Overread allowed size end=" + end, parcel);
    }

    @Override
    public GoogleMapOptions[] newArray(int size) {
        // Required by Parcelable.Creator; returns an array of the given size filled with nulls.
        return new GoogleMapOptions[size];
    }
}
