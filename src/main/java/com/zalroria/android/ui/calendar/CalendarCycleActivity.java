package com.zalroria.android.ui.calendar;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.asset.model.AssetBooking;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.calendar.model.CalendarEvent;
import com.zalroria.android.utils.DateTime;
import com.zalroria.android.utils.ResUtil;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * Lets the user choose a repeat cycle and its end date. The choice goes back to the caller only
 * through onBackPressed, as the cycleType and cycleEnd extras.
 */
public class CalendarCycleActivity extends BaseActivity {

    @BindView(R.id.group)
    RadioGroup  mGroup;
    @BindView(R.id.endDate)
    TextView    mEndDate;

    private int     cycleType;
    private long    cycleEnd;

    /**
     * Maps cycleType 1 to 5 onto radio buttons; 0 or any other value checks the none button.
     */
    private void                    checkCycleRadio         () {
        int                         id;
        if (cycleType == 1)         id = R.id.day;
        else if (cycleType == 2)    id = R.id.week;
        else if (cycleType == 3)    id = R.id.two_week;
        else if (cycleType == 4)    id = R.id.month;
        else if (cycleType == 5)    id = R.id.year;
        else                        id = androidx.appcompat.R.id.none;
        mGroup.check(               id                      );
    }
    private long                    getCycleEnd             () {
        return getIntent().         getLongExtra
                                    ("cycleEnd", 0          );
    }
    private long                    getStartTime            () {
        return getIntent().         getLongExtra
                                    ("time", System.
                                    currentTimeMillis()     );
    }
    private int                     getCycleType            () {
        return getIntent().         getIntExtra
                                    ("cycleType", 0         );
    }
    /**
     * The cycle type comes from the checked button's tag, so every button's tag must be an integer
     * string, or parseInt throws.
     */
    private void                    onCycleTypeChecked
                                    (RadioGroup group, int checkId) {
        View                        v;
        v = findViewById(           checkId                 );
        cycleType = Integer.parseInt(v.getTag().toString()  );
        // Passes the current end so switching between repeat types keeps a chosen date; switching
        // to none resets it to 0.
        updateEndDate(                                      cycleEnd);
    }
    /**
     * The Calendar keeps its time of day from cycleEnd; only the date changes. DatePicker months
     * are zero-based, as Calendar.set expects.
     */
    private void                    onDateSet               (Calendar c, DatePicker datePicker, int year, int month, int day) {
        c.set(                      year, month, day        );
        updateEndDate(              c.getTimeInMillis()     );
    }
    /**
     * Both launchers use request code 1001, so the caller cannot tell a booking result from an
     * event result by code alone.
     */
    public static void              startForBooking
                                    (Activity a, AssetBooking ab) {
        Intent                      intent;
        intent = new                Intent                  (a, CalendarCycleActivity.class);
        intent.     putExtra        ("cycleType", ab.p().k());
        intent.     putExtra        ("cycleEnd", ab.p().a() );
        intent.     putExtra        ("time", ab.H()         );
        a.startActivityForResult    (intent, 1001           );
    }
    public static void              startForEvent
                                    (Activity a, CalendarEvent ce) {
        Intent                      intent;
        intent = new                Intent                  (a, CalendarCycleActivity.class);
        intent.     putExtra        ("cycleType", ce.m().k());
        intent.     putExtra        ("cycleEnd", ce.m().a() );
        intent.     putExtra        ("time", ce.J()         );
        a.startActivityForResult    (intent, 1001           );
    }
    /**
     * Type 0 stores no end. Otherwise an unset end of 0 becomes start plus 30 days, e.g. start
     * 1,000 ms gives 1,000 + 2,592,000,000 = 2,592,001,000 ms.
     */
    private void                    updateEndDate
                                    (long endTime) {
        if (cycleType == 0) {
            cycleEnd = 0L;
            mEndDate.setText(
                                    ResUtil.getString(R.string.none));
        } else {
            if (cycleEnd == 0L)     endTime = getStartTime()
                                    + TimeUnit.DAYS.toMillis(30);
            cycleEnd = endTime;
            mEndDate.setText(
                                    DateTime.formatMillis(
                                    endTime, "yyyy/MM/dd"   ));
        }
    }
    /**
     * Opens on the current end date and reuses the same Calendar in onDateSet.
     */
    private void                    showDatePicker
                                    () {
        final Calendar              c;
        c = Calendar.getInstance(   );
        c.setTimeInMillis(          cycleEnd                );
        new DatePickerDialog(this, (dp, year, month, day) ->{
            onDateSet(              c, dp, year, month, day);
        }, c.get(                   Calendar.YEAR),
            c.get(                  Calendar.MONTH),
            c.get(                  Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    protected int                   getLayoutId             () {
        return R.layout.activity_calendar_cycle;
    }
    @Override
    protected void                  initListeners           () {
        mGroup.setOnCheckedChangeListener((group, checkId) ->{
            onCycleTypeChecked(     group, checkId          );
        });
    }
    @Override
    protected void                  initViews               () {
        cycleType = getCycleType(   );
        cycleEnd = getCycleEnd(     );
        checkCycleRadio(            );
        // Called after the radio is checked so the end-date label and default end are set even if
        // no change callback fires.
        updateEndDate(              cycleEnd                );
    }
    @Override
    public void                     onBackPressed           () {
        Intent                      intent;
        intent = new                Intent                  (               );
        intent.     putExtra        ("cycleType", cycleType );
        intent.     putExtra        ("cycleEnd", cycleEnd   );
        setResult(Activity.RESULT_OK, intent                );
        super.onBackPressed(        );
    }
    @OnClick(R.id.cycle)
    public void                     onCycle
                                    () {
        // With no repeat type there is no end date to pick, so the tap does nothing.
        if (this.cycleType > 0)     showDatePicker(         );

    }

}
