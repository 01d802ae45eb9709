/*
 * Receives changes made while editing a calendar entry: tag validation, added alerts, target and
 * type choices by index, and new start and end values.
 */
package com.zalroria.android.ui.calendar.impl;

import com.zalroria.android.ui.calendar.model.CalendarAlert;

public interface CalendarEditCallback {
    /**
     * Returns whether the given tag set is accepted.
     */
    boolean onTagsValidated(Integer[] indexes);

    void onAlertAdded(CalendarAlert calendarAlert);

    void onTargetSet(int index, String target);

    void onTypeChosen(int index, String type);

    void onEndChanged(long end);

    void onStartChanged(long start);
}
