/*
 * Registers the app's notification channels with the system on Android 8.0 and later.
 * createChannels always registers the "default" channel with a custom sound and vibration. It adds
 * a high-importance "VoIP" channel only when VoIP is enabled in Setting and the device runs
 * Android 10 or later.
 */
package com.zalroria.android.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import com.zalroria.android.App;
import com.zalroria.android.Setting;
import com.zalroria.android.cmu.R;
import com.zalroria.android.utils.ResUtil;

/**
 * FCM推播頻道
 */
public class NotifyChannel {

    public static void createChannels() {
        // NotificationChannel exists only from API 26, so older devices get no channels.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        // Create channel to show notifications.
        NotificationManager notificationManager = (NotificationManager)
                App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);

        // VoIP notification channel
        if (shouldCreateVoipChannel()) {
            NotificationChannel voipChannel = createVoipChannel();
            notificationManager.createNotificationChannel(voipChannel);
        }

        notificationManager.createNotificationChannel(createDefaultChannel());
    }

    private static NotificationChannel createDefaultChannel() {
        String name = "預設";
        NotificationChannel channel = new NotificationChannel(
                "default",
                name,
                NotificationManager.IMPORTANCE_DEFAULT);

        // The sound comes from the app's raw "notify" resource and is marked as notification
        // sonification.
        Uri notifyCustomSound = ResUtil.getResourceUri(R.raw.notify);
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        channel.setSound(notifyCustomSound, audioAttributes);

        // The values alternate off and on times in milliseconds: no delay, buzz 300, pause 100,
        // buzz 150, pause 50, buzz 150.
        channel.setVibrationPattern(new long[]{0, 300, 100, 150, 50, 150});
        channel.enableVibration(true);
        channel.enableLights(true);

        return channel;
    }

    private static NotificationChannel createVoipChannel() {
        String name = "通話";
        NotificationChannel channel = new NotificationChannel(
                "VoIP",
                name,
                NotificationManager.IMPORTANCE_HIGH);
        // No delay, then 1000 ms on and 1000 ms off.
        channel.setVibrationPattern(new long[]{0, 1000, 1000});
        channel.enableVibration(true);
        channel.enableLights(true);
        return channel;
    }

    private static boolean shouldCreateVoipChannel() {
        // Both the setting and API 29 or later are required.
        return Setting.isVoipEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
