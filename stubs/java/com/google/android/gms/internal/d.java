// Stand-in for the maps client library: wraps objects to hand them across the map interfaces.
package com.google.android.gms.internal;

/**
 * Wrapper around one object.
 */
public final class d implements at {

    /**
     * The wrapped object, may be null.
     */
    private final Object wrapped;

    /**
     * @param wrapped the object to wrap
     */
    private d(Object wrapped) {
        this.wrapped = wrapped;
    }

    /**
     * @return object wrapped
     */
    public static at a(Object object) {
        return new d(object);
    }

    /**
     * @return the object that wrapper holds
     */
    public static Object a(at wrapper) {
        return ((d) wrapper).wrapped;
    }
}
