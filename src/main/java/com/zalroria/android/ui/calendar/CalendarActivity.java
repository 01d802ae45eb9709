/*
 * Shows a month calendar above a scrolling list of months and their events, and keeps the two in
 * step. Months are requested through ScrollListener, which is built with this activity as its
 * callback. The month handlers add a month to CalendarAdapter and fetch that month's events from
 * the server through loadMonthEvents. The reply goes to CalendarTask.loadFromJson, and built month
 * items and event-day lists come back through onMonthItemsBuilt and onEventsChanged. On start a
 * share request runs first, and the first three months are requested once it succeeds or fails; a
 * successful return from a child screen rebuilds the list from the selected month.
 */
package com.zalroria.android.ui.calendar;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.calendar.adapter.CalendarAdapter;
import com.zalroria.android.ui.calendar.impl.CalendarCallback;
import com.zalroria.android.ui.calendar.model.CalendarEvent;
import com.zalroria.android.ui.calendar.model.CalendarType;
import com.zalroria.android.ui.calendar.task.CalendarTask;
import com.zalroria.android.ui.calendar.widget.AppBarStateListener;
import com.zalroria.android.ui.calendar.widget.ScrollListener;
import com.zalroria.android.ui.calendar.widget.decorator.EventDayDecorator;
import com.zalroria.android.ui.calendar.widget.decorator.HolidaysDecorator;
import com.zalroria.android.ui.calendar.widget.decorator.WorkdaysDecorator;
import com.zalroria.android.ui.home.HomeBadger;
import com.zalroria.android.utils.DateTime;
import com.zalroria.android.utils.ResUtil;
import com.github.androidprogresslayout.ProgressLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.prolificinteractive.materialcalendarview.format.ArrayWeekDayFormatter;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarActivity extends BaseActivity implements AppBarStateListener.Callback, OnDateSelectedListener,
        OnMonthChangedListener, CalendarCallback {

    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    @BindView(R.id.calendarView)
    MaterialCalendarView mCalendarView;
    @BindView(androidx.media.R.id.title)
    TextView mTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.appBar)
    AppBarLayout mAppBarLayout;

    /**
     * Mirrors the app bar state reported to onStateChanged, and onToolbar reads it to pick expand
     * or collapse; it is false until the first state change.
     */
    private boolean expanded;
    private CalendarAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Replaced by a new instance in onActivityResult; loadMonths and onMonthChanged request months
     * through whichever instance is current.
     */
    private ScrollListener scrollListener;
    /**
     * Kept in fields so onEventsChanged can pass new day lists to the decorators attached in
     * setupCalendarView.
     */
    private HolidaysDecorator holidaysDecorator;
    private WorkdaysDecorator workdaysDecorator;
    private EventDayDecorator eventDecorator;

    /**
     * The date and flag are captured per request, so overlapping requests for different months
     * each hand their reply to their own month.
     */
    private AsyncTaskRunnerCallback createEventCallback(CalendarDay date, boolean scrollToSelected) {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onSuccess(String result) {
                // The date and scroll flag captured here are passed along with the server
                // result.
                CalendarTask.loadFromJson(CalendarActivity.this, date, result, scrollToSelected);
            }
        };
    }

    /**
     * Both outcomes of the share request call loadMonths, so the list is filled even when sharing
     * fails.
     */
    private AsyncTaskRunnerCallback createShareCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String error) {
                loadMonths();
            }

            @Override
            public void onSuccess(String result) {
                loadMonths();
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calendar;
    }

    @Override
    protected void initViews() {
        // The loading view stays until onMonthItemsBuilt shows content. setupRecyclerView must run
        // before shareCalendar, because the share callback calls loadMonths, which uses
        // scrollListener.
        mProgressLayout.showLoading();
        setupRecyclerView();
        setupCalendarView();
        shareCalendar();
    }

    @Override
    protected Integer getMenuId() {
        return R.menu.menu_calendar;
    }

    @Override
    protected void prepareMenu(final Menu menu) {
        MenuItem item = menu.findItem(R.id.action_pending);
        View icon = item.getActionView().findViewById(androidx.media.R.id.icon);
        // The badge shows only while the calendar count is above zero, and the count is read again
        // each time the menu is prepared.
        item.getActionView().findViewById(R.id.badge).setVisibility(
                HomeBadger.getCalendarCount() > 0 ? View.VISIBLE : View.GONE);
        icon.setOnClickListener(this::openPending);
    }

    @Override
    protected void initListeners() {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateListener(this));
        // Dereferences adapter, so it needs setupRecyclerView to have run first.
        adapter.setOnItemClickListener(this::openEvent);
    }

    @Override
    protected void onMenuItemSelected(int menuItemId) {
        // Every menu item lands here. Before settings opens, the calendar selection moves to the
        // date of the first visible list row: a CalendarEvent gives its key and a CalendarType its
        // time. Any other row, or no visible row, leaves time at 0 and the selection unchanged.
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        if (firstItem != RecyclerView.NO_POSITION) {
            Object item = adapter.getItem(firstItem);
            long time = 0;
            if (item instanceof CalendarEvent) {
                time = ((CalendarEvent) item).getKey();
            } else if (item instanceof CalendarType) {
                time = ((CalendarType) item).getTime();
            }
            if (time > 0) {
                mCalendarView.setSelectedDate(CalendarDay.from(new Date(time)));
            }
        }
        CalendarSettingActivity.start(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Events for the selected month are reloaded every time the screen comes back, without
        // scrolling to the selected date.
        loadMonthEvents(mCalendarView.getSelectedDate(), false);
    }

    @Override
    public void onStateChanged(AppBarLayout appBar, AppBarStateListener.State state) {
        // Only the fully collapsed and fully expanded states change anything. Nested list
        // scrolling is on only while expanded, and the title's end drawable switches between the
        // drop-down and drop-up icons.
        if (state == AppBarStateListener.State.COLLAPSED) {
            mTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_drop_down, 0);
            mRecyclerView.setNestedScrollingEnabled(false);
            setExpanded(false);
        } else if (state == AppBarStateListener.State.EXPANDED) {
            mTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_drop_up, 0);
            mRecyclerView.setNestedScrollingEnabled(true);
            setExpanded(true);
        }
    }

    @OnClick(R.id.toolbar)
    public void onToolbar() {
        // Toggles with animation based on the cached state, then pages the calendar back to the
        // month of the selected date.
        mAppBarLayout.setExpanded(!isExpanded(), true);
        mCalendarView.setCurrentDate(mCalendarView.getSelectedDate());
    }

    @OnClick(androidx.appcompat.R.id.add)
    public void onAdd() {
        // The new event's default time comes from the selected day's millis.
        CalendarEvent event = CalendarEvent.newDefault(mCalendarView.getSelectedDate().getDate().getTime());
        CalendarEditActivity.startForEvent(this, event, R.string.app_calendar_add);
    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        // The direction comes from comparing the new month's time with the selected date: a later
        // time requests the next month, and anything else, equal included, requests the previous
        // one. With the 15th selected, paging forward gives a later time and paging back an
        // earlier one.
        long current = mCalendarView.getSelectedDate().getCalendar().getTimeInMillis();
        long time = date.getCalendar().getTimeInMillis();
        if (time > current) { // next month
            scrollListener.requestNextMonth(time, true);
        } else { // previous month
            scrollListener.requestPreviousMonth(time, true);
        }
        // selectDate updates the title and selection first, so scrollToSelectedDate then looks up
        // the new date.
        selectDate(date);
        scrollToSelectedDate();
    }

    @Override
    public void onVisibleMonthChanged(final long key) {
        // Turns the list's visible month key into a day, then updates the title and selection and
        // reloads that month's events without scrolling.
        CalendarDay date = CalendarDay.from(new Date(key));
        date.getCalendar().set(Calendar.DATE, 1);
        selectDate(date);
        loadMonthEvents(date, false);
    }

    @Override
    public void onMonthItemsBuilt(CalendarDay date, List events, boolean scrollToSelected) {
        // The adapter swaps that month's rows, and the list scrolls only for requests that asked
        // for it.
        mProgressLayout.showContent();
        adapter.replaceMonthItems(date, events);
        if (scrollToSelected) {
            scrollToSelectedDate();
        }
    }

    @Override
    public void onEventsChanged(List holidays, List workdays, List events) {
        holidaysDecorator.addHolidays(holidays);
        workdaysDecorator.addWorkdays(workdays);
        eventDecorator.addEventDays(events);
        // Without invalidateDecorators the calendar would keep drawing its days with the old
        // decorations.
        mCalendarView.invalidateDecorators();
    }

    /**
     * The two month requests differ only in the flag passed to addMonth. Both reload the day and
     * then the whole month.
     */
    @Override
    public void onNextMonthRequested(CalendarDay date, boolean scrollToSelected) {
        adapter.addMonth(date, 0);
        CalendarTask.loadForDay(this, date, scrollToSelected);
        loadMonthEvents(date, scrollToSelected);
    }

    @Override
    public void onPreviousMonthRequested(CalendarDay date, boolean scrollToSelected) {
        adapter.addMonth(date, 1);
        CalendarTask.loadForDay(this, date, scrollToSelected);
        loadMonthEvents(date, scrollToSelected);
    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        // A tapped date only scrolls the list; no events are reloaded here.
        scrollToSelectedDate();
    }

    private boolean isExpanded() {
        return expanded;
    }

    private void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    private void setupRecyclerView() {
        adapter = new CalendarAdapter();
        layoutManager = new LinearLayoutManager(this);
        scrollListener = new ScrollListener(this);
        mRecyclerView.addOnScrollListener(scrollListener);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
    }

    private void setupCalendarView() {
        // The built-in top bar is hidden because the month is shown in the toolbar title, which
        // initTitle and selectDate set.
        mCalendarView.setTileHeightDp(35);
        mCalendarView.setTopbarVisible(false);
        mCalendarView.setDynamicHeightEnabled(true);
        mCalendarView.setSelectionColor(0xFF0091EA);
        mCalendarView.setShowOtherDates(MaterialCalendarView.SHOW_NONE);
        mCalendarView.setTileWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mCalendarView.setDateTextAppearance(android.R.attr.textAppearanceMedium);
        mCalendarView.setWeekDayFormatter(new ArrayWeekDayFormatter(getResources().getTextArray(
                R.array.custom_weekdays)));
        // The selection starts at today before the listeners attach, because onResume, onAdd and
        // scrollToSelectedDate read getSelectedDate.
        mCalendarView.setSelectedDate(Calendar.getInstance());
        mCalendarView.setOnDateChangedListener(this);
        mCalendarView.setOnMonthChangedListener(this);
        holidaysDecorator = new HolidaysDecorator();
        mCalendarView.addDecorator(holidaysDecorator);
        workdaysDecorator = new WorkdaysDecorator();
        mCalendarView.addDecorator(workdaysDecorator);
        eventDecorator = new EventDayDecorator();
        mCalendarView.addDecorator(eventDecorator);
    }

    private void openEvent(CalendarEvent event) {
        CalendarContentActivity.startWithEvent(this, event);
    }

    private void openEventAfterResult(CalendarEvent event) {
        CalendarContentActivity.startWithEvent(this, event);
    }

    private void openPending(View view) {
        CalendarPendingActivity.start(this);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // The initial title is the current month in the resource's format, and selectDate replaces
        // it as months change.
        setTitle(DateTime.formatNow(ResUtil.getString(R.string.calendar_format_month)));
    }

    private void loadMonths() {
        // Requests the current month and the next two, one calendar month apart, and only the
        // first request scrolls. Calendar.add clamps the day, so starting on January 31 the second
        // request lands on the last day of February.
        Calendar c = Calendar.getInstance();
        scrollListener.requestNextMonth(c.getTimeInMillis(), true);
        c.add(Calendar.MONTH, 1);
        scrollListener.requestNextMonth(c.getTimeInMillis(), false);
        c.add(Calendar.MONTH, 1);
        scrollListener.requestNextMonth(c.getTimeInMillis(), false);
    }

    private void loadMonthEvents(CalendarDay date, boolean scrollToSelected) {
        Calendar c = Calendar.getInstance();
        // Both bounds are formatted with day 01, so the request spans the date's whole month. Any
        // day in March gives startDate .../03/01 and endDate .../04/01, and December rolls into
        // January of the next year through Calendar.add.
        c.setTimeInMillis(date.getDate().getTime());
        long first = c.getTimeInMillis();
        c.add(Calendar.MONTH, 1);
        long last = c.getTimeInMillis();
        CloudInstruction inst = new CloudInstruction();
        inst.addParam("startDate", DateTime.formatMillis(first, "yyyy/MM/01"));
        inst.addParam("endDate", DateTime.formatMillis(last, "yyyy/MM/01"));
        inst.setCallback(createEventCallback(date, scrollToSelected));
        Cloud.getInstance().request("calModeApp.do", inst);
    }

    private void shareCalendar() {
        CloudInstruction inst = new CloudInstruction();
        inst.setCallback(createShareCallback());
        // The share request carries no parameters; its reply is used only to trigger loadMonths.
        Cloud.getInstance().request("calShare.do", inst);
    }

    private void scrollToPosition(final int position) {
        // Offset 0 places the row at the top of the list.
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    private void scrollToSelectedDate() {
        long time = mCalendarView.getSelectedDate().getDate().getTime();
        // NO_POSITION means the selected day has no row in the loaded months, so nothing scrolls.
        // The scroll is posted to the view's queue so it runs after the current work, such as an
        // adapter update, has finished.
        int position = adapter.getPositionForTime(time);
        if (position != RecyclerView.NO_POSITION) {
            mRecyclerView.post(() -> scrollToPosition(position));
        }
    }

    private void selectDate(CalendarDay date) {
        setTitle(CalendarUtil.formatMonthOrYear(date.getDate().getTime()));
        // Inside the current month today is selected rather than the passed day, so paging back to
        // this month lands on today; any other month selects the passed day.
        boolean currentYear = Calendar.getInstance().get(Calendar.YEAR) == date.getCalendar().get(Calendar.YEAR);
        boolean currentMonth = Calendar.getInstance().get(Calendar.MONTH) == date.getCalendar().get(Calendar.MONTH);
        if (currentYear && currentMonth) {
            mCalendarView.setSelectedDate(Calendar.getInstance());
        } else {
            mCalendarView.setSelectedDate(date);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return rebuilds the list. The request code is not checked, so success
        // from any child screen counts.
        if (resultCode != RESULT_OK) {
            return;
        }

        CalendarDay date = mCalendarView.getSelectedDate();
        // Falls back to today when the calendar has no selection.
        if (date == null) {
            date = CalendarDay.from(Calendar.getInstance());
        }

        // A new adapter and a new scroll listener drop every loaded month. Clearing the scroll
        // listeners keeps the old listener from reacting to scrolls on the new list, while the
        // layout manager is reused.
        adapter = new CalendarAdapter();
        mRecyclerView.setAdapter(adapter);

        scrollListener = new ScrollListener(this);
        mRecyclerView.clearOnScrollListeners();
        mRecyclerView.addOnScrollListener(scrollListener);
        adapter.setOnItemClickListener(this::openEventAfterResult);

        // The selected month and the one after it are requested again, and only the first scrolls.
        // The clone lets add move a month forward without touching the selection's calendar.
        mProgressLayout.showLoading();
        long selectedMonth = date.getDate().getTime();
        scrollListener.requestNextMonth(selectedMonth, true);
        Calendar cal = (Calendar) date.getCalendar().clone();
        cal.add(Calendar.MONTH, 1);
        scrollListener.requestNextMonth(cal.getTimeInMillis(), false);

        // This rebuilds the menu, so prepareMenu runs again and the pending badge reflects the
        // current count.
        invalidateOptionsMenu();
    }

}
