package com.google.android.santatracker.data;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the server for its info (clock, take-off time, tracking state, route fingerprint and
 * address, when to ask next), stores it in ClockUtil and reports it on the main thread through
 * the callbacks it was given. No callback follows cancel().
 */
public class ContactSantaTask extends AsyncTask<Void, Void, Boolean> {

    /** Address of the server's info; the offset is appended to it. Filled by EndpointConfig. */
    public static String decodedText;

    /** Connect and read timeout of a request, in ms. */
    static final int TIMEOUT_MS = 5000;

    /** Delay of a retry after a failed contact, in ms. */
    private static final long RETRY_DELAY_MS = 10000;

    /** Largest change of the clock offset not reported as a clock change, in ms. */
    private static final long CLOCK_TOLERANCE_MS = 5000;

    /** The runnable last posted by schedule. */
    private static Runnable scheduledRunnable;

    /** The handler scheduledRunnable was posted to. */
    private static Handler scheduledHandler;

    /** Callbacks of the launch screen, or null. */
    private final FetchResult fetchResult;

    /** Callbacks of the map screen, or null. */
    private final TrackingCallbacks trackingCallbacks;

    /** The random offset appended to the address. */
    private final float offset;

    /** The stored state. */
    private final ClockUtil clock;

    /** Server time minus device time, measured by the request. */
    private long clockOffset;

    /** Take-off time in ms. */
    private long takeOffTime;

    /** Whether tracking is enabled. */
    private boolean trackerEnabled;

    /** Fingerprint of the current route. */
    private String fingerprint;

    /** Address of the route. */
    private String routeAddress;

    /** ms until the next contact is due. */
    private long nextContactDelay;

    /**
     * Creates a contact task for the launch screen.
     *
     * @param fetchResult the callbacks
     * @param database the route database (the route itself is stored by TrackSantaTask)
     * @param offset the random offset appended to the address
     * @param clock the stored state
     */
    public ContactSantaTask(FetchResult fetchResult, RouteDatabase database, float offset,
            ClockUtil clock) {
        this.fetchResult = fetchResult;
        this.trackingCallbacks = null;
        this.offset = offset;
        this.clock = clock;
    }

    /**
     * Creates a contact task for the map screen.
     *
     * @param trackingCallbacks the callbacks
     * @param database the route database (the route itself is stored by TrackSantaTask)
     * @param offset the random offset appended to the address
     * @param clock the stored state
     */
    public ContactSantaTask(TrackingCallbacks trackingCallbacks, RouteDatabase database,
            float offset, ClockUtil clock) {
        this.fetchResult = null;
        this.trackingCallbacks = trackingCallbacks;
        this.offset = offset;
        this.clock = clock;
    }

    /**
     * Posts the runnable for when the next contact is due (at once if none is stored or it is
     * past) and remembers it.
     *
     * @param runnable the runnable that starts the contact
     * @param context a context of the app
     * @param handler the handler to post to
     */
    public static void schedule(Runnable runnable, Context context, Handler handler) {
        long delay = ClockUtil.getInstance(context).getNextContact() - ClockUtil.now();
        post(runnable, handler, Math.max(0, delay));
    }

    /**
     * Posts the runnable as a retry after a failed contact and remembers it.
     *
     * @param runnable the runnable that starts the contact
     * @param handler the handler to post to
     */
    public static void schedule(Runnable runnable, Handler handler) {
        post(runnable, handler, RETRY_DELAY_MS);
    }

    /**
     * Replaces the remembered runnable with the given one, posted after the delay.
     *
     * @param runnable the runnable
     * @param handler the handler to post to
     * @param delay the delay in ms
     */
    private static void post(Runnable runnable, Handler handler, long delay) {
        cancelScheduled();
        scheduledRunnable = runnable;
        scheduledHandler = handler;
        handler.postDelayed(runnable, delay);
    }

    /** Removes the remembered runnable from its handler. */
    public static void cancelScheduled() {
        if (scheduledHandler != null) {
            scheduledHandler.removeCallbacks(scheduledRunnable);
        }
        scheduledRunnable = null;
        scheduledHandler = null;
    }

    /**
     * Reads the body of a GET request.
     *
     * @param address the address
     * @return the body
     * @throws IOException when the request fails or the answer is not 200 OK
     */
    static String fetch(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /** Stops the task; no callback follows. */
    public void cancel() {
        cancel(true);
    }

    @Override
    protected void onPreExecute() {
        if (fetchResult != null && !isCancelled()) {
            fetchResult.onContactStarted();
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            long sent = System.currentTimeMillis();
            JSONObject info = new JSONObject(fetch(decodedText + offset));
            long received = System.currentTimeMillis();
            // The server's time is taken to be that of the middle of the request.
            clockOffset = info.getLong("now") - (sent + received) / 2;
            takeOffTime = info.getLong("takeoff");
            trackerEnabled = info.getBoolean("tracking");
            fingerprint = info.getString("fingerprint");
            routeAddress = info.getString("route");
            nextContactDelay = info.getLong("refresh");
            return true;
        } catch (IOException | JSONException e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (!success) {
            if (fetchResult != null) {
                fetchResult.onContactFailed();
            } else {
                trackingCallbacks.onTrackingError();
            }
            return;
        }

        // The first contact after a reset reports every value as new.
        boolean first = clock.isContacting();
        long clockMoved = clockOffset - clock.getTimeOffset();
        // Smaller moves are network delay rather than a clock change.
        boolean clockChanged = Math.abs(clockMoved) > CLOCK_TOLERANCE_MS;
        if (clockChanged) {
            clock.setTimeOffset(clockOffset);
        }
        boolean stateChanged = first || trackerEnabled != clock.isTrackerEnabled();
        boolean takeOffChanged = first || takeOffTime != clock.getTakeOffTime();
        boolean routeChanged = first || !fingerprint.equals(clock.getFingerprint());
        clock.storeContact(takeOffTime, trackerEnabled, fingerprint, routeAddress,
                ClockUtil.now() + nextContactDelay);

        if (fetchResult != null) {
            if (stateChanged) {
                fetchResult.onSantaTrackedChanged(trackerEnabled);
                fetchResult.onTrackingStatusChanged(trackerEnabled);
            }
            if (takeOffChanged) {
                fetchResult.onTakeOffTimeUpdate(takeOffTime);
            }
            // A route not stored yet is asked for again.
            if (routeChanged || !clock.isCountingDown()) {
                fetchResult.onLockOn(fingerprint);
            }
            fetchResult.onContactSuccess(nextContactDelay);
        } else if (stateChanged) {
            trackingCallbacks.onTrackingStateChanged(trackerEnabled);
        } else if (routeChanged) {
            trackingCallbacks.onTrackingUpdateText(fingerprint);
        } else if (clockChanged) {
            trackingCallbacks.onTrackingUpdateTime(clockMoved);
        } else {
            trackingCallbacks.onTrackingStart(nextContactDelay);
        }
    }
}
