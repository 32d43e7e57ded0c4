package com.google.android.santatracker;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.santatracker.data.ClockUtil;
import com.google.android.santatracker.launch.StartupActivity;

/**
 * The take-off notification: the alarm that shows it at take-off, showing and hiding it.
 */
public class MapSupport {

    /** Identifier of the take-off notification. */
    private static final int NOTIFICATION_TAKEOFF = 1;

    /** Identifier of the notification channel. */
    private static final String CHANNEL_ID = "takeoff";

    /**
     * Readies nothing: nothing in the app tells what it should ready.
     */
    public static void initialize() {
    }

    /**
     * Schedules a broadcast to TimedNotification carrying the given notification id.
     *
     * @param context a context of the app
     * @param time the time of the broadcast in ms, in server time
     * @param id the NOTIFICATION_ID extra: 1 shows the notification, 2 hides it
     */
    public static void scheduleNotification(Context context, long time, int id) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The alarm runs on the device's clock.
        alarmManager.set(AlarmManager.RTC_WAKEUP,
                time - ClockUtil.getInstance(context).getTimeOffset(), alarmIntent(context, id));
    }

    /**
     * Returns the broadcast of the alarm.
     *
     * @param context a context of the app
     * @param id the NOTIFICATION_ID extra
     * @return the pending broadcast
     */
    private static PendingIntent alarmIntent(Context context, int id) {
        Intent intent = new Intent(context, TimedNotification.class);
        intent.putExtra("NOTIFICATION_ID", id);
        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Posts the take-off notification, which opens the launch screen.
     *
     * @param context a context of the app
     */
    public static void showNotification(Context context) {
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));

        Intent intent = new Intent(context, StartupActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.notification_takeoff))
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();
        manager.notify(NOTIFICATION_TAKEOFF, notification);
    }

    /**
     * Removes the take-off notification.
     *
     * @param context a context of the app
     */
    public static void hideNotification(Context context) {
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(NOTIFICATION_TAKEOFF);
    }

    /**
     * Removes the take-off notification and its pending alarm, as the map screen opens.
     *
     * @param context a context of the app
     */
    public static void prepare(Context context) {
        hideNotification(context);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(alarmIntent(context, 1));
    }
}
