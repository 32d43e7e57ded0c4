package com.google.android.santatracker.data;

/**
 * Callbacks of the map screen for the contacts made while Santa is tracked.
 */
public interface TrackingCallbacks {

    /**
     * A contact succeeded without changes.
     *
     * @param firstUpdate_ms ms until the next contact is due
     */
    void onTrackingStart(long firstUpdate_ms);

    /**
     * Tracking was turned on or off.
     *
     * @param isTracking whether tracking is enabled
     */
    void onTrackingStateChanged(boolean isTracking);

    /**
     * A new route was announced.
     *
     * @param fingerprint the fingerprint of the new route
     */
    void onTrackingUpdateText(String fingerprint);

    /**
     * The server clock moved.
     *
     * @param timeDiff_ms how far the clock offset moved, in ms
     */
    void onTrackingUpdateTime(long timeDiff_ms);

    /** A contact failed. */
    void onTrackingError();
}
