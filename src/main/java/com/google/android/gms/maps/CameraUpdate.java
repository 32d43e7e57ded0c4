/*
 * Carries the at value built by CameraUpdateFactory until GoogleMap.moveCamera or animateCamera
 * passes it to the map delegate.
 */
package com.google.android.gms.maps;

import com.google.android.gms.internal.af;
import com.google.android.gms.internal.at;

public final class CameraUpdate {
    private final at delegate;

    CameraUpdate(at remote) {
        this.delegate = af.a(remote);
    }

    public at getDelegate() {
        return this.delegate;
    }
}
