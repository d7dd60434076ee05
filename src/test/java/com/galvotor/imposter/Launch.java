/*
 * Runs one full reminder cycle in Robolectric and prints what happens instead of asserting
 * anything. Starting and stopping MainActivity makes MyReceiver.add schedule the alarms. Each
 * alarm's PendingIntent is then fired by hand, and the main looper is drained so those broadcasts
 * post notifications. Tapping the first notification relaunches MainActivity, and the output shows
 * how many notifications and alarms are left after that launch.
 */
package com.galvotor.imposter;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Date;

/**
 * Starts the app in Robolectric, which plays Android's part: the user opens and leaves the app, the
 * alarms come due, and the user taps a reminder. Run with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // setup() runs create, start and resume, and pause().stop() then reaches onStop, which
        // calls MyReceiver.add(this, false, 0).
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop();

        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            System.out.println("Alarm at " + new Date(alarm.getTriggerAtMs())
                    + ", request code " + shadowOf(alarm.operation).getRequestCode());
            // Robolectric never fires alarms by clock, so each operation is sent directly; the
            // broadcast it queues only runs when the looper is idled below.
            alarm.operation.send();
        }
        shadowOf(Looper.getMainLooper()).idle();

        StatusBarNotification[] shown = notificationManager.getActiveNotifications();
        for (StatusBarNotification n : shown) {
            System.out.println("Notification " + n.getId() + ": "
                    + n.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE) + " - "
                    + n.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT));
        }

        // Throws ArrayIndexOutOfBoundsException if no notification was posted. Sending the tap
        // intent only records the start request, so the activity is built from that intent next to
        // run its onStart.
        shown[0].getNotification().contentIntent.send();
        Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        System.out.println("Notifications left: " + notificationManager.getActiveNotifications().length
                + ", alarms left: " + shadowOf(alarmManager).getScheduledAlarms().size());
    }
}
