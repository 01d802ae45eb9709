package com.zalroria.android.ui.calendar.impl;

import com.zalroria.android.ui.calendar.model.CalendarEvent;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.List;

/**
 * Calendar screen events: next and previous month requests, built month lists, visible month
 * changes by key, and batched holiday, workday and event-day lists.
 */
public interface CalendarCallback {

    void onNextMonthRequested(CalendarDay month, boolean scrollToSelected);

    void onPreviousMonthRequested(CalendarDay month, boolean scrollToSelected);

    void onMonthItemsBuilt(CalendarDay day, List<Object> items, boolean scrollToSelected);

    void onVisibleMonthChanged(long key);

    void onEventsChanged(List<CalendarEvent> holidays, List<CalendarEvent> workdays, List<CalendarEvent> eventDays);

}
