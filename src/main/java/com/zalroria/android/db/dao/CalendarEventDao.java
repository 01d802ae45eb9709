/*
 * Room DAO for calendar events that reads or deletes events whose start lies in an inclusive time
 * range, clears the whole table, and inherits insert-or-update from BaseDao.
 */
package com.zalroria.android.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.zalroria.android.ui.calendar.model.CalendarEvent;

import java.util.List;

@Dao
public abstract class CalendarEventDao extends BaseDao<CalendarEvent> {

    @Query("SELECT * FROM calendarevent WHERE start BETWEEN :startTime AND :endTime")
    public abstract List<CalendarEvent> getEventsBetween(long startTime, long endTime);

    @Query("DELETE FROM calendarevent WHERE start BETWEEN :startTime AND :endTime")
    public abstract void deleteEventsBetween(long startTime, long endTime);

    @Query("DELETE FROM calendarevent")
    public abstract void deleteAll();
}
