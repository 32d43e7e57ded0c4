package com.google.android.santatracker.map;

import com.google.android.santatracker.data.RouteStop;

/**
 * Interface to retrieve new Stops during callback for Markers.
 */
public interface StopProvider {

    /**
     * stopId comes from a value parsed off a marker. Implementations return the matching stop.
     */
    public RouteStop getStop(int stopId);
}
