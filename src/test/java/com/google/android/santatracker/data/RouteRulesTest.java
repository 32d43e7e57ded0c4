package com.google.android.santatracker.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.santatracker.MapSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The rules the launch and map screens rest on: the presents count along a segment, the walk
 * along the stored route, and the server clock offset.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteRulesTest {

    /** Take-off time of the routes below, in ms. */
    private static final long T = 1800000000000L;

    /** The app under test. */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A segment's count moves linearly from its start to its end and is held at its ends
     * outside its span, also for large counts and a segment of no length.
     */
    @Test
    public void segmentProgressAndEnds() {
        RouteSegment segment = new RouteSegment(1000, 2000, T, T + 10000);
        assertEquals(1000, segment.getProgress(T - 5000));
        assertEquals(1000, segment.getProgress(T));
        assertEquals(1250, segment.getProgress(T + 2500));
        assertEquals(2000, segment.getProgress(T + 10000));
        assertEquals(2000, segment.getProgress(T + 99999));
        assertEquals(1500000000L,
                new RouteSegment(0, 3000000000L, T, T + 120000).getProgress(T + 60000));
        RouteSegment instant = new RouteSegment(5, 7, T, T);
        assertEquals(5, instant.getProgress(T));
        assertEquals(7, instant.getProgress(T + 1));
    }

    /**
     * The cursor walks the stored route in arrival order: a stop is active from its arrival
     * until its departure and reached at its departure; the previous stop, the take-off leg and
     * the end of the route follow the walk.
     */
    @Test
    public void cursorWalksStoredRoute() {
        RouteStop pole = stop(1, "North Pole", T - 600000, T, 0, 0);
        RouteStop first = stop(2, "Provideniya", T + 120000, T + 180000, 2600, 2600);
        RouteStop second = stop(3, "Tokyo", T + 300000, T + 360000, 9400, 12000);
        RouteDatabase database = RouteDatabase.getInstance(app);
        database.replaceRoute(Arrays.asList(second, pole, first));
        RouteCursor cursor = new RouteCursor(database.getStops());

        assertEquals("North Pole", cursor.getCurrentStop().getName());
        assertNull(cursor.getPreviousStop());
        assertFalse(cursor.shouldAnimate());
        assertTrue(cursor.isStopActive(T - 1) && !cursor.isStopReached(T - 1));
        assertTrue(!cursor.isStopActive(T) && cursor.isStopReached(T));

        RouteStop next = cursor.getNextStop();
        assertEquals("Provideniya", next.getName());
        assertEquals(2, next.id);
        assertEquals(-173.23, next.location.longitude, 0);
        assertEquals(T + 180000, next.departureTime);
        assertEquals(2600, next.presents);
        assertSame(next, cursor.getCurrentStop());
        assertEquals("North Pole", cursor.getPreviousStop().getName());
        assertTrue(cursor.shouldAnimate());
        assertEquals(2600, cursor.getPresentsCount());
        assertFalse(cursor.isStopActive(T + 119999) || cursor.isStopReached(T + 119999));
        assertTrue(cursor.isStopActive(T + 120000));
        assertTrue(cursor.isStopReached(T + 180000));

        cursor.advance();
        assertEquals("Provideniya", cursor.getPreviousStop().getName());
        assertFalse(cursor.shouldAnimate());
        assertEquals(12000, cursor.getPresentsCount());
        assertTrue(cursor.hasCurrentStop() && !cursor.isFinished());

        assertNull(cursor.getNextStop());
        assertTrue(!cursor.hasCurrentStop() && cursor.isFinished());
        assertEquals("Tokyo", cursor.getPreviousStop().getName());
    }

    /**
     * The server clock offset shifts the app's clock, and server times are turned back into
     * device times for the take-off alarm.
     */
    @Test
    public void clockOffset() {
        ClockUtil clock = ClockUtil.getInstance(app);
        clock.setTimeOffset(3600000);
        assertEquals(System.currentTimeMillis() + 3600000, ClockUtil.now(), 1000);
        clock.reset();
        assertEquals(3600000, ClockUtil.getInstance(app).getTimeOffset());
        MapSupport.scheduleNotification(app, T, 1);
        assertEquals(T - 3600000, shadowOf(app.getSystemService(AlarmManager.class))
                .peekNextScheduledAlarm().triggerAtTime);
    }

    /** Builds a stop at the given times, with its presents and the count reached on leaving. */
    private static RouteStop stop(int id, String name, long arrival, long departure,
            long presents, long count) {
        return new RouteStop(id, name, new LatLng(id * 10, id == 2 ? -173.23 : 0), arrival,
                departure, presents, count);
    }
}
