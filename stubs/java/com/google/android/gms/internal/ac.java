// Stand-in for the maps client library: marks objects written in the numbered-field parcel format.
package com.google.android.gms.internal;

import android.os.Parcelable;

/**
 * A Parcelable whose fields are written with {@link bs} and read with {@link ah}.
 */
public interface ac extends Parcelable {
}
