package com.google.android.santatracker;

import static com.google.android.santatracker.MapScreenTest.endAlpha;
import static com.google.android.santatracker.MapScreenTest.marker;
import static com.google.android.santatracker.MapScreenTest.runUntil;
import static com.google.android.santatracker.MapScreenTest.tap;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * SantaCam: the map following Santa in flight.
 */
@RunWith(RobolectricTestRunner.class)
public class SantaCamTest {

    /** Stops the stand-in server. */
    @After
    public void tearDown() throws Exception {
        TestHost.stopServer();
    }

    /**
     * Guards SantaCam: a touch stops following and shows the message and the button; the button's tap brings
     * SantaCam back, and so does the return 30 seconds after a touch.
     */
    @Test
    public void touchStopsSantaCamAndButtonOrReturnBringsItBack() throws Exception {
        MainActivity activity = MapScreenTest.openMapScreen(-200).get();
        View message = activity.findViewById(R.id.main_santacam_message);
        TestHost.idle(100);
        assertFollowing(activity, true);

        tap(activity, 300, 100);
        TestHost.waitFor(() -> false, 300);
        assertFollowing(activity, false);
        assertEquals(1, endAlpha(message), 0);
        assertEquals("Touch for SantaCam",
                ((TextView) activity.findViewById(R.id.santacam_message_text)).getText().toString());

        activity.santaCamButton.performClick();
        TestHost.idle(100);
        assertFollowing(activity, true);
        assertEquals(0, endAlpha(message), 0);

        tap(activity, 300, 100);
        SantaCamReturnCountdown countdown = activity.santaCamReturnCountdown;
        long deadline = ReflectionHelpers.getField(countdown, "returnDeadline");
        assertEquals(System.currentTimeMillis() + 30000, deadline, 1000);
        // The countdown reads the wall clock, which the device's clock does not move: skip the 30 seconds.
        ReflectionHelpers.setField(countdown, "returnDeadline", System.currentTimeMillis());
        TestHost.waitFor(() -> false, 300);
        assertFollowing(activity, false);
        runUntil(() -> endAlpha(activity.santaCamButton) == 0, 10000);
        TestHost.idle(100);
        assertFollowing(activity, true);
    }

    /** Asserts whether the map follows Santa: the camera on him, the SantaCam frame shown and its button hidden. */
    private static void assertFollowing(MainActivity activity, boolean following) {
        double santa = marker(activity, "santamarker", null).getPosition().latitude;
        assertEquals(following, santa == activity.mapFragment.getMap().getCameraPosition().target.latitude);
        assertEquals(following ? 1 : 0, endAlpha(activity.findViewById(R.id.main_santacam_border)), 0);
        assertEquals(following ? 0 : 1, endAlpha(activity.santaCamButton), 0);
    }
}
