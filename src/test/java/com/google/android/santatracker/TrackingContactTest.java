package com.google.android.santatracker;

import static com.google.android.santatracker.MapScreenTest.assertLaunchScreenStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.santatracker.data.ClockUtil;
import com.google.android.santatracker.data.ContactSantaTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The map screen's contacts with the server while Santa is tracked.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackingContactTest {

    /** Stops the stand-in server. */
    @After
    public void tearDown() throws Exception {
        TestHost.stopServer();
    }

    /**
     * Guards the contacts while tracking: one without changes keeps the map screen; a new route (1), an error
     * (2), a state change (3) and a clock change (4) each return to the launch screen with their code.
     */
    @Test
    public void contactChangesReturnToLaunchScreenWithTheirCode() throws Exception {
        ActivityController<MainActivity> map = MapScreenTest.openMapScreen(-130);
        contact(map);
        assertFalse(map.get().isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Each new server takes off later than the last, so its route is new.
        TestHost.startServer(-120, true);
        assertReturns(1, contact(map = reopen(map)));
        // The device's clock moved a minute since the last contact.
        ReflectionHelpers.callInstanceMethod(ClockUtil.getInstance(RuntimeEnvironment.getApplication()),
                "setTimeOffset", ClassParameter.from(long.class, 60000L));
        assertReturns(4, contact(map = reopen(map)));
        TestHost.startServer(-110, false);
        assertReturns(3, contact(map = reopen(map)));
        TestHost.stopServer();
        assertReturns(2, contact(map = reopen(map)));
    }

    /** Closes the map screen and opens it again on the stored route. */
    private static ActivityController<MainActivity> reopen(ActivityController<MainActivity> map)
            throws Exception {
        map.pause().stop().destroy();
        map = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = map.get();
        assertTrue(TestHost.waitFor(() -> activity.routeCursor != null && activity.mapFragment.hasMap(), 10000)
                || activity.isFinishing());
        return map;
    }

    /** Runs the device's clock to the map screen's next contact and waits for its answer. */
    private static ActivityController<MainActivity> contact(ActivityController<MainActivity> map)
            throws Exception {
        MainActivity activity = map.get();
        ContactSantaTask task = activity.fetchTask;
        TestHost.idle(61000);
        assertTrue(TestHost.waitFor(() -> activity.isFinishing() || activity.fetchTask != task, 10000));
        return map;
    }

    /** Asserts that the map screen returned to the launch screen with the code and the lost-contact toast. */
    private static void assertReturns(int code, ActivityController<MainActivity> map) {
        assertTrue(map.get().isFinishing());
        assertEquals(code, assertLaunchScreenStarted().getIntExtra("SANTA_STARTUPACTIVITY_ACTION", -1));
        assertEquals("Lost contact with Santa.", ShadowToast.getTextOfLatestToast());
    }
}
