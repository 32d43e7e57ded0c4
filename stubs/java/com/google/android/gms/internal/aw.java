// Stand-in for the maps client library: bundle helper.
package com.google.android.gms.internal;

import android.os.Bundle;
import android.os.Parcelable;

/**
 * Puts parcelables into bundles.
 */
public final class aw {

    /**
     * Stores value under key in bundle.
     */
    public static void a(Bundle bundle, String key, Parcelable value) {
        bundle.putParcelable(key, value);
    }
}
