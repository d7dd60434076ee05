/*
 * Schedules a series of reminder notifications and shows them when the alarms fire. add registers
 * one AlarmManager broadcast per entry of days, each aimed back at this receiver with an "id"
 * extra; onReceive uses that id to pick a message from text, builds a notification that opens
 * MainActivity, and posts it under the same id. cancelAll removes posted notifications and cancels
 * the alarms by rebuilding matching PendingIntents through makePendingIntent. text and days are
 * static arrays shared by scheduling and display.
 */
package com.galvotor.imposter;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class MyReceiver extends BroadcastReceiver {

    /**
     * Indexed by the "id" extra. add sends ids 1 to 6, so id 6 is out of range and falls back to
     * the last entry; index 0 is only used when the extra is missing.
     */
    public static String[] text = {
            "It's time to kill spree!",
            "It's time to kill spree!",
            "Be the nightmare and make sure no survivors!",
            "Are you ready to seize the control of the ship?",
            "Kill them!What are you waiting for?",
            "It's been a long time!Are you ready to go back to fight in the war?",
    };
    /**
     * Days after today for each alarm; the array index is also the PendingIntent request code, so
     * its length sets how many alarms add and cancelAll handle.
     */
    static int[] days = {
            0,
            1,
            2,
            3,
            6,
            13,
    };

    /**
     * Returns epoch milliseconds of local midnight today, the base to which add adds its offsets.
     */
    static long todayZero() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime().getTime();
    }

    /**
     * Used only on API 26 and up, where a notification must name a channel; creating a channel
     * whose id already exists is allowed on every call.
     */
    String channelID = "my_channel_01";
    String channelName = "ImposterChannelName";
    String ColorStr = "#53c95b";
    @Override
    public void onReceive(Context context, Intent intent) {

        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelID, channelName, NotificationManager.IMPORTANCE_DEFAULT);

            notificationManager.createNotificationChannel(channel);

            Notification.Builder builder = new Notification.Builder(context, channelID);

            PendingIntent pendingIntent;

            Intent activityIntent = new Intent(context, MainActivity.class);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                pendingIntent = PendingIntent.getActivity(context, 0, activityIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            else
                pendingIntent = PendingIntent.getActivity(context, 0, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            int id = intent.getIntExtra("id", 0);
            final String title = context.getResources().getString(R.string.app_name);
            // Out-of-range ids, negative or too large, fall back to the last message rather than
            // throwing.
            final String message = text.length > id && id >= 0 ? text[id] : text[text.length - 1];
            // setLargeIcon takes a Bitmap here, so the drawable is rendered through
            // getBitmapFromDrawable.
            builder.setSmallIcon(R.mipmap.app_icon_mipmap)
                    .setLargeIcon(getBitmapFromDrawable(context.getResources().getDrawable(R.mipmap.app_icon)))
                    .setContentIntent(pendingIntent)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setColor(Color.parseColor(ColorStr));

            // Posting with an id already shown replaces that notification instead of adding a
            // second one.
            notificationManager.notify(id, builder.build());
            Log.i("Notification", "onReceive" + message);

        } else {
            // Before API 26 there are no channels, so the compat builder is created without a
            // channel id.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            PendingIntent pendingIntent;

            Intent activityIntent = new Intent(context, MainActivity.class);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                pendingIntent = PendingIntent.getActivity(context, 0, activityIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            else
                pendingIntent = PendingIntent.getActivity(context, 0, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            int id = intent.getIntExtra("id", 0);
            final String title = context.getResources().getString(R.string.app_name);
            final String message = text.length > id && id >= 0 ? text[id] : text[text.length - 1];
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setSmallIcon(R.mipmap.app_icon_mipmap)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_icon))
                        .setContentIntent(pendingIntent)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setColor(Color.parseColor(ColorStr));
                notificationManager.notify(id, builder.build());
            } else {
                // Below API 21 the notification is built without a large icon or accent color.
                builder.setSmallIcon(R.mipmap.app_icon)
                        .setContentIntent(pendingIntent)
                        .setContentTitle(title)
                        .setContentText(message);
                notificationManager.notify(id, builder.build());
            }
            Log.i("Notification", "onReceive" + message);
        }
    }

    /**
     * Schedules one alarm per entry in days at about 19:00 local time. fromTomorrow moves every alarm
     * one day later. dayOffset, in tenths of an hour, moves only the first alarm. Calling again
     * replaces earlier alarms because the request codes match. An exception stops the remaining
     * alarms and is only printed.
     */
    public static void add(Context context, boolean fromTomorrow, int dayOffset) {
        try {
            Random random = new Random();
            long day0 = todayZero();
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            for (int i = 0; i < days.length; i++) {
                int d = days[i];
                // Time is counted in tenths of an hour: 240 per day, 190 = 19:00
                long time;
                if (i == 0) {
                    // Example: d=0, fromTomorrow false, dayOffset 5 gives 195*360000 = 70,200,000
                    // ms after midnight, 19:30 today. The product is int arithmetic until added to
                    // day0, so it stays under 2,147,483,647 only while the tenths total is at most
                    // 5965, which holds for d up to 23.
                    time = ((d + (fromTomorrow ? 1 : 0)) * 240 + 190 + dayOffset) * 3600 * 100 + day0;
                } else {
                    // Random adds 0 to 54 minutes. Example: d=1, fromTomorrow false, random 3 gives
                    // (240+190+3)*360000 = 155,880,000 ms after midnight, which is 19:18 tomorrow.
                    time = ((d + (fromTomorrow ? 1 : 0)) * 240 + 190 + random.nextInt(10)) * 3600 * 100 + day0;
                }

                // The extra is i+1, so notification ids run 1 to 6 while request codes run 0 to 5.
                Intent intent = new Intent(context, MyReceiver.class)
                        .setAction(MainActivity.class.getName())
                        .putExtra("id", i + 1);
                PendingIntent pi;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    pi = PendingIntent.getBroadcast(context, i, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                else
                    pi = PendingIntent.getBroadcast(context, i, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                Log.i("Notification", "send notify id=" + i + "  Notification Time : " + new Date(time) + ":dayoffset:" + (fromTomorrow ? 1 : 0));
                // RTC_WAKEUP wakes the device at the wall-clock time; on API 19 and later set may
                // deliver the alarm later than asked.
                am.set(AlarmManager.RTC_WAKEUP, time, pi);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every notification this app has posted, then cancels the alarms add created.
     */
    public static void cancelAll(Context context) {
        try {
            NotificationManager notificationManager=(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();

            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            for (int i = 0; i < days.length; i++) {
                PendingIntent pi;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    pi = makePendingIntent(context, i, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                else
                    pi = makePendingIntent(context, i, PendingIntent.FLAG_UPDATE_CURRENT);
                // Alarm matching compares request code, action and component but not extras, so
                // the id extra from makePendingIntent need not equal the one add used.
                am.cancel(pi);
                Log.i("Notification", "cancel notify id=" + i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same broadcast intent as add with request code i; cancelAll passes it to cancel
     * the matching alarm.
     */
    public static PendingIntent makePendingIntent(Context context, int i, int flag) {
        Intent intent = new Intent(context, MyReceiver.class)
                .setAction(MainActivity.class.getName())
                .putExtra("id", i);
        return PendingIntent.getBroadcast(context, i, intent, flag);
    }
    /**
     * Draws the drawable into a new ARGB_8888 bitmap of its intrinsic size; a drawable with no
     * intrinsic size reports -1, and createBitmap then throws.
     */
    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        Bitmap bmp = Bitmap
                .createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        // draw paints only within the bounds, so they are set to the whole canvas first.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bmp;
    }
}
