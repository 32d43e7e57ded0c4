// Stand-in for the maps client library: converts optional flags to and from parcel bytes.
package com.google.android.gms.internal;

/**
 * A Boolean travels as a byte: 1 true, 0 false, -1 unset.
 */
public final class ag {

    /**
     * @return the byte for value
     */
    public static byte a(Boolean value) {
        if (value == null) {
            return -1;
        }
        return value ? (byte) 1 : (byte) 0;
    }

    /**
     * @return the Boolean for value; null for any byte other than 0 and 1
     */
    public static Boolean a(byte value) {
        if (value == 1) {
            return Boolean.TRUE;
        }
        if (value == 0) {
            return Boolean.FALSE;
        }
        return null;
    }
}
