// Stand-in for the maps client library: finds the renderer when the services package is
// installed.
package com.google.android.gms.internal;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.internal.renderer.MapCreator;

/**
 * Gives the renderer's entry point.
 */
public final class bh {

    /**
     * @return the renderer's entry point for context
     * @throws GooglePlayServicesNotAvailableException when the services package is not installed
     */
    public static e a(Context context) throws GooglePlayServicesNotAvailableException {
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) != ConnectionResult.SUCCESS) {
            throw new GooglePlayServicesNotAvailableException(
                    "The map services are not installed.");
        }
        return new MapCreator(context);
    }
}
