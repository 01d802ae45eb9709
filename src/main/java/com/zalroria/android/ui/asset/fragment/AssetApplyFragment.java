/*
 * Collects an asset name and a start and end date and passes them to
 * AssetContentActivity.startManager for the user booking query. Both dates start as today in
 * yyyy/MM/dd form; tapping either opens a date picker seeded from that field's text, and the query
 * sends the dates with the slashes removed.
 */
package com.zalroria.android.ui.asset.fragment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.asset.AssetContentActivity;
import com.zalroria.android.ui.base.BaseFragment;
import com.zalroria.android.utils.DateTime;

import java.util.Calendar;

public class AssetApplyFragment extends BaseFragment {

    @BindView(R.id.name) EditText mName;
    @BindView(androidx.legacy.v4.R.id.start) TextView mStart;
    @BindView(androidx.legacy.v4.R.id.end) TextView mEnd;

    /**
     * Shared by both date fields; it is reset from the tapped field's text before each picker
     * opens, so one field's choice does not carry into the other.
     */
    private Calendar calendar;

    /**
     * Turns yyyy/MM/dd text into the yyyyMMdd form sent with the query.
     */
    private String getDateText(TextView textView) {
        return textView.getText().toString().replace("/", "");
    }

    private void updateDate(final TextView view, DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based as DatePickerDialog reports it, which matches Calendar.set.
        calendar.set(year, monthOfYear, dayOfMonth);
        view.setText(DateTime.formatCalendar(calendar, "yyyy/MM/dd"));
    }

    public static AssetApplyFragment newInstance() {
        return new AssetApplyFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_asset_apply;
    }

    @Override
    protected void initViews() {
        calendar = Calendar.getInstance();
        mStart.setText(DateTime.formatNow("yyyy/MM/dd"));
        mEnd.setText(DateTime.formatNow("yyyy/MM/dd"));
    }

    @OnClick({androidx.legacy.v4.R.id.start, androidx.legacy.v4.R.id.end})
    public void onDate(TextView view) {
        calendar.setTimeInMillis(DateTime.parseMillis(view.getText().toString(), "yyyy/MM/dd"));
        DatePickerDialog dialog = new DatePickerDialog(getActivity(),
                (datePicker, year, monthOfYear, dayOfMonth) -> updateDate(view, datePicker, year, monthOfYear, dayOfMonth),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    @OnClick(R.id.query)
    public void onQuery() {
        AssetContentActivity.startManager(getActivity(),
                mName.getText().toString(), getDateText(mStart), getDateText(mEnd), "assetBookingQueryUser.do");
    }
}
