// Stand-in for the maps client library: the error raised when a numbered-field parcel is malformed.
package com.google.android.gms.internal;

import android.os.Parcel;

/**
 * A numbered-field parcel could not be read.
 */
public class ai extends RuntimeException {

    /**
     * @param message what is wrong
     * @param parcel the parcel being read; its position and size are added to the message
     */
    public ai(String message, Parcel parcel) {
        super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
    }
}
