package com.google.android.santatracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.google.android.gms.internal.bm;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.santatracker.data.ClockUtil;
import com.google.android.santatracker.data.RouteStop;
import com.google.android.santatracker.launch.StartupActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * The map screen as the launch screen opens it; its static helpers serve the other map tests.
 */
@RunWith(RobolectricTestRunner.class)
public class MapScreenTest {

    /** Stops the stand-in server. */
    @After
    public void tearDown() throws Exception {
        TestHost.stopServer();
    }

    /**
     * Guards the map screen: past and next-stop markers, Santa moving, the small dashboard's four cards, the
     * arrival and the departure each at its time.
     */
    @Test
    public void mapFollowsSantaFromStopToStop() throws Exception {
        MainActivity activity = openMapScreen(-240).get();
        // In flight from Provideniya (stop 2) to Petropavlovsk-Kamchatsky (stop 3).
        RouteStop next = activity.getRouteStop(3);
        long arrival = next.arrivalTime - ClockUtil.now();
        assertPin(activity, "MARKER_PAST", activity.getRouteStop(1));
        assertPin(activity, "MARKER_PAST", activity.getRouteStop(2));
        bm nextMarker = assertPin(activity, "MARKER_NEXT", next);

        bm santa = marker(activity, "santamarker", null);
        double before = santa.getPosition().latitude;
        TestHost.waitFor(() -> false, 300);
        double after = santa.getPosition().latitude;
        assertTrue(before + " > " + after, before > after && after > next.location.latitude);

        TextView location = activity.findViewById(R.id.dash_currentlocation);
        Set<String> cards = new HashSet<>();
        long ran = runUntil(() -> {
            cards.add(shownCard(activity).split(":")[0]);
            return next.getName().equals(location.getText().toString());
        }, 120000);
        assertEquals(arrival, ran, 1500);
        assertEquals(Set.of("Next destination", "Current location", "Arriving in", "Presents delivered"), cards);
        assertEquals("Departing in", ((TextView) activity.findViewById(R.id.dash_countdown_label)).getText());
        assertAt(next.location, santa.getPosition());
        assertFalse(shown(nextMarker));

        long departure = next.departureTime - ClockUtil.now();
        ran = runUntil(() -> "In transit".equals(location.getText().toString()), 120000);
        assertEquals(departure, ran, 1500);
        assertEquals(activity.getRouteStop(4).getName(),
                ((TextView) activity.findViewById(R.id.dash_nextlocation)).getText().toString());
        assertPin(activity, "MARKER_PAST", next);
        assertPin(activity, "MARKER_NEXT", activity.getRouteStop(4));
    }

