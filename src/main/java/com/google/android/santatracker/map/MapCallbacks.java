package com.google.android.santatracker.map;

import com.google.android.santatracker.data.RouteStop;

/**
 * Implemented by the activity that holds a SantaMapFragment; onAttach casts the activity to it.
 */
public interface MapCallbacks {

    /**
     * @param stopId the id a marker's snippet carries
     * @return the stop with that id
     */
    RouteStop getRouteStop(int stopId);

    /** Called once the map has been set up, so tracking can be shown on it. */
    void onMapReady();

    /**
     * @param following whether the map follows Santa
     */
    void onMapStateChange(boolean following);

    /**
     * Called when following Santa (SantaCam) starts or stops.
     *
     * @param showSantaCam true when following starts, false when it stops
     */
    void onSantaCamToggle(boolean showSantaCam);

    /** Called when the map is tapped while nothing is selected and the dashboard is shown. */
    void onDashboardToggle();

    /**
     * @return whether the full dashboard is shown, so a map tap goes to onDashboardToggle
     */
    boolean isDashboardShown();

    /** Brings the map and timers in line with the loaded route and the current time. */
    void refreshTracking();
}
