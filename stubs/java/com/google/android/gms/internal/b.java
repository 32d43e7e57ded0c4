// Stand-in for the maps client library: base class of the app's camera-change stub.
package com.google.android.gms.internal;

/**
 * Base of the camera-change listeners that GoogleMap hands to the map delegate.
 */
public abstract class b implements a {
}
