/*
 * Builds, on a background thread, the item list for one calendar month and reports it through a
 * CalendarCallback. doInBackground loads events from the given JSON or from stored month events,
 * expands each into per-day copies, sorts them, optionally drops tag-excluded ones, records marker
 * days, then interleaves a month header, week spans and events. The steps share the events list
 * and must run in that order, since each reads what the step before left.
 */
package com.zalroria.android.ui.calendar.task;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.zalroria.android.Setting;
import com.zalroria.android.ui.calendar.impl.CalendarCallback;
import com.zalroria.android.ui.calendar.model.CalendarEvent;
import com.zalroria.android.ui.calendar.model.CalendarType;
import com.zalroria.android.utils.Prefers;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class CalendarTask extends AsyncTask<Void, Void, List<Object>> {

    private CalendarCallback callback;

    private CalendarDay day;

    private int year;
    private int month;

    private String eventsJson;

    private boolean scrollToSelected;

    /**
     * Days that carry holiday, workday and other events, filled by partitionEvents and passed to
     * onEventsChanged.
     */
    private List holidayDays = new ArrayList<>();
    private List workdayDays = new ArrayList<>();
    private List eventDays = new ArrayList<>();

    private List events = new ArrayList<>();
    /**
     * Result list mixing the month header, Sunday spans and events, in display order.
     */
    private List monthItems = new ArrayList<>();

    private CalendarTask(CalendarCallback callback, CalendarDay day, String eventsJson, boolean scrollToSelected) {
        this(callback, day, scrollToSelected);
        this.eventsJson = eventsJson;
    }

    /**
     * Adds to events one copy of each event per day it covers inside the task's month, keyed by
     * that day. Start and end get hour and minute zero; an all-day event's end moves back a day,
     * so one running from the 3rd to the 5th covers the 3rd and 4th.
     */
    private void addEventsForMonth(List monthEvents, boolean saveEvents) {
        Calendar startCal = Calendar.getInstance();
        Calendar endCal = Calendar.getInstance();

        if (saveEvents) {
            CalendarEvent.saveMonthEvents(day, monthEvents);
        }

        for (CalendarEvent c : (List<CalendarEvent>)monthEvents) {
            startCal.setTimeInMillis(c.getStart());
            startCal.set(startCal.get(Calendar.YEAR), startCal.get(Calendar.MONTH), startCal.get(Calendar.DAY_OF_MONTH), 0, 0);

            endCal.setTimeInMillis(c.getEnd());
            endCal.set(endCal.get(Calendar.YEAR), endCal.get(Calendar.MONTH), endCal.get(Calendar.DAY_OF_MONTH), 0, 0);

            if (c.isAllDay()) {
                // case all day events
                endCal.set(Calendar.DAY_OF_MONTH, endCal.get(Calendar.DAY_OF_MONTH) - 1);
            }

            // The event keeps its own start day as key if the loop below adds no copy; otherwise
            // the loop overwrites it.
            c.setKey(startCal.getTimeInMillis());

            // An event that began before the task's month is clipped to its first day. Example:
            // for March, an event from Feb 27 to Mar 2 starts at Mar 1 and yields copies for Mar 1
            // and Mar 2.
            if (year > startCal.get(Calendar.YEAR)) {
                startCal.set(Calendar.YEAR, year);
                startCal.set(Calendar.MONTH, month);
                startCal.set(Calendar.DAY_OF_MONTH, 1);
            }

            if (month > startCal.get(Calendar.MONTH)) {
                startCal.set(Calendar.MONTH, month);
                startCal.set(Calendar.DAY_OF_MONTH, 1);
            }

            // Stops at the end day or when adding a day rolls into the next month, so no copy
            // falls outside the month. The key is set before copying so each copy carries its own
            // day.
            while (startCal.getTimeInMillis() <= endCal.getTimeInMillis() && startCal.get(Calendar.MONTH) == month) {
                // add a copy of the event for each day it covers in this month
                c.setKey(startCal.getTimeInMillis());
                events.add(CalendarEvent.copyOf(c));

                startCal.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
    }

    /**
     * Records the days that carry holiday, workday or other events, for the calendar markers.
     * Events from source "calSyncHoliday" are dropped and leave no marker.
     */
    private void partitionEvents() {
        Iterator<CalendarEvent> it = events.iterator();
        while (it.hasNext()) {
            CalendarEvent current = it.next();

            if (current.getCreatorId().equals("calSyncHoliday")) {
                it.remove();
                continue;
            }

            if (current.isNotHoliday()) {
                workdayDays.add(CalendarDay.from(new Date(current.getKey())));

                // events without a description are only marked on the calendar
                if (current.getTitle().isEmpty()) {
                    it.remove();
                }
            } else if (current.isHolidayEvent()) {
                holidayDays.add(CalendarDay.from(new Date(current.getKey())));

                if (current.getTitle().isEmpty()) {
                    it.remove();
                }
            } else {
                eventDays.add(CalendarDay.from(new Date(current.getKey())));
            }
        }
    }

    /**
     * Drops any event with a non-empty tag that exactly matches one in the comma-separated calTag
     * preference. Example: preference "a,b" and event tags "c,b" remove the event; an empty tag
     * string splits to one empty tag and matches nothing.
     */
    private void removeExcludedTags() {
        String excludedValue = Prefers.getString("calTag");
        List excludedTags = Arrays.asList(excludedValue.split(","));

        Iterator<CalendarEvent> it = events.iterator();
        while (it.hasNext()) {
            CalendarEvent c = it.next();
            String[] tags = c.getTag().split(",");
            for (String s : tags) {
                if (s.length() > 0 && excludedTags.contains(s)) {
                    it.remove();
                    break;
                }
            }
        }
    }

    /**
     * Walks the month a day at a time from the 1st at midnight. On a Sunday it first adds a span
     * item, then moves every remaining event keyed before the next day's midnight into monthItems,
     * so each day's events follow its span. Events keyed after the month stay in events and are
     * not returned.
     */
    private void collectMonthEntries() {
        Calendar cal = Calendar.getInstance();
        cal.set(year, month, 1, 0, 0, 0);
        cal.set(Calendar.MILLISECOND, 0);

        monthItems.add(CalendarType.createMonth(cal));

        while (cal.get(Calendar.MONTH) == month) {
            if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                monthItems.add(CalendarType.createSpan(cal));
            }

            cal.add(Calendar.DAY_OF_MONTH, 1);

            Iterator<CalendarEvent> it = events.iterator();
            while (it.hasNext()) {
                CalendarEvent c = it.next();
                if (c.getKey() < cal.getTimeInMillis()) {
                    monthItems.add(c);
                    it.remove();
                }
            }
        }
    }

    /**
     * Events parsed from eventsJson are also saved through saveMonthEvents; an empty string makes
     * this behave like loadForDay.
     */
    public static void loadFromJson(CalendarCallback callback, CalendarDay day, String eventsJson, boolean scrollToSelected) {
        new CalendarTask(callback, day, eventsJson, scrollToSelected).execute();
    }

    public static void loadForDay(CalendarCallback callback, CalendarDay day, boolean scrollToSelected) {
        new CalendarTask(callback, day, "", scrollToSelected).execute();
    }

    /**
     * An empty eventsJson loads through loadMonthEvents for day; otherwise the JSON is parsed.
     */
    private List loadEvents() {
        List renderedEvents;

        if (TextUtils.isEmpty(eventsJson)) {
            renderedEvents = CalendarEvent.loadMonthEvents(day);
        } else {
            renderedEvents = CalendarEvent.parseList(eventsJson);
        }

        return renderedEvents;
    }

    private CalendarTask(CalendarCallback callback, CalendarDay day, boolean scrollToSelected) {
        this.callback = callback;
        this.scrollToSelected = scrollToSelected;

        setDay(day);
    }

    /**
     * month is compared directly with Calendar.MONTH later, so CalendarDay must use the same month
     * numbering.
     */
    private void setDay(CalendarDay day) {
        this.day = day;

        this.year = day.getYear();
        this.month = day.getMonth();
    }

    @Override
    protected List<Object> doInBackground(Void... params) {
        List monthEvents = loadEvents();

        // A non-empty eventsJson means the events came from the server, so they go through
        // CalendarEvent.saveMonthEvents first.
        addEventsForMonth(monthEvents, eventsJson.length() > 0);

        CalendarEvent.CalendarSorter.sort(events);

        if (Setting.isTagFilterEnabled()) {
            removeExcludedTags();
        }

        // Runs after the tag filter, so excluded events leave no marker.
        partitionEvents();

        collectMonthEntries();

        return monthItems;
    }

    @Override
    protected void onPostExecute(List<Object> monthEvents) {
        // Runs on the main thread; marker days are delivered before the built items.
        callback.onEventsChanged(holidayDays, workdayDays, eventDays);
        callback.onMonthItemsBuilt(day, monthEvents, scrollToSelected);
    }

}
