/*
 * Subclasses q so GoogleMap.animateCamera can pass a CancelableCallback to the map delegate. a()
 * calls onCancel and b() calls onFinish.
 */
package com.google.android.gms.maps;

final class CancelableCallbackStub extends com.google.android.gms.internal.q {
    private final CancelableCallback callback;

    CancelableCallbackStub(CancelableCallback callback) {
        this.callback = callback;
    }

    @Override
    public void a() {
        this.callback.onCancel();
    }

    @Override
    public void b() {
        this.callback.onFinish();
    }
}
