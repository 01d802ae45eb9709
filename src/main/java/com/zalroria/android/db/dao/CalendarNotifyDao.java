package com.zalroria.android.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.zalroria.android.ui.calendar.model.CalendarNotify;

import java.util.List;

/**
 * DAO for CalendarNotify rows. It adds a full read and a full clear to the inherited writes.
 */
@Dao
public abstract class CalendarNotifyDao extends BaseDao<CalendarNotify> {

    /**
     * Returns all stored notification rows.
     * @return  List<CalendarNotify>
     */
    @Query("SELECT * FROM calendarnotify")
    public abstract List<CalendarNotify> getAll();

    /**
     * Deletes all stored notification rows.
     */
    @Query("DELETE FROM calendarnotify")
    public abstract void deleteAll();
}
