// Stand-in for the maps client library: stores the created lifecycle delegate in its helper.
package com.google.android.gms.internal;

/**
 * The receiver that {@link am} hands to its subclass.
 */
final class DelegateReceiver implements n {

    /**
     * The helper that receives the delegate.
     */
    final am helper;

    /**
     * @param helper the helper that receives the delegate
     */
    DelegateReceiver(am helper) {
        this.helper = helper;
    }

    /**
     * Stores delegate in the helper.
     */
    @Override
    public void a(com.google.android.gms.b.a delegate) {
        helper.delegate = delegate;
    }
}
