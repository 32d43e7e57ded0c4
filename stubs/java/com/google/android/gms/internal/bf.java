// Stand-in for the maps client library: base class of the app's info-window adapter stub.
package com.google.android.gms.internal;

/**
 * Base of the info-window adapters that GoogleMap hands to the map delegate.
 */
public abstract class bf implements be {
}
