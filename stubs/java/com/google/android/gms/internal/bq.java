// Stand-in for the maps client library: base class of the app's info-window-click stub.
package com.google.android.gms.internal;

/**
 * Base of the info-window-click listeners that GoogleMap hands to the map delegate.
 */
public abstract class bq implements bp {
}
