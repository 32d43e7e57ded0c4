package com.google.android.santatracker.data;

/**
 * The presents count moving linearly from one value to another between two times.
 */
public class RouteSegment {

    /** Count at and before the start time. */
    private final long fromCount;

    /** Count at and after the end time. */
    private final long toCount;

    /** Start time in ms. */
    private final long fromTime;

    /** End time in ms. */
    private final long toTime;

    /**
     * Creates a segment.
     *
     * @param fromCount count at the start time
     * @param toCount count at the end time
     * @param fromTime start time in ms
     * @param toTime end time in ms
     */
    public RouteSegment(long fromCount, long toCount, long fromTime, long toTime) {
        this.fromCount = fromCount;
        this.toCount = toCount;
        this.fromTime = fromTime;
        this.toTime = toTime;
    }

    /**
     * Returns the count at the given time, held at the segment's ends outside its span.
     *
     * @param now the time in ms
     * @return the count at that time
     */
    public long getProgress(long now) {
        if (now <= fromTime) {
            return fromCount;
        }
        if (now >= toTime) {
            return toCount;
        }
        return fromCount + (toCount - fromCount) * (now - fromTime) / (toTime - fromTime);
    }
}
