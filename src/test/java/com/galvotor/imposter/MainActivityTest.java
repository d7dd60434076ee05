/*
 * Checks how MainActivity's lifecycle drives reminders. Stopping the activity must leave exactly
 * one scheduled alarm per entry of MyReceiver.days. Restarting it must remove those alarms and
 * also a reminder posted in between.
 */
package com.galvotor.imposter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void leavingSetsRemindersAndComingBackClearsThem() {
        Application app = RuntimeEnvironment.getApplication();
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        NotificationManager notificationManager =
                (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup();
        activity.pause().stop();
        assertEquals(MyReceiver.days.length, shadowOf(alarmManager).getScheduledAlarms().size());

        // Imitates the first alarm coming due; the broadcast is delivered on the main looper, so
        // nothing is posted until the looper is idled.
        app.sendBroadcast(new Intent(app, MyReceiver.class).putExtra("id", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, notificationManager.getActiveNotifications().length);

        // restart() passes through onRestart and onStart, and onStart's cancelAll has to clear
        // both the alarms and the posted reminder.
        activity.restart();
        assertEquals(0, shadowOf(alarmManager).getScheduledAlarms().size());
        assertEquals(0, notificationManager.getActiveNotifications().length);
    }
}
