package com.google.android.santatracker.data;

import com.google.android.gms.maps.model.LatLng;

/**
 * One stop of Santa's route. Times are in server time (see {@link ClockUtil#now()}).
 */
public class RouteStop {

    /** Identifier of the stop, as stored in the route database. */
    public int id;

    /** Position of the stop. */
    public LatLng location;

    /** Time Santa arrives at the stop, in ms. */
    public long arrivalTime;

    /** Time Santa leaves the stop, in ms. */
    public long departureTime;

    /** Presents count of the whole route reached when Santa leaves this stop. */
    public long timestamp;

    /** Presents of this stop alone. */
    public long presents;

    /** Name of the stop. */
    private final String name;

    /**
     * Creates a stop.
     *
     * @param id identifier of the stop
     * @param name name of the stop
     * @param location position of the stop
     * @param arrivalTime arrival time in ms
     * @param departureTime departure time in ms
     * @param presents presents of this stop
     * @param timestamp presents count reached when Santa leaves this stop
     */
    public RouteStop(int id, String name, LatLng location, long arrivalTime, long departureTime,
            long presents, long timestamp) {
        this.id = id;
        this.name = name;
        this.location = location;
        this.arrivalTime = arrivalTime;
        this.departureTime = departureTime;
        this.presents = presents;
        this.timestamp = timestamp;
    }

    /**
     * Returns the name of the stop.
     *
     * @return the name
     */
    public String getName() {
        return name;
    }
}
