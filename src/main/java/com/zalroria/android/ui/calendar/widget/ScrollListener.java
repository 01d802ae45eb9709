/*
 * Drives month loading and month-change reports for a calendar RecyclerView from scroll events.
 * Each onScrolled call records the view, refreshes parallax on attached month holders, finds the
 * first and last visible holders, reports when the first holder's month differs from the last
 * reported one, and, while the list is moving and cannot scroll further up or down, requests the
 * month before the first or after the last holder. loadedMonths makes each month key requested at
 * most once per listener.
 */
package com.zalroria.android.ui.calendar.widget;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalroria.android.ui.calendar.CalendarUtil;
import com.zalroria.android.ui.calendar.holder.BaseHolder;
import com.zalroria.android.ui.calendar.holder.MonthHolder;
import com.zalroria.android.ui.calendar.impl.CalendarCallback;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;

public class ScrollListener extends RecyclerView.OnScrollListener {

    private RecyclerView recyclerView;

    private CalendarCallback callback;

    private BaseHolder firstHolder;
    private BaseHolder lastHolder;

    /**
     * Starts at the current time's month, so scrolling within it reports no change.
     */
    private String currentMonthKey = CalendarUtil.formatMonthOrYear(System.currentTimeMillis());

    private HashSet loadedMonths = new HashSet();

    /**
     * Example: a last key on Jan 31 plus one month gives Feb 28 or 29, as Calendar clamps the day.
     */
    private void loadNextMonth() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(lastHolder.getItemKey());
        cal.add(Calendar.MONTH, 1);

        requestNextMonth(cal.getTimeInMillis(), false);
    }

    private RecyclerView getRecyclerView() {
        return recyclerView;
    }

    private String getCurrentMonthKey() {
        return currentMonthKey;
    }

    private void updateVisibleHolders() {
        int firstPos = ((LinearLayoutManager)getRecyclerView().getLayoutManager()).findFirstVisibleItemPosition();
        int lastPos = ((LinearLayoutManager)getRecyclerView().getLayoutManager()).findLastVisibleItemPosition();

        firstHolder = (BaseHolder)getRecyclerView().findViewHolderForLayoutPosition(firstPos);
        lastHolder = (BaseHolder)getRecyclerView().findViewHolderForLayoutPosition(lastPos);
    }

    private void refreshMonthHolders() {
        // Calls updateParallax on every attached month holder on each scroll event.
        for (int i = 0; i < getRecyclerView().getChildCount(); i++) {
            BaseHolder holder = (BaseHolder)getRecyclerView().getChildViewHolder(getRecyclerView().getChildAt(i));
            if (!(holder instanceof MonthHolder)) {
                continue;
            }

            ((MonthHolder)holder).updateParallax();
        }
    }

    private void checkScrollEnd() {
        if (getRecyclerView().getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }

        // The top end is checked first, so at most one month is requested per scroll event.
        if (!getRecyclerView().canScrollVertically(-1)) {
            loadPreviousMonth();
        } else if (!getRecyclerView().canScrollVertically(1)) {
            loadNextMonth();
        }
    }

    private void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    private void checkMonthChange() {
        // Returning when idle means onScrolled calls made without active scrolling report nothing.
        if (getRecyclerView().getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }

        String key = CalendarUtil.formatMonthOrYear(firstHolder.getItemKey());
        if (key.equals(getCurrentMonthKey())) {
            return;
        }

        callback.onVisibleMonthChanged(firstHolder.getItemKey());

        setCurrentMonthKey(key);
    }

    private void setCurrentMonthKey(String currentMonthKey) {
        this.currentMonthKey = currentMonthKey;
    }

    private void loadPreviousMonth() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(firstHolder.getItemKey());
        cal.add(Calendar.MONTH, -1);

        requestPreviousMonth(cal.getTimeInMillis(), false);
    }

    public void requestNextMonth(long when, boolean scrollToSelected) {
        String key = CalendarUtil.formatMonthOrYear(when);
        // HashSet.add returns false for a key already present, and both directions share the set,
        // so a month is requested once whichever side asks first.
        if (loadedMonths.add(key)) {
            callback.onNextMonthRequested(CalendarDay.from(new Date(when)), scrollToSelected);
        }
    }

    public void requestPreviousMonth(long when, boolean scrollToSelected) {
        String key = CalendarUtil.formatMonthOrYear(when);
        if (loadedMonths.add(key)) {
            callback.onPreviousMonthRequested(CalendarDay.from(new Date(when)), scrollToSelected);
        }
    }

    public ScrollListener(CalendarCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        setRecyclerView(recyclerView);

        refreshMonthHolders();

        // Holders are refreshed before the two checks, which read firstHolder and lastHolder.
        updateVisibleHolders();

        checkMonthChange();

        checkScrollEnd();
    }

}
