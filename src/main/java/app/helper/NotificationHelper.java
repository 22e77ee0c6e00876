/*
 * Builds notifications and the download channel through the compat notification APIs; the cancel
 * calls use the application instance, and the other methods use the passed context. On API 26 and
 * above, the channel from createDownloadChannel must exist before notifications built for
 * downloadChannelId are posted.
 */
package app.helper;

import android.content.Context;
import android.graphics.Color;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.R;

public class NotificationHelper {
    public static final String downloadChannelId = "com.ixvirex.adocker_download";

    public static void cancelAllNotifications() {
        // cancelAll removes every notification this app has posted, not only download ones.
        NotificationManagerCompat.from(ADockerApp.getApp()).cancelAll();
    }

    public static void cancelNotification(int id) {
        NotificationManagerCompat.from(ADockerApp.getApp()).cancel(id);
    }

    public static NotificationCompat.Builder createNotification(String channelId, Context appContext) {
        // DEFAULT_ALL turns on the default sound, vibration and lights, and the timestamp is taken
        // when the builder is created.
        return new NotificationCompat.Builder(appContext, channelId)
                .setSmallIcon(R.drawable.launch_icon)
                .setWhen(System.currentTimeMillis())
                .setDefaults(NotificationCompat.DEFAULT_ALL);
    }

    public static void createDownloadChannel(Context appContext) {
        // IMPORTANCE_MIN keeps download notifications silent and out of the status bar; the name
        // is the app name directly followed by the download label, with no separator.
        NotificationChannelCompat channel = new NotificationChannelCompat.Builder(downloadChannelId, NotificationManagerCompat.IMPORTANCE_MIN)
                .setName(appContext.getString(R.string.app_name)+appContext.getString(R.string.download))
                .setLightColor(Color.RED)
                .setLightsEnabled(true)
                .setShowBadge(true)
                .build();
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(appContext);
        notificationManagerCompat.createNotificationChannel(channel);
    }
}