    /** Guards the route's end: leaving the last stop returns to the launch screen. */
    @Test
    public void routeEndReturnsToLaunchScreen() throws Exception {
        MainActivity activity = openMapScreen(-1530).get();
        RouteStop last = activity.getRouteStop(10);
        TestHost.idle(last.arrivalTime - ClockUtil.now() + 1000);
        assertEquals(last.getName(), ((TextView) activity.findViewById(R.id.dash_currentlocation)).getText());
        assertFalse(activity.isFinishing());
        TestHost.idle(last.departureTime - ClockUtil.now() + 1000);
        assertTrue(activity.isFinishing());
        assertLaunchScreenStarted();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Guards the map screen opened after the route has ended (as when the system brings it back): it returns to
     * the launch screen once.
     */
    @Test
    public void mapAfterRouteEndReturnsToLaunchScreenOnce() throws Exception {
        TestHost.prepareDevice();
        TestHost.startServer(-1700, true);
        Robolectric.buildActivity(StartupActivity.class).setup();
        assertTrue(TestHost.waitFor(() -> "Santa is finished.".equals(ShadowToast.getTextOfLatestToast()), 20000));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(TestHost.waitFor(activity::isFinishing, 10000));
        TestHost.idle(1000);
        assertLaunchScreenStarted();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Guards the back key: its first press (not a repeat) returns to the launch screen. */
    @Test
    public void backKeyReturnsToLaunchScreen() throws Exception {
        MainActivity activity = openMapScreen(-130).get();
        KeyEvent press = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.dispatchKeyEvent(KeyEvent.changeTimeRepeat(press, SystemClock.uptimeMillis(), 1));
        assertFalse(activity.isFinishing());
        assertTrue(activity.dispatchKeyEvent(press));
        assertTrue(activity.isFinishing());
        assertLaunchScreenStarted();
    }

    /**
     * Guards the presents: while the map follows Santa in flight, each present waits out its delay, then shows at
     * his position and flies away from it over the following seconds.
     */
    @Test
    public void presentsFlyAwayFromSanta() throws Exception {
        MainActivity activity = openMapScreen(-230).get();
        bm santa = marker(activity, "santamarker", null);
        bm present = null;
        // The flying present is the last present marker; the others mark where it lands.
        for (bm marker : markers(activity)) {
            present = "PresentMarker".equals(marker.getTitle()) ? marker : present;
        }
        bm flying = present;
        Object presents = ReflectionHelpers.getField(ReflectionHelpers.getField(activity.mapFragment, "route"),
                "presentAnimator");
        // Any present in flight when the screen opens lands; the next one waits 50 frames of 40 ms, then leaves.
        assertTrue(runUntil(() -> !shown(flying)
                && ReflectionHelpers.getField(presents, "pendingTarget") == null, 15000) < 15000);
        ReflectionHelpers.setField(presents, "frame", -50);
        assertTrue(runUntil(() -> shown(flying), 1900) >= 1900);
        assertTrue(runUntil(() -> shown(flying), 3000) < 3000);
        LatLng start = flying.getPosition();
        Point from = at(activity, start);
        Point centre = at(activity, santa.getPosition());
        assertTrue(Math.hypot(from.x - centre.x, from.y - centre.y) < 10);
        double distance = 0;
        for (int second = 1; second <= 4; second++) {
            TestHost.idle(1000);
            double further = Math.hypot(flying.getPosition().latitude - start.latitude,
                    flying.getPosition().longitude - start.longitude);
            assertTrue(further > distance);
            distance = further;
        }
    }

    /**
     * Runs the device's clock in steps of 100 ms until the condition holds; returns how far it ran (the host
     * moves it on by the length of each view animation that it runs).
     */
    static long runUntil(BooleanSupplier condition, long maxMillis) {
        long start = SystemClock.uptimeMillis();
        while (!condition.getAsBoolean() && SystemClock.uptimeMillis() - start < maxMillis) {
            TestHost.idle(100);
        }
        return SystemClock.uptimeMillis() - start;
    }

    /** Asserts that the next activity started is the launch screen, brought back to the top of its task. */
    static Intent assertLaunchScreenStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(StartupActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        return intent;
    }

    /**
     * Opens the map screen as the app does: the launch screen contacts the stand-in server (take-off the given
     * seconds from now) and stores the route, and its track button starts the map screen, which then loads it.
     */
    static ActivityController<MainActivity> openMapScreen(int takeOffSeconds) throws Exception {
        TestHost.prepareDevice();
        TestHost.startServer(takeOffSeconds, true);
        ActivityController<StartupActivity> launch = Robolectric.buildActivity(StartupActivity.class).setup();
        View track = launch.get().findViewById(R.id.buttonTrackSanta);
        assertTrue(TestHost.waitFor(() -> track.getVisibility() == View.VISIBLE, 20000));
        track.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        launch.pause().stop().destroy();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity activity = main.get();
        assertTrue(TestHost.waitFor(() -> activity.routeCursor != null && activity.mapFragment.hasMap(), 10000));
        return main;
    }

    /** The first marker with the title and (unless null) the snippet, on the map the app built. */
    static bm marker(MainActivity activity, String title, String snippet) {
        for (bm marker : markers(activity)) {
            if (title.equals(marker.getTitle())
                    && (snippet == null || snippet.equals(marker.getSnippet()))) {
                return marker;
            }
        }
        throw new AssertionError("No marker " + title + " " + snippet);
    }

    /** The markers on the map the app built, in the order they were added. */
    static List<bm> markers(MainActivity activity) {
        return ReflectionHelpers.getField(
                ReflectionHelpers.getField(activity.mapFragment.getMap(), "delegate"), "markers");
    }

    /** Asserts that the stop's marker with the title is drawn at the stop; returns it. */
    static bm assertPin(MainActivity activity, String title, RouteStop stop) {
        bm pin = marker(activity, title, Integer.toString(stop.id));
        assertTrue(shown(pin));
        assertAt(stop.location, pin.getPosition());
        return pin;
    }

    /** Whether the marker is drawn. */
    static boolean shown(bm marker) {
        return ReflectionHelpers.getField(marker, "visible");
    }

    /** Where a position lies on the map's view, which fills the screen. */
    static Point at(MainActivity activity, LatLng position) {
        return activity.mapFragment.getMap().getProjection().toScreenLocation(position);
    }

    /** Touches the screen at a point: down, then up at the same place. */
    static void tap(MainActivity activity, float x, float y) {
        View screen = activity.getWindow().getDecorView();
        long time = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps Santa's marker on its western side, clear of the pin of the stop he has just left. */
    static void tapSanta(MainActivity activity, bm santa) {
        Point point = at(activity, santa.getPosition());
        tap(activity, point.x - 18, point.y);
    }

    /** The opacity the view's animation leaves it at (its visibility without one), as drawing would. */
    static float endAlpha(View view) {
        Animation animation = view.getAnimation();
        if (animation == null) {
            return view.getVisibility() == View.VISIBLE ? 1 : 0;
        }
        Transformation transformation = new Transformation();
        long now = AnimationUtils.currentAnimationTimeMillis();
        animation.getTransformation(now, transformation);
        animation.getTransformation(now + 10000, transformation);
        return transformation.getAlpha();
    }

    /** The small dashboard's card shown (the one that slid in last), as "title: text". */
    static String shownCard(MainActivity activity) {
        Animation slideIn = ReflectionHelpers.getField(activity.smallDashboard, "slideInAnimation");
        ViewGroup card = activity.findViewById(R.id.smalldash_layout1);
        if (card.getAnimation() != slideIn) {
            card = activity.findViewById(R.id.smalldash_layout2);
        }
        return ((TextView) card.getChildAt(0)).getText() + ": " + ((TextView) card.getChildAt(1)).getText();
    }

    /** Asserts that two positions are the same. */
    static void assertAt(LatLng expected, LatLng actual) {
        assertEquals(expected.latitude, actual.latitude, 1e-9);
        assertEquals(expected.longitude, actual.longitude, 1e-9);
    }
}
