/*
 * Keeps a daily study reminder. scheduleNotification sets a repeating alarm whose broadcast comes
 * back to this same receiver, and onReceive then posts the notification that reopens the app. The
 * first fire comes a day after scheduling, then about once a day; BootReceiver calls
 * scheduleNotification again after a reboot.
 */
package com.soltevel.notify;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltevel.config.R;
import com.soltevel.launch.ASplash;

/** Schedules the daily study reminder, and posts it when its alarm fires. */
public class Notifications extends BroadcastReceiver {
    /**
     * The channel created in onReceive and the builder must use this same id, or the post would
     * target a channel that does not exist.
     */
    public static String CHANNEL_ID = "study";
    /**
     * A fixed id means a new day's reminder replaces one still shown instead of stacking beside
     * it.
     */
    public static int NOTIFICATION_ID = 1;

    public static void scheduleNotification(Context context) {
        // The same PendingIntent each time, so scheduling again replaces the alarm.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0,
                new Intent(context, Notifications.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Inexact repeating lets the system shift the time to batch wakeups, and RTC_WAKEUP wakes
        // the device at that wall-clock time.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                AlarmManager.INTERVAL_DAY, alarmIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists only updates its name, so doing this on every
        // fire still leaves one channel.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                context.getString(R.string.notification_channel), NotificationManager.IMPORTANCE_DEFAULT));
        // Tapping the reminder opens the splash, the app's normal start.
        PendingIntent openApp = PendingIntent.getActivity(context, 0,
                new Intent(context, ASplash.class), PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.notification_text))
                .setContentIntent(openApp)
                .setAutoCancel(true)
                .build();
        manager.notify(NOTIFICATION_ID, notification);
    }
}
