// Stand-in for the maps client library: base class of the app's marker-click stub.
package com.google.android.gms.internal;

/**
 * Base of the marker-click listeners that GoogleMap hands to the map delegate.
 */
public abstract class w implements v {
}
