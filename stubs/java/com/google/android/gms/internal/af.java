// Stand-in for the maps client library: argument checks.
package com.google.android.gms.internal;

/**
 * Null checks that return the checked value.
 */
public final class af {

    /**
     * @return reference, which must not be null
     */
    public static <T> T a(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * @return reference, which must not be null; else message is thrown with the exception
     */
    public static <T> T a(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
