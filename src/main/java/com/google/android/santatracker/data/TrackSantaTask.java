package com.google.android.santatracker.data;

import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads the route named by a fingerprint, replaces the stored route with it and marks the
 * state as counting down. No callback follows cancel().
 */
public class TrackSantaTask extends AsyncTask<Void, Void, Boolean> {

    /** Address of the route, with the fingerprint. */
    private final String address;

    /** Callbacks of the launch screen. */
    private final FetchResult callbacks;

    /** The route database. */
    private final RouteDatabase database;

    /** The stored state. */
    private final ClockUtil clock;

    /**
     * Creates the task.
     *
     * @param fingerprint the route's fingerprint; null for the one last stored
     * @param callbacks the callbacks
     * @param database the route database
     * @param clock the stored state
     */
    public TrackSantaTask(String fingerprint, FetchResult callbacks, RouteDatabase database,
            ClockUtil clock) {
        if (fingerprint == null) {
            fingerprint = clock.getFingerprint();
        }
        this.address = clock.getRouteAddress() + "?fingerprint=" + fingerprint;
        this.callbacks = callbacks;
        this.database = database;
        this.clock = clock;
    }

    /** Stops the task; no callback follows. */
    public void cancel() {
        cancel(true);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            JSONArray json = new JSONArray(ContactSantaTask.fetch(address));
            List<RouteStop> stops = new ArrayList<RouteStop>();
            for (int i = 0; i < json.length(); i++) {
                JSONObject stop = json.getJSONObject(i);
                stops.add(new RouteStop(stop.getInt("id"), stop.getString("name"),
                        new LatLng(stop.getDouble("lat"), stop.getDouble("lng")),
                        stop.getLong("arrival"), stop.getLong("departure"),
                        stop.getLong("presents"), stop.getLong("timestamp")));
            }
            database.replaceRoute(stops);
            return true;
        } catch (IOException | JSONException e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (success) {
            clock.setCountingDown();
            callbacks.onTrackingSuccess();
        } else {
            callbacks.onTrackingFailed();
        }
    }
}
