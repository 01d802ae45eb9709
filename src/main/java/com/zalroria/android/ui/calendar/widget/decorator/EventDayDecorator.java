/*
 * Puts a small dot under calendar days that have events: the calendar asks shouldDecorate for each
 * day, and days found in the set get a DotSpan from decorate.
 */
package com.zalroria.android.ui.calendar.widget.decorator;

import com.zalroria.android.utils.ResUtil;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import java.util.HashSet;
import java.util.List;

public class EventDayDecorator
        implements DayViewDecorator {

    private HashSet eventDays = new HashSet();

    @Override
    public void decorate(DayViewFacade dayViewFacade) {
        // The dot radius is 2 dp converted to pixels, so the dot keeps its size across screen
        // densities.
        dayViewFacade.addSpan(new DotSpan(ResUtil.dpToPx(2), 0xFF0091EA));
    }

    @Override
    public boolean shouldDecorate(CalendarDay calendarDay) {
        return eventDays != null && eventDays.contains(calendarDay);
    }

    public void addEventDays(List eventDays) {
        this.eventDays.addAll(eventDays);
    }
}
