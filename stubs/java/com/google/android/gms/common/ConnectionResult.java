// Stand-in for the services client library: the status codes of the availability check.
package com.google.android.gms.common;

/**
 * Status codes returned by GooglePlayServicesUtil.isGooglePlayServicesAvailable.
 */
public final class ConnectionResult {

    /**
     * The services package is installed.
     */
    public static final int SUCCESS = 0;

    /**
     * The services package is not installed.
     */
    public static final int SERVICE_MISSING = 1;
}
