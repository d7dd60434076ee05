/*
 * Tests MyReceiver without the activity: the reminder a broadcast posts, the handling of ids
 * outside the message table, the trigger times add schedules, and cancelAll. post() is the shared
 * path: it sends an explicit broadcast carrying an "id" extra, drains the main looper so onReceive
 * runs, and reads back the notification posted under that same id. Expected times are built from
 * MyReceiver.todayZero() in tenths of an hour.
 */
package com.galvotor.imposter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowPendingIntent;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

    /**
     * 3600 * 100 ms is 360,000 ms, or six minutes; 240 of these make a day and 190 make 19:00.
     */
    private static final long TENTH_OF_HOUR = 3600 * 100;

    private final Application app = RuntimeEnvironment.getApplication();
    private final AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    private final NotificationManager notificationManager =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    private Notification post(int id) {
        app.sendBroadcast(new Intent(app, MyReceiver.class).putExtra("id", id));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(notificationManager).getNotification(id);
    }

    private static String text(Notification notification) {
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test
    public void broadcastPostsReminder() {
        Notification notification = post(3);

        assertEquals(app.getString(R.string.app_name),
                String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
        // Id 3 must show text[3], so the id indexes the message table directly.
        assertEquals(MyReceiver.text[3], text(notification));
        assertEquals(Color.parseColor("#53c95b"), notification.color);
        ShadowPendingIntent tap = shadowOf(notification.contentIntent);
        assertTrue(tap.isActivity());
        assertEquals(MainActivity.class.getName(), tap.getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void idOutsideTextPostsLastMessage() {
        String last = MyReceiver.text[MyReceiver.text.length - 1];
        // text.length is one past the end and -1 is below the start; both must fall back to the
        // last message instead of throwing.
        assertEquals(last, text(post(MyReceiver.text.length)));
        assertEquals(last, text(post(-1)));
    }

    private void assertScheduled(boolean fromTomorrow, int dayOffset) {
        long day0 = MyReceiver.todayZero();
        int shift = fromTomorrow ? 1 : 0;
        List<ScheduledAlarm> alarms = shadowOf(alarmManager).getScheduledAlarms();
        assertEquals(MyReceiver.days.length, alarms.size());
        boolean[] seen = new boolean[MyReceiver.days.length];
        for (ScheduledAlarm alarm : alarms) {
            ShadowPendingIntent pi = shadowOf(alarm.operation);
            // The request code serves as the index into days, so codes must run from 0 to
            // days.length - 1; seen[] confirms that every index occurs.
            int i = pi.getRequestCode();
            seen[i] = true;
            assertTrue(pi.isBroadcast());
            assertEquals(MainActivity.class.getName(), pi.getSavedIntent().getAction());
            // The id extra is the index plus one, so request code 0 carries id 1.
            assertEquals(i + 1, pi.getSavedIntent().getIntExtra("id", -1));
            // Example: days[i] = 2 with shift 0 gives (480 + 190) = 670 tenths, i.e. day0 plus two
            // days and 19 hours.
            long at19 = day0 + ((MyReceiver.days[i] + shift) * 240 + 190) * TENTH_OF_HOUR;
            // Only the first alarm must match exactly, offset by dayOffset tenths (5 gives 19:30);
            // the others are accepted anywhere from 19:00 to 19:54.
            if (i == 0) {
                assertEquals(at19 + dayOffset * TENTH_OF_HOUR, alarm.getTriggerAtMs());
            } else {
                assertTrue(alarm.getTriggerAtMs() >= at19 && alarm.getTriggerAtMs() <= at19 + 9 * TENTH_OF_HOUR);
            }
        }
        for (boolean s : seen) {
            assertTrue(s);
        }
    }

    @Test
    public void addSchedulesOneAlarmPerDayAndReplacesEarlierOnes() {
        // The second add must replace the first, because assertScheduled demands exactly
        // days.length alarms, and leftovers would break that count.
        MyReceiver.add(app, false, 5);
        assertScheduled(false, 5);

        MyReceiver.add(app, true, 0);
        assertScheduled(true, 0);
    }

    @Test
    public void cancelAllClearsAlarmsAndReminders() {
        MyReceiver.add(app, false, 0);
        post(1);

        MyReceiver.cancelAll(app);

        assertEquals(0, shadowOf(alarmManager).getScheduledAlarms().size());
        assertEquals(0, notificationManager.getActiveNotifications().length);
    }
}
