/*
 * Receives the alarm broadcasts set up by NotificationHandler and shows their title and message
 * through NotificationHelper, initializing it on first use.
 */
package com.quaneno.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import notifier.NotificationHelper;

public class NotificationPublisher extends BroadcastReceiver
{
    /**
     * Static, so init runs once per process; a new process initializes again.
     */
    public static boolean initialized = false;

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        try
        {
            // Missing extras give id 0 and null strings; any exception here is swallowed.
            final int id = intent.getIntExtra("notification-id", 0);
            String title = intent.getStringExtra("notification-title");
            String message = intent.getStringExtra("notification-message-string");

            if (!initialized)
            {
                initialized = true;
                NotificationHelper.init(context);
            }
            NotificationHelper.show(context, title, message, id);
        }
        catch (Exception ignored)
        {

        }
    }
}
