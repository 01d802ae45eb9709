package com.zalroria.android.ui.calendar.impl;

import com.zalroria.android.ui.calendar.model.CalendarEvent;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.List;

/**
 * Calendar screen events: day marking and selection, event taps by key, and batched changes split
 * into added, removed and updated lists.
 */
public interface CalendarCallback {

    void onDayMarked(CalendarDay day, boolean isToday);

    void onDayUnmarked(CalendarDay day, boolean markToday);

    void onDaySelected(CalendarDay day, List<Object> items, boolean fromUserTap);

    void onEventClick(long eventKey);

    void onEventsChanged(List<CalendarEvent> add, List<CalendarEvent> remove, List<CalendarEvent> update);

}
