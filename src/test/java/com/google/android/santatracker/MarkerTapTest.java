package com.google.android.santatracker;

import static com.google.android.santatracker.MapScreenTest.assertPin;
import static com.google.android.santatracker.MapScreenTest.at;
import static com.google.android.santatracker.MapScreenTest.endAlpha;
import static com.google.android.santatracker.MapScreenTest.marker;
import static com.google.android.santatracker.MapScreenTest.shown;
import static com.google.android.santatracker.MapScreenTest.tap;
import static com.google.android.santatracker.MapScreenTest.tapSanta;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.internal.bm;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.santatracker.data.RouteStop;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Date;

/**
 * Taps on the map screen's markers, info windows, map and dashboards.
 */
@RunWith(RobolectricTestRunner.class)
public class MarkerTapTest {

    /** Stops the stand-in server. */
    @After
    public void tearDown() throws Exception {
        TestHost.stopServer();
    }

    /**
     * Guards the marker taps (a past and the next stop opening their info windows with name, time and presents;
     * Santa turning the map; the active marker and the info window closing them), a map tap closing a selection
     * before it hides the full dashboard, and the small dashboard's tap showing it.
     */
    @Test
    public void tapsOnMarkersMapAndDashboards() throws Exception {
        MainActivity activity = MapScreenTest.openMapScreen(-182).get();
        // Santa has just left Provideniya (stop 2) for Petropavlovsk-Kamchatsky (stop 3); the map follows him.
        GoogleMap map = activity.mapFragment.getMap();
        RouteStop passed = activity.getRouteStop(2);
        RouteStop next = activity.getRouteStop(3);
        bm santa = marker(activity, "santamarker", null);
        bm past = marker(activity, "MARKER_PAST", "2");
        bm nextMarker = marker(activity, "MARKER_NEXT", "3");
        bm active = marker(activity, "MARKER_ACTIVE", null);

        assertEquals(0, map.getCameraPosition().bearing, 0);
        tapPin(activity, nextMarker);
        assertFalse(shown(nextMarker));
        assertInfoWindow(activity, next, "Arriving at", "126,000");
        Point pin = at(activity, active.getPosition());
        int height = ((BitmapDescriptor) ReflectionHelpers.getField(active, "icon")).getBitmap().getHeight();
        tap(activity, pin.x, pin.y - height - 10);
        assertFalse(active.isInfoWindowShown());
        assertTrue(shown(nextMarker));

        tapPin(activity, past);
        assertFalse(shown(past));
        assertPin(activity, "MARKER_ACTIVE", passed);
        assertInfoWindow(activity, passed, "Arrived at", "1,820");
        tapSanta(activity, santa);
        assertFalse(active.isInfoWindowShown());
        assertPin(activity, "MARKER_PAST", passed);
        assertEquals(2, map.getCameraPosition().bearing, 0);

        tapPin(activity, past);
        assertTrue(active.isInfoWindowShown());
        tapPin(activity, active);
        assertFalse(active.isInfoWindowShown());
        assertFalse(shown(active));
        assertTrue(shown(past));

        View dashboard = activity.findViewById(R.id.main_dashboard_layout);
        View small = activity.findViewById(R.id.smalldash_layout);
        tapPin(activity, past);
        small.performClick();
        assertTrue(activity.smallDashboard.isAnimating());
        assertEquals(1, endAlpha(dashboard), 0);
        assertEquals(0, endAlpha(small), 0);
        // Above the full dashboard, away from the markers.
        tap(activity, 250, 30);
        assertFalse(active.isInfoWindowShown());
        assertTrue(activity.smallDashboard.isAnimating());
        tap(activity, 250, 30);
        assertFalse(activity.smallDashboard.isAnimating());
        assertEquals(0, endAlpha(dashboard), 0);
        assertEquals(1, endAlpha(small), 0);
    }

    /** Taps a pin on the upper part of its image, above Santa's marker when he is near. */
    private static void tapPin(MainActivity activity, bm pin) {
        Point point = at(activity, pin.getPosition());
        tap(activity, point.x, point.y - 25);
    }

    /** Asserts that the active marker's info window shows the stop's name, arrival time and presents. */
    private static void assertInfoWindow(MainActivity activity, RouteStop stop, String label, String presents) {
        assertTrue(marker(activity, "MARKER_ACTIVE", null).isInfoWindowShown());
        View window = ReflectionHelpers.getField(
                ReflectionHelpers.getField(activity.mapFragment.getMap(), "delegate"), "infoWindow");
        assertEquals(stop.getName(), text(window, R.id.info_title));
        assertEquals(label, text(window, R.id.info_time_label));
        assertEquals(DateFormat.getTimeFormat(activity).format(new Date(stop.arrivalTime)),
                text(window, R.id.info_time_text));
        assertEquals(presents, text(window, R.id.info_presents_text));
    }

    /** The text of a text view within a view. */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
