package com.zalroria.android.db.dao;

import androidx.room.Dao;

import com.zalroria.android.ui.calendar.model.CalendarEvent;

import java.util.List;

@Dao
public abstract class CalendarEventDao extends BaseDao<CalendarEvent> {

    /**
     * Declares a range read and a range delete over startTime to endTime, plus a full delete.
     */
    public abstract List<CalendarEvent> getEventsBetween(long startTime, long endTime);

    public abstract void deleteEventsBetween(long startTime, long endTime);

    public abstract void deleteAll();
}
