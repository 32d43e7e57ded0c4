package com.google.android.santatracker.launch;

import static com.google.android.santatracker.TestHost.idle;
import static com.google.android.santatracker.TestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.santatracker.EndpointConfig;
import com.google.android.santatracker.MainActivity;
import com.google.android.santatracker.R;
import com.google.android.santatracker.TestHost;
import com.google.android.santatracker.data.ContactSantaTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * The launch screen: contacting Santa, the countdown, the track button, the retries and the
 * finished message.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchScreenTest {

    /** The launch screen under test. */
    private StartupActivity activity;

    /** Puts Play services and media support on the device. */
    @Before
    public void setUp() {
        TestHost.prepareDevice();
    }

    /** Stops the server. */
    @After
    public void tearDown() throws Exception {
        TestHost.stopServer();
    }

    /** Starts the launch screen as the launcher does. */
    private void launch() {
        activity = Robolectric.buildActivity(StartupActivity.class).setup().get();
    }

    /** Whether the view with the given id is visible. */
    private boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The text of the view with the given id. */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Take-off ahead: "Contacting Santa" while the first contact runs, then the countdown to
     * take-off, which shows the track button when it ends.
     */
    @Test
    public void contactingThenCountdown() throws Exception {
        TestHost.startServer(40, true);
        ActivityController<StartupActivity> controller =
                Robolectric.buildActivity(StartupActivity.class).create();
        activity = controller.get();
        assertTrue(shown(R.id.statusText));
        assertEquals(activity.getString(R.string.contacting_santa_), text(R.id.statusText));
        controller.start().postCreate(null).resume().visible();
        assertTrue(waitFor(() -> shown(R.id.layoutTimer_ref), 20000));
        idle(1000);
        assertEquals("00", text(R.id.tvHours));
        assertEquals("00", text(R.id.tvMinutes));
        int seconds = Integer.parseInt(text(R.id.tvSeconds));
        assertTrue(seconds > 0 && seconds < 40);
        assertTrue(!shown(R.id.statusText) && !shown(R.id.buttonTrackSanta));
        idle(40000);
        assertTrue(shown(R.id.buttonTrackSanta) && !shown(R.id.layoutTimer_ref));
    }

    /** Santa in flight: the track button shows, and its tap starts the map screen. */
    @Test
    public void trackButtonStartsMap() throws Exception {
        TestHost.startServer(-200, true);
        launch();
        assertTrue(waitFor(() -> shown(R.id.buttonTrackSanta), 20000));
        assertTrue(!shown(R.id.layoutTimer_ref) && !shown(R.id.statusText));
        activity.findViewById(R.id.buttonTrackSanta).performClick();
        Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * Server unreachable: "Still trying to reach Santa" and no track button; ten seconds later
     * the contact is retried and, once the server answers, the track button shows.
     */
    @Test
    public void retriesWhenServerUnreachable() throws Exception {
        System.setProperty("santa.endpoint", TestHost.NO_SERVER);
        launch();
        String trying = activity.getString(R.string.still_trying_to_reach_santa);
        assertTrue(waitFor(() -> trying.equals(text(R.id.statusText)), 20000));
        assertTrue(shown(R.id.statusText) && !shown(R.id.buttonTrackSanta));
        // The server comes back on another port; the app is pointed at it.
        TestHost.startServer(-200, true);
        EndpointConfig.initEndpoint();
        idle(0);
        ContactSantaTask pending = activity.contactSantaTask;
        idle(9000);
        assertEquals(AsyncTask.Status.PENDING, pending.getStatus());
        idle(1000);
        assertNotEquals(AsyncTask.Status.PENDING, pending.getStatus());
        assertTrue(waitFor(() -> shown(R.id.buttonTrackSanta), 20000));
        assertTrue(!shown(R.id.statusText));
    }

    /** After the route's end: the finished message, and neither countdown nor track button. */
    @Test
    public void finishedAfterRouteEnd() throws Exception {
        TestHost.startServer(-1700, true);
        launch();
        assertTrue(waitFor(() -> "Santa is finished.".equals(ShadowToast.getTextOfLatestToast()),
                20000));
        assertTrue(!shown(R.id.buttonTrackSanta) && !shown(R.id.layoutTimer_ref));
    }

    /**
     * The village scene, drawn frame after frame: it scrolls left by itself at the speed its
     * resources give; a drag moves it with the finger and stops the scroll; on release the drag
     * stays in its position and it scrolls on in the drag's direction.
     */
    @Test
    public void villageScrollsAndFollowsDrag() throws Exception {
        System.setProperty("santa.endpoint", TestHost.NO_SERVER);
        launch();
        VillageView village = activity.villageView;
        Canvas canvas = new Canvas(Bitmap.createBitmap(village.getWidth(), village.getHeight(),
                Bitmap.Config.ARGB_8888));
        float speed = activity.getResources().getInteger(R.integer.scrollPercentagePerSecond)
                / 100f * village.getWidth();
        assertEquals(-speed, scrollSpeed(village, canvas), 1);
        int position = village.scrollOffset;
        // A drag of 150 px to the left moves the scene 100 px.
        touch(village, MotionEvent.ACTION_DOWN, 200);
        touch(village, MotionEvent.ACTION_MOVE, 50);
        village.draw(canvas);
        assertEquals(position + 100, village.scrollOffset, 1);
        assertEquals(0, scrollSpeed(village, canvas), 0);
        int dragged = village.scrollOffset;
        touch(village, MotionEvent.ACTION_UP, 50);
        village.draw(canvas);
        assertEquals(dragged, village.scrollOffset);
        idle(0);
        assertEquals(speed, scrollSpeed(village, canvas), 1);
    }

    /**
     * A village strip whose tiles run out of memory at their sample size is decoded again at the
     * next one, and so has its width.
     */
    @Test
    @Config(shadows = OutOfMemoryAtFullSize.class)
    public void villageStripDecodedAgainAfterOutOfMemory() {
        ParallaxLayer strip = new ParallaxLayer(
                new int[] {R.drawable.village_1, R.drawable.village_2}, 256, 0, 1, 1);
        strip.load(RuntimeEnvironment.getApplication().getResources(), 256);
        // Two tiles 32 px wide at sample size 2, drawn at twice that.
        assertEquals(128, strip.getScaledWidth());
    }

    /** Decodes every tile 64 px wide over the sample size; at sample size 1 memory runs out. */
    @Implements(BitmapFactory.class)
    public static class OutOfMemoryAtFullSize {
        /** Decodes a tile. */
        @Implementation
        protected static Bitmap decodeResource(Resources resources, int id,
                BitmapFactory.Options options) {
            if (options.inSampleSize < 2) {
                throw new OutOfMemoryError();
            }
            return Bitmap.createBitmap(64 / options.inSampleSize, 16, Bitmap.Config.ARGB_8888);
        }
    }

    /**
     * Draws the village scene, then twice more a second later; returns how fast it scrolled
     * between the first two frames, in pixels a second.
     */
    private static float scrollSpeed(VillageView village, Canvas canvas)
            throws InterruptedException {
        village.draw(canvas);
        long from = village.frameTime;
        Thread.sleep(1000);
        village.draw(canvas);
        int start = village.scrollOffset;
        long to = village.frameTime;
        village.draw(canvas);
        return (village.scrollOffset - start) * 1000f / (to - from);
    }

    /** Touches the village scene at a point of its upper part. */
    private static void touch(View village, int action, float x) {
        long time = SystemClock.uptimeMillis();
        village.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, 100, 0));
    }

    /**
     * Retry back-off of the route download: 45 s after the first failure, growing by half each
     * time up to five minutes; a success brings it back to its base.
     */
    @Test
    public void trackingRetryBackOff() throws Exception {
        System.setProperty("santa.endpoint", TestHost.NO_SERVER);
        launch();
        // No route address is stored, so every route download fails.
        activity.onTrackingFailed();
        for (long delay : new long[] {45000, 67500, 101250, 151875, 227812, 300000, 300000}) {
            expectRetryAfter(delay);
        }
        activity.onTrackingSuccess();
        expectRetryAfter(300000);
        expectRetryAfter(45000);
    }

    /** Asserts that the route download is retried the delay later (within 0.1 s), then fails. */
    private void expectRetryAfter(long delay) throws InterruptedException {
        Object before = activity.trackSantaTask;
        idle(delay - 100);
        assertSame(before, activity.trackSantaTask);
        for (int i = 0; i < 20 && before == activity.trackSantaTask; i++) {
            idle(10);
        }
        assertNotSame(before, activity.trackSantaTask);
        while (activity.trackSantaTask.getStatus() != AsyncTask.Status.FINISHED) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
