/*
 * Paints the date text of workdays black with the same lookup: shouldDecorate checks set
 * membership and decorate applies the span.
 */
package com.zalroria.android.ui.calendar.widget.decorator;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.HashSet;
import java.util.List;

public class WorkdaysDecorator
        implements DayViewDecorator {

    private HashSet workdays = new HashSet();

    @Override
    public void decorate(DayViewFacade dayViewFacade) {
        dayViewFacade.addSpan(new ForegroundColorSpan(Color.BLACK));
    }

    @Override
    public boolean shouldDecorate(CalendarDay calendarDay) {
        return workdays != null && workdays.contains(calendarDay);
    }

    public void addWorkdays(List workdays) {
        // Merges into the set, and nothing here removes a day, so a day once added keeps the black
        // text.
        this.workdays.addAll(workdays);
    }
}
