/*
 * Posts local notifications that reopen the game when tapped. On Android 8 and later, init must
 * run before show, because show builds against the channel that init creates. The notification id
 * doubles as the PendingIntent request code, so each id gets its own intent, and posting an id
 * again replaces that notification and updates its intent.
 */
package notifier;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.quaneno.wormhunt.R;

/** Shows the game's local notifications; tapping one opens the game. */
public final class NotificationHelper {
    private static final String CHANNEL_ID = "game";

    /** Makes the notification channel (Android 8 and later), named after the app. */
    public static void init(Context context) {
        // Channels exist only from API 26. Older versions build notifications without one.
        if (Build.VERSION.SDK_INT >= 26) {
            CharSequence name = context.getApplicationInfo().loadLabel(context.getPackageManager());
            context.getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    /** Posts the notification with that id; it opens the game's launch activity. */
    public static void show(Context context, String title, String message, int id) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // FLAG_UPDATE_CURRENT refreshes an existing intent with the same request code.
        // FLAG_IMMUTABLE is required for PendingIntents from Android 12.
        PendingIntent open = PendingIntent.getActivity(context, id, launch,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
        // setAutoCancel removes the notification once it is tapped.
        builder.setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(open)
                .setAutoCancel(true);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, builder.build());
    }
}
