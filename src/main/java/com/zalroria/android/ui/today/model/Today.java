package com.zalroria.android.ui.today.model;

import android.app.Activity;
import android.text.TextUtils;

import com.zalroria.android.ui.announce.model.AnnounceContent;
import com.zalroria.android.ui.calendar.model.CalendarEvent;
import com.zalroria.android.ui.chat.model.ChatAlbum;
import com.zalroria.android.ui.chat.model.ChatGroup;
import com.zalroria.android.ui.chat.model.ChatNotes;
import com.zalroria.android.ui.drive.model.DriveItem;
import com.zalroria.android.ui.mail.model.MailBean;
import com.zalroria.android.ui.rss.model.RssItem;
import com.zalroria.android.utils.DateTime;
import com.zalroria.android.utils.IntentUtil;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Today {

    @SerializedName("album")
    private ChatAlbum album;

    @SerializedName("announce")
    private List<AnnounceContent> announce;

    @SerializedName("calendar")
    private Calendar calendar;

    @SerializedName("chat")
    private List<ChatGroup> chat;

    @SerializedName("clock")
    private Clock clock;

    @SerializedName("drive")
    private List<DriveItem> drive;

    @SerializedName("mail")
    private List<MailBean> mail;

    @SerializedName("notes")
    private ChatNotes notes;

    @SerializedName("notice")
    private List<AnnounceContent> notice;

    @SerializedName("ntutNews")
    private List<RssItem> ntutData;

    @SerializedName("todo")
    private List<Todo> todo;

    @SerializedName("vghksMessage")
    private List<VghksMessage> vghks;

    @SerializedName("wraCount")
    private List<WraCount> wraCount;

    /**
     * Sections missing from the JSON stay null, and the getters below cover that.
     */
    public static Today fromJson(String json) {
        return new Gson().fromJson(json, Today.class);
    }

    public ChatAlbum getAlbum() {
        if (album == null) {
            return new ChatAlbum();
        }

        return album;
    }

    /**
     * Lists come back raw. The empty fallback is a new list on each call, so anything added to it
     * is lost.
     */
    public List getAnnounce() {
        if (announce == null) {
            return new ArrayList();
        }

        return announce;
    }

    /**
     * Events are prepared on every call, so repeated calls run prepare() again on the same events.
     * A missing calendar gives a fresh, unprepared empty one.
     */
    public Calendar getCalendar() {
        if (calendar == null) {
            return new Calendar();
        }

        return calendar.prepareEvents();
    }

    public List getChat() {
        if (chat == null) {
            return new ArrayList();
        }

        return chat;
    }

    public Clock getClock() {
        if (clock == null) {
            return new Clock();
        }

        return clock;
    }

    public List getDrive() {
        if (drive == null) {
            return new ArrayList();
        }

        return drive;
    }

    public List getMail() {
        if (mail == null) {
            return new ArrayList();
        }

        return mail;
    }

    public ChatNotes getNotes() {
        if (notes == null) {
            return new ChatNotes();
        }

        return notes;
    }

    public List getNotice() {
        if (notice == null) {
            return new ArrayList();
        }

        return notice;
    }

    public List getNtutData() {
        if (ntutData == null) {
            return new ArrayList();
        }

        return ntutData;
    }

    public List getTodo() {
        if (todo == null) {
            return new ArrayList();
        }

        return todo;
    }

    public List getVghks() {
        if (vghks == null) {
            return new ArrayList();
        }

        return vghks;
    }

    public List getWraCount() {
        if (wraCount == null) {
            return new ArrayList();
        }

        return wraCount;
    }

    public static class Calendar {
        @SerializedName("today")
        private List<CalendarEvent> today;

        @SerializedName("tomorrow")
        private List<CalendarEvent> tomorrow;

        public List getToday() {
            if (today == null) {
                return new ArrayList();
            }

            return today;
        }

        public List getTomorrow() {
            if (tomorrow == null) {
                return new ArrayList();
            }

            return tomorrow;
        }

        /**
         * Goes through the getters so a null day list is skipped. Returns this so getCalendar can
         * return it directly.
         */
        public Calendar prepareEvents() {
            for (CalendarEvent event : (List<CalendarEvent>) getToday()) {
                event.updateTimeLabels();
            }

            for (CalendarEvent event : (List<CalendarEvent>) getTomorrow()) {
                event.updateTimeLabels();
            }

            return this;
        }
    }

    public static class Clock {
        @SerializedName("end")
        private String end;

        @SerializedName("start")
        private String start;

        /**
         * Only null maps to "--" here. An empty end string is returned as is.
         */
        public String getEnd() {
            if (end == null) {
                return "--";
            }

            return end;
        }

        /**
         * Unlike getEnd, both null and "" map to "--".
         */
        public String getStart() {
            if (!Objects.equals(start, "") && start != null) {
                return start;
            }

            return "--";
        }

        /**
         * Reads the raw fields. So start "" with end null counts as set, even though both getters
         * show "--".
         */
        public boolean isUnset() {
            return start == null && end == null;
        }
    }

    public static class Todo {
        @SerializedName("colName")
        private String colName;

        @SerializedName("colValue")
        private String colValue;

        public String getColName() {
            return colName;
        }

        public String getColValue() {
            return colValue;
        }

        /**
         * Gives the first constant when colValue is exactly "0" and the second for any other
         * value. A null colValue throws NullPointerException.
         */
        public int getColor() {
            return getColValue().equals("0") ? -9079435 : -10044566;
        }
    }

    public static class VghksMessage {
        @SerializedName("id")
        private String id;

        @SerializedName("message")
        private String message;

        @SerializedName("reserveTime")
        private long reserveTime;

        public String getId() {
            return id;
        }

        public String getMessage() {
            return message;
        }

        public long getReserveTime() {
            return reserveTime;
        }

        public String getFormattedTime() {
            // reserveTime is a primitive, so a missing value stays 0 and 0 is what gets formatted.
            return DateTime.formatMillis(getReserveTime(), "yyyy/MM/dd HH:mm");
        }
    }

    public static class WraCount {
        @SerializedName("count")
        private String count;

        @SerializedName("name")
        private String name;

        @SerializedName("url")
        private String url;

        /**
         * Null and empty both become "", so the getters never return null.
         */
        public String getCount() {
            return TextUtils.isEmpty(count) ? "" : count;
        }

        public String getName() {
            return TextUtils.isEmpty(name) ? "" : name;
        }

        public String getUrl() {
            return TextUtils.isEmpty(url) ? "" : url;
        }

        /**
         * Opens http links directly; any other value goes through a login-token request.
         *
         * @param activity the activity starting the request
         */
        public void open(Activity activity) {
            // "https" also matches this prefix. An empty url fails the check and goes to the token
            // request with "".
            if (getUrl().startsWith("http")) {
                IntentUtil.openUrl(getUrl());
            } else {
                IntentUtil.requestLoginToken(activity, getUrl());
            }
        }
    }
}
