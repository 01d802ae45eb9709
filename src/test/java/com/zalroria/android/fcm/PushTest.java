package com.zalroria.android.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.zalroria.android.ui.SignedInTest;
import com.zalroria.android.ui.announce.AnnounceContentActivity;
import com.zalroria.android.wwwVideo.WwwVideoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends SignedInTest {

    /** Hands the message to the app's service as Firebase does, and returns the notification posted under the tag. */
    private static Notification receive(Bundle message, String tag, int id) {
        Robolectric.buildService(MessagingService.class).create().get().onMessageReceived(new RemoteMessage(message));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(tag, id);
    }

    /** Taps the notification and returns what it started. */
    private static Intent tap(Notification notification) throws Exception {
        notification.contentIntent.send();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void anAnnouncementPushOpensTheAnnouncement() throws Exception {
        Bundle message = new Bundle();
        message.putString("google.message_id", "0:1765800000000001%7f3a");
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "Announcements");
        message.putString("gcm.n.body", "Library opening hours during the winter break");
        message.putString("gcm.n.click_action", "announce");
        message.putString("serialNo", "101");
        Notification notification = receive(message, "announce", 0);

        assertEquals("Announcements", notification.extras.getString(Notification.EXTRA_TITLE));
        AnnounceContentActivity item = launch(AnnounceContentActivity.class, tap(notification));
        waitUntil(() -> screen(item).contains("Li Wen Library"));
        assertEquals("101", backend.requests("announceItemShow").get(0).param("serialNo"));
    }

    @Test
    public void aDataOnlyPushIsPostedUnderTheAppsNameAndOpensItsScreen() throws Exception {
        Bundle message = new Bundle();
        message.putString("type", "customize4");
        message.putString("message_id", "0:1234%7f3a");
        message.putString("body", "A new video is online");
        Notification notification = receive(message, "customize4", 1234);

        assertEquals("CMU", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("A new video is online", notification.extras.getString(Notification.EXTRA_TEXT));
        WwwVideoActivity videos = launch(WwwVideoActivity.class, tap(notification));
        waitUntil(() -> screen(videos).contains("Welcome to the campus"));
    }
}
