package com.zalroria.android.ui.calendar.model;

import com.google.gson.reflect.TypeToken;

import java.util.Collection;

/**
 * Captures the generic Collection<CalendarAlert> type so Gson can read a list of alerts.
 */
class CalendarAlert$1 extends TypeToken<Collection<CalendarAlert>> {

}
