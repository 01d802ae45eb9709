/*
 * Binds a CalendarAlertAdapter row holder's text, icon and remove views from its inflated row, and
 * clears them again on unbind under ButterKnife's Unbinder contract.
 */
package com.zalroria.android.ui.calendar.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.calendar.holder.EventHolder;
import com.zalroria.android.ui.calendar.holder.MonthHolder;
import com.zalroria.android.ui.calendar.holder.WeekHolder;
import com.zalroria.android.ui.calendar.model.CalendarEvent;
import com.zalroria.android.ui.calendar.model.CalendarType;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives event taps. It must be set before onEventClick runs, because that method uses it
     * without a null check.
     */
    private OnItemClickListener listener;
    /**
     * Raw list mixing CalendarType and CalendarEvent objects. Its indexes are adapter positions,
     * so each casting accessor assumes the caller already knows the item's class.
     */
    private List items = new ArrayList();

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces everything after the month's entry, up to the next month entry, with the given list
     * minus its first element.
     */
    public void replaceMonthItems(CalendarDay day, List items) {
        // Snapshot of the month's current rows, used only for its size to know how many positions
        // to clear.
        List rawItems = new ArrayList();
        addMonthItems(day, rawItems);
        // Removes only the positions collected above, leaving equal items elsewhere in the list.
        int start = indexAfterMonth(day);
        this.items.subList(start, start + rawItems.size()).clear();
        // Drops the first element of the caller's list, so that list is changed in place and must
        // not be empty.
        items.remove(0);
        // With no entry for the month, indexAfterMonth gives 0 and the items go to the list head.
        this.items.addAll(indexAfterMonth(day), items);
        notifyDataSetChanged();
    }

    public void addMonth(CalendarDay month, int position) {
        Calendar calendar = Calendar.getInstance();
        // Epoch millis are set first so the time-of-day fields are fixed rather than taken from
        // the current clock; only year, month and day 1 are set after.
        calendar.setTimeInMillis(0);
        calendar.set(month.getYear(), month.getMonth(), 1);
        CalendarType type = CalendarType.createMonth(calendar);
        // A month already in the list is not added twice; the check relies on CalendarType
        // equality.
        if (items.contains(type)) {
            return;
        }
        List monthRawItems = new ArrayList();
        monthRawItems.add(type);
        addMonthDays(calendar, monthRawItems);
        // Any position other than the two insertItems handles leaves the list unchanged and the
        // built block unused.
        insertItems(position, monthRawItems);
    }

    /**
     * Throws ClassCastException if the item at position is a CalendarType; getItemViewType tells
     * which accessor applies.
     */
    public CalendarEvent getEventAt(int position) {
        return (CalendarEvent) items.get(position);
    }

    /**
     * Returns an event whose key equals startTime first, then a span holding the time, then the
     * month entry, or -1.
     */
    public int getPositionForTime(long startTime) {
        int position = findEventPosition(startTime);
        if (position == -1) {
            position = findDayPosition(startTime);
        }
        return position;
    }

    public CalendarType getTypeAt(int position) {
        return (CalendarType) items.get(position);
    }

    /**
     * Entry point for the holders, each of which is constructed with this adapter; forwards
     * straight to the listener.
     */
    public void onEventClick(CalendarEvent event) {
        listener.onEventClick(event);
    }


    private void addMonthItems(CalendarDay day, List outItems) {
        // Starts just after the month's entry (index 0 if the month is absent) and stops at the
        // next month entry or the end.
        for (int i = indexAfterMonth(day); i < items.size(); i++) {
            if (isMonthItemAt(i)) {
                break;
            } else {
                outItems.add(items.get(i));
            }
        }
    }

    // 0 appends the items, 1 prepends them
    private void insertItems(int pos, List items) {
        switch (pos) {
            case 0: {
                // The old size is the first new position, e.g. 40 existing rows and a 5-row block
                // notify positions 40 to 44.
                int count = this.items.size();
                this.items.addAll(items);
                notifyItemRangeInserted(count, items.size());
                break;
            }
            case 1: {
                this.items.addAll(0, items);
                notifyItemRangeInserted(0, items.size());
                break;
            }
            default:
                break;
        }
    }

    // Adds a span entry for every Sunday of the calendar's current month
    private void addMonthDays(Calendar calendar, List outItems) {
        // Steps a day at a time until the first Sunday, then a week at a time, and stops on
        // leaving the month, so calendar ends in the following month. For a month whose 1st is a
        // Wednesday, days 1 to 4 are skipped and spans are added for the 5th, 12th, 19th and 26th.
        int month = calendar.get(Calendar.MONTH);
        while (calendar.get(Calendar.MONTH) == month) {
            boolean sunday = calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
            if (sunday) {
                outItems.add(CalendarType.createSpan(calendar));
            }
            int dayUnit = sunday ? 7 : 1;
            calendar.add(Calendar.DATE, dayUnit);
        }
    }

    private int findDayPosition(long time) {
        // Used only for the month fallback below; span ranges are checked against the raw time.
        CalendarDay day = CalendarDay.from(new Date(time));
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            // Scans from the top, so the first span whose range holds the time wins.
            if (item instanceof CalendarType && ((CalendarType) item).isSpan() && ((CalendarType) item).isInRange(time)) {
                return i;
            }
        }
        return items.indexOf(CalendarType.fromCalendarDay(day));
    }

    private int findEventPosition(long key) {
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            // The instanceof test comes first so getEventAt's cast never sees a CalendarType; keys
            // are compared as long values.
            if (item instanceof CalendarEvent && getEventAt(i).getKey() == key) {
                return i;
            }
        }
        return -1;
    }

    private int indexAfterMonth(CalendarDay day) {
        // indexOf gives -1 when the entry is absent, so the result is 0 rather than a negative
        // index.
        return items.indexOf(CalendarType.fromCalendarDay(day)) + 1;
    }

    private boolean isMonthItemAt(int pos) {
        Object item = items.get(pos);
        return item instanceof CalendarType && getTypeAt(pos).isMonth();
    }

    /**
     * Unlike getEventAt and getTypeAt, returns null for an out-of-range position instead of
     * throwing.
     */
    public Object getItem(int position) {
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Events get 3, which onCreateViewHolder and onBindViewHolder handle in their default
        // case.
        return items.get(position) instanceof CalendarType ? getTypeAt(position).getType() : 3;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 1:
                ((MonthHolder) viewHolder).bind(getTypeAt(position));
                break;
            case 2:
                ((WeekHolder) viewHolder).setTitle(getTypeAt(position));
                break;
            default:
                // The event holder also receives the item just above it, which may be of any
                // class, or null for the first row.
                Object preItem = position == 0 ? null : items.get(position - 1);
                ((EventHolder) viewHolder).bind(getEventAt(position), preItem);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                // Each holder is given this adapter along with its inflated row.
                return new MonthHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_calendar_month, parent, false), this);
            case 2:
                return new WeekHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_calendar_week, parent, false), this);
            default:
                return new EventHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_calendar_event, parent, false), this);
        }
    }

    public interface OnItemClickListener {

        void onEventClick(CalendarEvent event);
    }
}
