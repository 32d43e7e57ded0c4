package com.google.android.gms.maps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ah;
import com.google.android.gms.internal.ai;
import com.google.android.gms.internal.bs;
import com.google.android.gms.maps.model.CameraPosition;

/**
 * Reads and writes GoogleMapOptions as numbered fields, for example id 5 for the camera. Ids must
 * agree between the writer and the reader switch.
 */
public class GoogleMapOptionsCreator implements Parcelable.Creator {
    /**
     * The value from the first bs.a call is handed to the last one, so every field must be written
     * between those two lines.
     */
    static void writeGoogleMapOptions(GoogleMapOptions target, Parcel dest, int flags) {
        int start = bs.a(dest);
        bs.a(dest, 1, target.getVersionCode());
        bs.a(dest, 2, target.getZoomControlsEnabled());
        bs.a(dest, 3, target.getCompassEnabled());
        bs.a(dest, 4, target.getMapType());
        bs.a(dest, 5, target.getCamera(), flags);
        bs.a(dest, 6, target.getRotateGesturesEnabled());
        bs.a(dest, 7, target.getScrollGesturesEnabled());
        bs.a(dest, 8, target.getTiltGesturesEnabled());
        bs.a(dest, 9, target.getZoomGesturesEnabled());
        bs.a(dest, 10, target.getMapToolbarEnabled());
        bs.a(dest, 11, target.getLiteMode());
        bs.a(dest, start);
    }

    public GoogleMapOptions readGoogleMapOptions(Parcel parcel) {
        // end marks where this object's fields stop. The loop must not read past it.
        int end = ah.b(parcel);
        // Any field missing from the parcel keeps these zero defaults. Note that mapType becomes 0
        // here, not -1.
        int mapType = 0;
        CameraPosition cameraPosition = null;
        byte liteMode = (byte) 0;
        byte mapToolbarEnabled = (byte) 0;
        byte zoomGesturesEnabled = (byte) 0;
        byte tiltGesturesEnabled = (byte) 0;
        byte scrollGesturesEnabled = (byte) 0;
        byte rotateGesturesEnabled = (byte) 0;
        byte compassEnabled = (byte) 0;
        byte zoomControlsEnabled = (byte) 0;
        int versionCode = 0;
        // Fields may come in any order, because each header names its own id.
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
                    cameraPosition = (CameraPosition) ah.a(parcel, header, CameraPosition.CREATOR);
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
                // Ids outside 1 to 11 fall through to this branch.
                default:
                    ah.b(parcel, header);
                    break;
            }
        }
        // After the loop the position is at least end. A position past end means the last field
        // ran over, and reading fails.
        if (parcel.dataPosition() == end) {
            return new GoogleMapOptions(versionCode, zoomControlsEnabled, compassEnabled, mapType, cameraPosition, rotateGesturesEnabled, scrollGesturesEnabled, tiltGesturesEnabled, zoomGesturesEnabled, mapToolbarEnabled, liteMode);
        }
        // 37 is only the builder's starting capacity; the message can grow past it.
        throw new ai(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    public GoogleMapOptions[] createArray(int size) {
        return new GoogleMapOptions[size];
    }

    /**
     * Raw Parcelable.Creator entry points that forward to the typed methods.
     */
    @Override
    public Object createFromParcel(Parcel parcel) {
        return readGoogleMapOptions(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }
}
