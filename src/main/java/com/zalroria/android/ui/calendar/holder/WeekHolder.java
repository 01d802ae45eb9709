/*
 * Shows a week header row, taking its text and its item key from the adapter's CalendarType.
 */
package com.zalroria.android.ui.calendar.holder;

import com.zalroria.android.cmu.R;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalroria.android.ui.calendar.adapter.CalendarAdapter;
import com.zalroria.android.ui.calendar.model.CalendarType;

public class WeekHolder extends BaseHolder {

    @BindView(R.id.week)
    TextView week;

    @Override
    public long getItemKey() {
        // The key is the CalendarType's time value at the current layout position.
        return getAdapter().getTypeAt(getLayoutPosition()).getTime();
    }

    public void setTitle(CalendarType type) {
        week.setText(type.getText());
    }

    public WeekHolder(View itemView, CalendarAdapter adapter) {
        super(itemView, adapter);
    }
}
