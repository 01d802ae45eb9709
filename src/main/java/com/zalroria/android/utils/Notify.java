package com.zalroria.android.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;

import com.zalroria.android.App;
import com.zalroria.android.cmu.R;

/**
 * Posts the app's notifications on the "default" channel (fcm.NotifyChannel). A notification is
 * keyed by its type as tag (im, ras, task, webmail, announce...) and an id, so cancelNotification
 * clears a type and a newer message of a type replaces the older one.
 */
public class Notify {

    private static final String CHANNEL_ID = "default";

    private static final Notify instance = new Notify();

    public static Notify getInstance() {
        return instance;
    }

    private NotificationManager manager() {
        return (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * A builder with the app's icon, title, text and sound settings; the caller sets the intent.
     */
    public NotificationCompat.Builder buildNotification(Context context, String title, String text) {
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setAutoCancel(true);
    }

    public void showNotification(Context context, Intent intent, String type, String title, String text) {
        showNotification(context, intent, type, title, text, 0);
    }

    public void showNotification(Context context, Intent intent, String type, String title, String text, int id) {
        final NotificationCompat.Builder builder = buildNotification(context, title, text)
                .setContentIntent(createPendingIntent(context, intent, id));
        manager().notify(type, id, builder.build());
    }

    /**
     * The sub text (e.g. a chat group's name) shows beside the app name.
     */
    public void showNotificationWithSubText(Context context, Intent intent, String type, String title, String text, String subText) {
        final NotificationCompat.Builder builder = buildNotification(context, title, text)
                .setSubText(subText)
                .setContentIntent(createPendingIntent(context, intent, 0));
        manager().notify(type, 0, builder.build());
    }

    public void cancelNotification(String type) {
        final NotificationManager manager = manager();
        for (StatusBarNotification sbn : manager.getActiveNotifications()) {
            if (type.equals(sbn.getTag())) {
                manager.cancel(type, sbn.getId());
            }
        }
    }

    public void cancelAllNotifications() {
        manager().cancelAll();
    }

    private PendingIntent createPendingIntent(Context context, Intent intent, int requestCode) {
        return PendingIntent.getActivity(context, requestCode, intent, Utils.getPendingIntentFlags());
    }
}
