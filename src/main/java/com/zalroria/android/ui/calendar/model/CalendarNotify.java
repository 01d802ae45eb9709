/*
 * A Room entity that keeps the fields needed to show a reminder for an event: id, title, content,
 * start time and alerts. saveFromEvent copies them from a CalendarEvent and inserts the row, and
 * loadAll reads every stored row back.
 */
package com.zalroria.android.ui.calendar.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.zalroria.android.db.AppDatabase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Entity
public class CalendarNotify {
    @SerializedName("calAlertList")
    private List<CalendarAlert> calAlertList;
    @SerializedName("content")
    private String content;
    @SerializedName("id")
    @PrimaryKey
    private int id;
    @SerializedName("time")
    private long time;
    @SerializedName("title")
    private String title;

    public static List<CalendarNotify> loadAll() {
        return AppDatabase.getInstance().getCalendarNotifyDao().getAll();
    }

    /**
     * The event id is parsed as an int for the primary key, so a non-numeric or empty id throws
     * NumberFormatException before anything is inserted. The alert list is taken through
     * getAlertList, which gives an empty list rather than null.
     */
    public static void saveFromEvent(CalendarEvent event) {
        CalendarNotify calendarNotify = new CalendarNotify();
        calendarNotify.id = Integer.parseInt(event.getId());
        calendarNotify.title = event.getTitle();
        calendarNotify.content = event.getContent();
        calendarNotify.time = event.getStart();
        calendarNotify.calAlertList = event.getAlertList();
        AppDatabase.getInstance().getCalendarNotifyDao().insert(calendarNotify);
    }

    public List<CalendarAlert> getCalAlertList() {
        return calAlertList;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public void setCalAlertList(List list) {
        calAlertList = list;
    }

    public void setContent(String text) {
        content = text;
    }

    public void setId(int value) {
        id = value;
    }

    public void setTime(long value) {
        time = value;
    }

    public void setTitle(String text) {
        title = text;
    }
}
