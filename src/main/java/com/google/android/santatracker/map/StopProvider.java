package com.google.android.santatracker.map;

import com.google.android.santatracker.data.RouteStop;

/**
 * Interface to retrieve new Stops during callback for Markers.
 */
public interface StopProvider {

    /**
     * index comes from a value parsed off a marker. Implementations return the matching stop.
     */
    public RouteStop getStop(int index);
}
