package com.google.android.santatracker.data;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Walks the stops of the route in time order. The position starts at the first stop.
 */
public class RouteCursor {

    /** The stops, in time order. */
    private final List<RouteStop> stops = new ArrayList<RouteStop>();

    /** Index of the current stop; the size of stops once past the last one. */
    private int position = 0;

    /**
     * Reads the stops from a cursor of the route database.
     *
     * @param cursor the stops ordered by arrival
     */
    public RouteCursor(Cursor cursor) {
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {
            stops.add(RouteDatabase.readStop(cursor));
        }
    }

    /**
     * Whether Santa has left the current stop.
     *
     * @param now the current time in ms
     * @return true once the current stop's departure has passed
     */
    public boolean isStopReached(long now) {
        return now >= getCurrentStop().departureTime;
    }

    /**
     * Whether Santa is at the current stop.
     *
     * @param now the current time in ms
     * @return true from the current stop's arrival until its departure
     */
    public boolean isStopActive(long now) {
        RouteStop stop = getCurrentStop();
        return stop.arrivalTime <= now && now < stop.departureTime;
    }

    /** Moves on to the following stop. */
    public void advance() {
        position++;
    }

    /**
     * Whether the cursor is on a stop.
     *
     * @return false once past the last stop
     */
    public boolean hasCurrentStop() {
        return position < stops.size();
    }

    /**
     * Returns the current stop.
     *
     * @return the stop, null once past the last stop
     */
    public RouteStop getCurrentStop() {
        return hasCurrentStop() ? stops.get(position) : null;
    }

    /**
     * Moves on to the following stop and returns it.
     *
     * @return the new current stop, null once past the last stop
     */
    public RouteStop getNextStop() {
        advance();
        return getCurrentStop();
    }

    /**
     * Returns the stop before the current one.
     *
     * @return the stop, null at the route's first stop
     */
    public RouteStop getPreviousStop() {
        return position > 0 && position <= stops.size() ? stops.get(position - 1) : null;
    }

    /**
     * Whether the cursor has run past the last stop.
     *
     * @return true once past the last stop
     */
    public boolean isFinished() {
        return !hasCurrentStop();
    }

    /**
     * Returns the presents count reached at the current stop.
     *
     * @return the current stop's timestamp
     */
    public long getPresentsCount() {
        return getCurrentStop().timestamp;
    }

    /**
     * Whether the current leg is the take-off leg.
     *
     * @return true when the stop before the current one is the route's first stop
     */
    public boolean shouldAnimate() {
        return position == 1;
    }
}
