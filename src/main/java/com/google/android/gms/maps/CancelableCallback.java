/*
 * Receives the outcome of a timed camera animation started through GoogleMap.animateCamera.
 */
package com.google.android.gms.maps;

public interface CancelableCallback {
    void onCancel();

    void onFinish();
}
