/*
 * Colors the date text of holiday days: shouldDecorate looks each day up in the set, and matching
 * days get the foreground span from decorate.
 */
package com.zalroria.android.ui.calendar.widget.decorator;

import android.text.style.ForegroundColorSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.HashSet;
import java.util.List;

public class HolidaysDecorator
        implements DayViewDecorator {

    private HashSet holidays = new HashSet();

    @Override
    public void decorate(DayViewFacade dayViewFacade) {
        dayViewFacade.addSpan(new ForegroundColorSpan(0xFFF44336));
    }

    @Override
    public boolean shouldDecorate(CalendarDay calendarDay) {
        return holidays != null && holidays.contains(calendarDay);
    }

    public void addHolidays(List holidays) {
        // Adds without clearing, so repeated calls accumulate holidays, and duplicates collapse
        // through CalendarDay equality.
        this.holidays.addAll(holidays);
    }
}
