/*
 * Shows one calendar event row: a weekday and day header, title, time and creator text, colours,
 * background and a height picked by event kind. The header hides when the previous item falls on
 * the same day of month. Taps reach the adapter only for ordinary events.
 */
package com.zalroria.android.ui.calendar.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.calendar.adapter.CalendarAdapter;
import com.zalroria.android.ui.calendar.model.CalendarEvent;

public class EventHolder extends BaseHolder implements View.OnClickListener {

    @BindView(R.id.weekday)
    ViewGroup weekday;
    @BindView(R.id.week)
    TextView week;
    @BindView(R.id.day)
    TextView day;

    @BindView(R.id.event)
    ViewGroup event;
    @BindView(androidx.media.R.id.title)
    TextView title;
    @BindView(androidx.media.R.id.info)
    TableRow info;
    @BindView(androidx.media.R.id.time)
    TextView time;
    @BindView(R.id.owner)
    TextView owner;

    @Override
    public long getItemKey() {
        // The key comes from the adapter's event at the current layout position, not from a value
        // saved at bind time.
        return getAdapter().getEventAt(getLayoutPosition()).getKey();
    }

    /**
     * Hides the header when previousItem is an event on the same day of month. Any other previousItem, null
     * included, shows it. INVISIBLE keeps the header's space so rows stay aligned.
     */
    private int getDayHeaderVisibility(CalendarEvent event, Object previousItem) {
        if (previousItem instanceof CalendarEvent && ((CalendarEvent) previousItem).getDayOfMonth().equals(event.getDayOfMonth())) {
            return View.INVISIBLE;
        } else {
            return View.VISIBLE;
        }
    }

    /**
     * Every view is set on each call, so a recycled holder keeps nothing from its last event.
     */
    public void bind(CalendarEvent event, Object previousItem) {
        week.setText(event.getWeekday());
        day.setText(event.getDayOfMonth());

        title.setText(event.getDisplayTitle());
        time.setText(event.getTimeLabel());
        owner.setText(event.getCreatedByText());

        title.setTextColor(event.getTextColor());
        time.setTextColor(event.getTextColor());
        owner.setTextColor(event.getTextColor());
        info.setVisibility(event.getVisibility());
        this.event.setBackground(event.getBackgroundDrawable());
        weekday.setVisibility(getDayHeaderVisibility(event, previousItem));

        ViewGroup.LayoutParams params = this.event.getLayoutParams();
        // Holiday and not-holiday events get the fixed x56 dimension in pixels, and others wrap
        // their content. Both branches assign a height, so a reused holder never keeps a stale
        // one.
        params.height = (event.isHolidayEvent() || event.isNotHoliday())
                ? this.event.getContext().getResources().getDimensionPixelSize(R.dimen.x56) : ViewGroup.LayoutParams.WRAP_CONTENT;
        this.event.setLayoutParams(params);
    }

    public EventHolder(View itemView, CalendarAdapter adapter) {
        super(itemView, adapter);
        // Runs after super, whose ButterKnife bind has already filled the event field.
        event.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        CalendarEvent event = getAdapter().getEventAt(getLayoutPosition());
        // Taps are ignored when isPrivateOfOther, isHolidayEvent or isNotHoliday holds; any other
        // tap is forwarded to the adapter.
        if (!event.isPrivateOfOther() && !event.isHolidayEvent() && !event.isNotHoliday()) {
            getAdapter().onEventClick(event);
        }
    }
}
