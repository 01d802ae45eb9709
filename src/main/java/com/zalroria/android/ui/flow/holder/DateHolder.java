/*
 * Date field whose stored value is epoch milliseconds written as a decimal string, where an empty
 * value means no date. The label shows the formatted date; when the value is empty it shows a
 * prompt, and only if the form is editable. Tapping the label opens a date picker seeded from the
 * stored date or from now, and the chosen date is written back as milliseconds.
 */
package com.zalroria.android.ui.flow.holder;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.android.App;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.flow.adapter.FlowFormAdapter;
import com.zalroria.android.utils.DateTime;

import java.util.Calendar;

public class DateHolder extends BaseHolder {

    @BindView(R.id.date)
    TextView date;

    public DateHolder(View view, FlowFormAdapter adapter) {
        super(view, adapter);
    }

    @Override
    public void updateView() {
        this.date.setText(this.formatDate());
        // A disabled view does not respond to clicks, so read-only forms cannot open the picker.
        this.date.setEnabled(this.isFormEnabled());
    }

    private String formatDate() {
        if (this.form.getColValue().isEmpty()) {
            return this.isFormEnabled() ? "選擇日期" : "";
        } else {
            // A stored value that is not numeric makes Long.valueOf throw NumberFormatException.
            return DateTime.formatMillis(Long.valueOf(
                    this.form.getColValue()), this.form.getDateFormat());
        }
    }

    @OnClick(R.id.date)
    public void onDate() {
        Calendar calendar = Calendar.getInstance();
        // The same calendar is captured by the picker callback, so the time of day from this seed
        // carries over into the saved value.
        calendar.setTimeInMillis(this.getSelectedMillis());

        new DatePickerDialog(App.getForegroundActivity(),
                (view, year, month, day) ->
                        this.onDateSet(calendar, view, year, month, day),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private long getSelectedMillis() {
        return this.form.getColValue().isEmpty()
                ? System.currentTimeMillis()
                : Long.valueOf(this.form.getColValue());
    }

    private void onDateSet(Calendar calendar, DatePicker view, int year, int month, int day) {
        // Only year, month and day change, so a first pick keeps the current clock time.
        // DatePicker and Calendar both count months from zero, so March arrives as 2 and passes
        // through unchanged.
        calendar.set(year, month, day);
        this.form.setColValue(String.valueOf(calendar.getTimeInMillis()));
        this.date.setText(DateTime.formatCalendar(calendar, this.form.getDateFormat()));
    }
}
