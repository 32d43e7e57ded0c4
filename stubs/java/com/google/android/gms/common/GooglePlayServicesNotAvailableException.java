// Stand-in for the maps client library: the checked exception that says the services the map
// needs are not available on the device.
package com.google.android.gms.common;

/**
 * Thrown when the services package that the map needs is not installed.
 */
public class GooglePlayServicesNotAvailableException extends Exception {

    /**
     * @param message what is missing
     */
    public GooglePlayServicesNotAvailableException(String message) {
        super(message);
    }
}
