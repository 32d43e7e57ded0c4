// Stand-in for the maps client library: receives the lifecycle delegate once it is created.
package com.google.android.gms.internal;

/**
 * Handed to {@link am#a(n)}; the delegate created for it is passed in here.
 */
public interface n {

    /**
     * @param delegate the created lifecycle delegate
     */
    void a(com.google.android.gms.b.a delegate);
}
