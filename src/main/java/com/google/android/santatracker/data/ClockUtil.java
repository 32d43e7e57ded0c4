package com.google.android.santatracker.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

/**
 * Santa's state kept across runs in SharedPreferences, and the clock corrected by the server's
 * clock offset.
 */
public class ClockUtil {

    /** Name of the preferences file. */
    private static final String PREFS_NAME = "santa_state";

    /** Key of the screen state. */
    private static final String KEY_STATE = "state";

    /** Key of the random offset handed to the contact task. */
    private static final String KEY_OFFSET = "offset";

    /** Key of the server clock offset in ms. */
    private static final String KEY_CLOCK_OFFSET = "clock_offset";

    /** Key of whether a contact succeeded since the last reset. */
    private static final String KEY_CONTACTED = "contacted";

    /** Key of whether a route was stored since the last reset. */
    private static final String KEY_COUNTING_DOWN = "counting_down";

    /** Key of the take-off time in ms. */
    private static final String KEY_TAKE_OFF = "take_off";

    /** Key of whether tracking is enabled. */
    private static final String KEY_TRACKER_ENABLED = "tracker_enabled";

    /** Key of the route fingerprint. */
    private static final String KEY_FINGERPRINT = "fingerprint";

    /** Key of the route address. */
    private static final String KEY_ROUTE = "route";

    /** Key of the time the next contact is due, in ms. */
    private static final String KEY_NEXT_CONTACT = "next_contact";

    /** The single instance. */
    private static ClockUtil instance;

    /** Server clock offset in ms, loaded by getInstance and updated by ContactSantaTask. */
    private static long clockOffset = 0;

    /** Source of random numbers. */
    private static final Random random = new Random();

    /** The application context the instance was made for. */
    private final Context appContext;

    /** The stored state. */
    private final SharedPreferences prefs;

    /**
     * Creates the instance over the stored state.
     *
     * @param context the application context
     */
    private ClockUtil(Context context) {
        appContext = context;
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns the single instance of the application and loads the stored clock offset.
     *
     * @param context a context of the app
     * @return the instance
     */
    public static synchronized ClockUtil getInstance(Context context) {
        // A new application (a new app run in the same process) gets a new instance.
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new ClockUtil(context.getApplicationContext());
        }
        clockOffset = instance.prefs.getLong(KEY_CLOCK_OFFSET, 0);
        return instance;
    }

    /**
     * Returns the device time corrected by the server's clock offset.
     *
     * @return the current time in ms
     */
    public static long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    /**
     * Returns a random number from min (inclusive) to max (exclusive); min when max is not above
     * it.
     *
     * @param min the lowest value
     * @param max the bound above the highest value
     * @return the random number
     */
    public static int randomBetween(int min, int max) {
        if (max <= min) {
            return min;
        }
        return min + random.nextInt(max - min);
    }

    /**
     * Returns the server clock offset.
     *
     * @return server time minus device time, in ms
     */
    public long getTimeOffset() {
        return clockOffset;
    }

    /**
     * Returns the random offset handed to the contact task.
     *
     * @return the offset in [0, 1), negative when unset
     */
    public float getOffset() {
        return prefs.getFloat(KEY_OFFSET, -1f);
    }

    /**
     * Stores the random offset handed to the contact task.
     *
     * @param offset the offset
     */
    public void setOffset(float offset) {
        prefs.edit().putFloat(KEY_OFFSET, offset).apply();
    }

    /**
     * Returns the screen state.
     *
     * @return the state, 0 when unset
     */
    public int getState() {
        return prefs.getInt(KEY_STATE, 0);
    }

    /**
     * Stores the screen state.
     *
     * @param state the state
     */
    public void setState(int state) {
        prefs.edit().putInt(KEY_STATE, state).apply();
    }

    /** Clears the stored state, except the random offset and the clock offset. */
    public void reset() {
        prefs.edit()
                .remove(KEY_STATE)
                .remove(KEY_CONTACTED)
                .remove(KEY_COUNTING_DOWN)
                .remove(KEY_TAKE_OFF)
                .remove(KEY_TRACKER_ENABLED)
                .remove(KEY_FINGERPRINT)
                .remove(KEY_ROUTE)
                .remove(KEY_NEXT_CONTACT)
                .apply();
    }

    /**
     * Whether no contact has succeeded since the last reset.
     *
     * @return true while contacting
     */
    public boolean isContacting() {
        return !prefs.getBoolean(KEY_CONTACTED, false);
    }

    /**
     * Whether a route was stored since the last reset.
     *
     * @return true when counting down
     */
    public boolean isCountingDown() {
        return prefs.getBoolean(KEY_COUNTING_DOWN, false);
    }

    /** Marks that a route was stored. */
    void setCountingDown() {
        prefs.edit().putBoolean(KEY_COUNTING_DOWN, true).apply();
    }

    /**
     * Whether tracking is enabled, as last reported by the server.
     *
     * @return true when enabled
     */
    public boolean isTrackerEnabled() {
        return prefs.getBoolean(KEY_TRACKER_ENABLED, false);
    }

    /**
     * Returns the take-off time last reported by the server.
     *
     * @return the take-off time in ms, 0 when unset
     */
    long getTakeOffTime() {
        return prefs.getLong(KEY_TAKE_OFF, 0);
    }

    /**
     * Returns the route fingerprint last reported by the server.
     *
     * @return the fingerprint, null when unset
     */
    String getFingerprint() {
        return prefs.getString(KEY_FINGERPRINT, null);
    }

    /**
     * Returns the route address last reported by the server.
     *
     * @return the address, null when unset
     */
    String getRouteAddress() {
        return prefs.getString(KEY_ROUTE, null);
    }

    /**
     * Returns the time the next contact is due.
     *
     * @return the time in ms, 0 when unset
     */
    long getNextContact() {
        return prefs.getLong(KEY_NEXT_CONTACT, 0);
    }

    /**
     * Stores the server clock offset.
     *
     * @param offset server time minus device time, in ms
     */
    void setTimeOffset(long offset) {
        clockOffset = offset;
        prefs.edit().putLong(KEY_CLOCK_OFFSET, offset).apply();
    }

    /**
     * Stores what a successful contact reported and marks the contact as made.
     *
     * @param takeOffTime the take-off time in ms
     * @param trackerEnabled whether tracking is enabled
     * @param fingerprint the route fingerprint
     * @param routeAddress the route address
     * @param nextContact the time the next contact is due, in ms
     */
    void storeContact(long takeOffTime, boolean trackerEnabled, String fingerprint,
            String routeAddress, long nextContact) {
        prefs.edit()
                .putBoolean(KEY_CONTACTED, true)
                .putLong(KEY_TAKE_OFF, takeOffTime)
                .putBoolean(KEY_TRACKER_ENABLED, trackerEnabled)
                .putString(KEY_FINGERPRINT, fingerprint)
                .putString(KEY_ROUTE, routeAddress)
                .putLong(KEY_NEXT_CONTACT, nextContact)
                .apply();
    }
}
