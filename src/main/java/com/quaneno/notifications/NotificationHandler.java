/*
 * Schedules and cancels local notifications through AlarmManager broadcasts to
 * NotificationPublisher. Each scheduled notification takes the next notificationCount value as
 * both its "notification-id" extra and its PendingIntent request code, and cancelling walks those
 * codes back down to 1 and resets the counter. Both methods post their work to one single-thread
 * executor, so scheduling and cancelling run in call order. activity must be set before either
 * task runs.
 */
package com.quaneno.notifications;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.Keep;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NotificationHandler
{
    public static Activity activity;
    /**
     * Highest request code handed out since the last cancel; ids start at 1.
     */
    public static int notificationCount = 0;
    public static ExecutorService executor = Executors.newSingleThreadExecutor();

    @Keep
    public static void cancelAllNotifications()
    {
        // The counter is reset on the calling thread, so a notification scheduled right after
        // reuses id 1, but the serial executor runs this cancel before that schedule task.
        Activity activityTmp = activity;
        int count = notificationCount;
        notificationCount = 0;
        executor.execute(new Runnable()
        {
            @Override
            public final void run()
            {
                AlarmManager alarmManager = (AlarmManager) activityTmp.getSystemService(Context.ALARM_SERVICE);
                Intent notificationIntent = new Intent(activityTmp, NotificationPublisher.class);
                // With no recorded count the loop tries codes 20 down to 1; otherwise it walks
                // from count, e.g. count 3 checks codes 3, 2 and 1.
                final int start = count == 0 ? 20 : count;
                for (int i = start; i != 0; i--)
                {
                    // FLAG_NO_CREATE returns null when no matching intent exists, so only existing
                    // alarms are cancelled; FLAG_MUTABLE is added on Android 12 and later.
                    int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                            ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_NO_CREATE
                            : PendingIntent.FLAG_NO_CREATE;
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(activityTmp, i, notificationIntent, flags);

                    if (pendingIntent != null)
                    {
                        alarmManager.cancel(pendingIntent);
                    }
                }
                NotificationManager manager = (NotificationManager) activityTmp.getSystemService(Context.NOTIFICATION_SERVICE);
                // Also removes notifications already shown, not only pending alarms.
                manager.cancelAll();
            }
        });
    }

    @Keep
    public static void scheduleNotification(String title, byte[] messageBytes, long secondsFromGameStart)
    {
        // Decoded with the platform default charset, which is UTF-8 on Android.
        String message = new String(messageBytes);
        // Taken on the calling thread so every call gets a distinct id even though the alarm is
        // set later.
        final int id = ++notificationCount;
        executor.execute(new Runnable()
        {
            @Override
            public final void run()
            {
                Activity activityTmp = activity;
                // Seconds to milliseconds, e.g. 90 gives 90000, counted from when this task runs
                // on the elapsed-realtime clock.
                long delay = secondsFromGameStart * 1000;
                // Any exception drops this one notification without a log, while the counter has
                // already advanced.
                try
                {
                    Intent notificationIntent = new Intent(activityTmp, NotificationPublisher.class);
                    notificationIntent.putExtra("notification-id", id);
                    notificationIntent.putExtra("notification-title", title);
                    notificationIntent.putExtra("notification-message-string", message);

                    // FLAG_UPDATE_CURRENT replaces the extras of an existing intent with this
                    // request code, so a reused id carries the newest title and message.
                    int flags = PendingIntent.FLAG_UPDATE_CURRENT;
                    flags |= Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(activityTmp, id, notificationIntent, flags);
                    long futureInMillis = SystemClock.elapsedRealtime() + delay;
                    AlarmManager alarmManager = (AlarmManager) activityTmp.getSystemService(Context.ALARM_SERVICE);
                    // ELAPSED_REALTIME_WAKEUP wakes the device at the due time; set() lets the
                    // system defer delivery somewhat.
                    alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, futureInMillis, pendingIntent);
                }
                catch (Exception ignored)
                {

                }
            }
        });
    }
}
