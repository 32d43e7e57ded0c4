// Stand-in for the maps client library: base class of the app's map-click stub.
package com.google.android.gms.internal;

/**
 * Base of the map-click listeners that GoogleMap hands to the map delegate.
 */
public abstract class bj implements bi {
}
