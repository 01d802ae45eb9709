package com.zalroria.android.ui.home;

import android.content.Intent;

import com.zalroria.android.App;

/**
 * Unread counts shown as badges on the home icons. Each setter keeps its count and sends the
 * UPDATE_BADGER broadcast, which BadgeReceiver hands to the home page to redraw the badges.
 */
public class HomeBadger {

    public static final String ACTION_UPDATE_BADGER = "com.zalroria.android.cmu.action.UPDATE_BADGER";

    private static int imCount;
    private static int taskCount;
    private static int announceCount;
    private static int calendarCount;

    public static void setImCount(int count) {
        imCount = count;
        sendUpdate();
    }

    public static void setTaskCount(int count) {
        taskCount = count;
        sendUpdate();
    }

    public static void setAnnounceCount(int count) {
        announceCount = count;
        sendUpdate();
    }

    public static void setCalCount(int count) {
        calendarCount = count;
        sendUpdate();
    }

    public static int getImCount() {
        return imCount;
    }

    public static int getTaskCount() {
        return taskCount;
    }

    public static int getAnnounceCount() {
        return announceCount;
    }

    public static int getCalendarCount() {
        return calendarCount;
    }

    /**
     * The count of the home item with this ou: "im" chat, "task" tasks, "announce"
     * announcements, "cal" calendar invitations. Other items have no badge (0).
     */
    public static int getCount(String ou) {
        switch (ou) {
            case "im":
                return imCount;
            case "task":
                return taskCount;
            case "announce":
                return announceCount;
            case "cal":
                return calendarCount;
            default:
                return 0;
        }
    }

    /**
     * Sends the broadcast without changing a count, so the badges are drawn again.
     */
    public static void refresh() {
        sendUpdate();
    }

    private static void sendUpdate() {
        Intent intent = new Intent(ACTION_UPDATE_BADGER);
        intent.setPackage(App.getInstance().getPackageName());
        App.getInstance().sendBroadcast(intent);
    }
}
