/*
 * Drives the splash screen through Robolectric's paused main looper. The splash must wait two
 * seconds, then start ExamList with the extras it was launched with and finish; if it is destroyed
 * first, it must start nothing. It also checks what a start leaves behind: BootReceiver enabled,
 * and one daily alarm however many times the splash runs. That alarm must post a notification that
 * reopens the splash, and a boot broadcast must set the alarm again after it is cancelled.
 */
package com.soltevel.launch;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.soltevel.agriculture.ExamList;
import com.soltevel.notify.BootReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ASplashTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Robolectric's record of the alarms set through the app's AlarmManager.
     */
    private ShadowAlarmManager alarms() {
        return shadowOf(app.getSystemService(AlarmManager.class));
    }

    @Test
    public void splashStartsTheLauncherWithItsExtrasAfterTwoSeconds() {
        // The splash must pass the extras on this launch intent to ExamList.
        Intent launch = new Intent(app, ASplash.class).putExtra("exam", "soil science");
        ASplash splash = Robolectric.buildActivity(ASplash.class, launch).setup().get();
        // Time moves only when the test idles the looper; 1900 ms is just short of the two-second
        // delay, so nothing may have started yet.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertFalse(splash.isFinishing());

        // The next 100 ms brings the total to 2000 ms, when the delayed start runs.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ExamList.class.getName(), next.getComponent().getClassName());
        assertEquals("soil science", next.getStringExtra("exam"));
        assertTrue(splash.isFinishing());
        // getComponentEnabledSetting gives ENABLED only after an explicit
        // setComponentEnabledSetting, so this shows that the splash switched BootReceiver on.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, BootReceiver.class)));
    }

    @Test
    public void splashFromTheHomeScreenWithoutExtrasStartsTheLauncher() {
        ASplash splash = Robolectric.buildActivity(ASplash.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(ExamList.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backDuringTheSplashStartsNoLauncher() {
        ActivityController<ASplash> controller = Robolectric.buildActivity(ASplash.class).setup();
        // Going back pauses, stops and destroys the activity before the delay ends, so the pending
        // start must be dropped.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(shadowOf(controller.get()).peekNextStartedActivity());
    }

    @Test
    public void splashLeavesOneDailyAlarmThatPostsTheStudyNotification() {
        // Two starts must still leave one alarm, because scheduling again reuses the same
        // PendingIntent and replaces the first alarm.
        Robolectric.buildActivity(ASplash.class).setup();
        Robolectric.buildActivity(ASplash.class).setup();
        assertEquals(1, alarms().getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());

        // fireAlarm sends the alarm's broadcast; idling the looper then lets
        // Notifications.onReceive run and post.
        alarms().fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        // The title comes from app_name, which this test expects to read Agriculture Exam.
        assertEquals("Agriculture Exam", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        Intent opens = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(ASplash.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void bootCompletedSchedulesTheReminderAgain() {
        Robolectric.buildActivity(ASplash.class).setup();
        // Cancelling by the alarm's own PendingIntent leaves none, so the later count shows only
        // what the boot broadcast sets.
        app.getSystemService(AlarmManager.class).cancel(alarms().peekNextScheduledAlarm().operation);
        assertEquals(0, alarms().getScheduledAlarms().size());

        // BootReceiver gets the broadcast only when the looper runs, and afterwards exactly one
        // alarm must exist again.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, alarms().getScheduledAlarms().size());
    }
}
