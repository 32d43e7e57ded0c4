package com.google.android.santatracker.data;

/**
 * Callbacks of the launch screen for contacting Santa and loading his route.
 */
public interface FetchResult {

    /** A contact with the server has started. */
    void onContactStarted();

    /**
     * A contact succeeded.
     *
     * @param delay ms until the next contact is due
     */
    void onContactSuccess(long delay);

    /** A contact failed. */
    void onContactFailed();

    /** The route was loaded and stored. */
    void onTrackingSuccess();

    /** The route could not be loaded. */
    void onTrackingFailed();

    /**
     * A route fingerprint arrived or changed.
     *
     * @param fingerprint the fingerprint of the route to load
     */
    void onLockOn(String fingerprint);

    /**
     * The take-off time arrived or changed.
     *
     * @param takeOffTime the take-off time in ms
     */
    void onTakeOffTimeUpdate(long takeOffTime);

    /**
     * Whether Santa is tracked arrived or changed.
     *
     * @param missionEnabled whether Santa is tracked
     */
    void onSantaTrackedChanged(boolean missionEnabled);

    /**
     * The tracking status arrived or changed.
     *
     * @param enabled whether tracking is enabled
     */
    void onTrackingStatusChanged(boolean enabled);
}
