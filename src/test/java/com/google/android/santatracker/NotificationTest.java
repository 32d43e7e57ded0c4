/*
 * Checks the take-off notification from start to finish. The launch screen, fed by the test server
 * with take-off ten minutes away, schedules an alarm whose broadcast goes to TimedNotification.
 * Firing that alarm posts notification 1, and a later broadcast carrying id 2 removes it. Each
 * broadcast is only handled after the main looper is idled, so every check on notifications comes
 * after an idle.
 */
package com.google.android.santatracker;

import static com.google.android.santatracker.TestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.google.android.santatracker.launch.StartupActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * The take-off notification.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    /** Stops the server. */
    @After
    public void tearDown() throws Exception {
        TestHost.stopServer();
    }

    /**
     * The countdown schedules an alarm at take-off; its broadcast (id 1) shows the notification,
     * which opens the launch screen, and a broadcast with id 2 hides it.
     */
    @Test
    public void takeOffNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestHost.prepareDevice();
        TestHost.startServer(600, true);
        // Read after the server starts, so the alarm's trigger time can differ from this value
        // only by the setup delay, which the 3000 ms tolerance below absorbs.
        long takeOff = System.currentTimeMillis() + 600000;
        Robolectric.buildActivity(StartupActivity.class).setup();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // The alarm appears only after the launch screen has fetched the route, so this waits up
        // to 20 seconds rather than checking at once.
        assertTrue(waitFor(() -> alarms.peekNextScheduledAlarm() != null, 20000));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(takeOff, alarm.triggerAtTime, 3000);
        // The alarm's pending intent is inspected to see which receiver it targets and which id it
        // carries.
        Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(TimedNotification.class.getName(), broadcast.getComponent().getClassName());
        assertEquals(1, broadcast.getIntExtra("NOTIFICATION_ID", -1));

        alarms.fireAlarm(alarm);
        // Runs the queued broadcast so the receiver posts the notification before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowNotificationManager notifications =
                shadowOf(app.getSystemService(NotificationManager.class));
        Notification shown = notifications.getNotification(1);
        assertEquals(app.getString(R.string.notification_takeoff),
                shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(StartupActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        // Only the id extra differs from the alarm's broadcast, yet notification 1 is expected to
        // disappear.
        app.sendBroadcast(new Intent(app, TimedNotification.class).putExtra("NOTIFICATION_ID", 2));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(notifications.getNotification(1));
    }
}
