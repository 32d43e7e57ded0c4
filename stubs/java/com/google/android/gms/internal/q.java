// Stand-in for the maps client library: the callback of a camera animation.
package com.google.android.gms.internal;

/**
 * Told how a camera animation ended.
 */
public abstract class q {

    /**
     * The animation was cancelled.
     */
    public abstract void a();

    /**
     * The animation finished.
     */
    public abstract void b();
}
