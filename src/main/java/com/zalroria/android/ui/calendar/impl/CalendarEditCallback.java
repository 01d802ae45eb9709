package com.zalroria.android.ui.calendar.impl;

import com.zalroria.android.ui.calendar.model.CalendarAlert;

public interface CalendarEditCallback {
    /**
     * Returns whether the given alert set is accepted.
     */
    boolean onAlertsValidated(Integer[] alerts);

    void onAlertAdded(CalendarAlert calendarAlert);

    void onAlertSet(int index, String alert);

    void onTypeChosen(int index, String alert);

    void onEndChanged(long end);

    void onStartChanged(long start);
}
