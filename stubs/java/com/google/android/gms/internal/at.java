// Stand-in for the maps client library: an object handed across the map interfaces in a wrapper.
package com.google.android.gms.internal;

/**
 * A wrapped object; {@link d} wraps and unwraps it.
 */
public interface at {
}
