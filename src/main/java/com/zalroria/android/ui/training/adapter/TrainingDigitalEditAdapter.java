/*
 * Lists TrainingDigital entries, each with a start and an end timestamp shown as separate date and
 * time texts, and lets the user edit any of the four through Android picker dialogs. A tap goes
 * through a holder method to showDatePicker or showTimePicker. These load the chosen timestamp
 * into the shared calendar and open a dialog seeded from it. The dialog's callback writes the
 * picked fields into that same calendar, and updateDigital stores the result back into the entry,
 * tells the listener and redraws the row. onCreateViewHolder supplies the Context the dialogs use,
 * so it has to run before any picker opens.
 */
package com.zalroria.android.ui.training.adapter;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.training.model.TrainingDigital;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TrainingDigitalEditAdapter
        extends RecyclerView.Adapter<TrainingDigitalEditAdapter.ViewHolder> {
  private List digitals = new ArrayList();
  private OnItemClickListener itemClickListener;
  private Context context;
  /**
   * This one Calendar is shared by every picker. Each show method reloads it from the entry being
   * edited, so the fields a dialog does not change carry over from that entry: the time of day for
   * a date pick, and the date for a time pick.
   */
  private Calendar calendar = Calendar.getInstance();

  /**
   * Only hour and minute are set. The day, seconds and milliseconds stay as showTimePicker loaded
   * them, so picking 14:05 for an entry at 09:30:15 gives 14:05:15 on that same day.
   */
  private void applyTimeOfDay(boolean isStartDate, int position, int hourOfDay, int minute) {
    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
    calendar.set(Calendar.MINUTE, minute);
    updateDigital(isStartDate, position);
  }

  private void showDatePicker(boolean isStartDate, int position) {
    TrainingDigital digit = (TrainingDigital) digitals.get(position);
    // isStartDate picks which of the entry's two timestamps seeds the dialog, and later which one
    // updateDigital overwrites.
    calendar.setTimeInMillis(isStartDate ? digit.getStartTime() : digit.getEndTime());

    // Calendar.MONTH is zero-based, as DatePickerDialog expects and returns, so the month passes
    // through with no offset.
    new DatePickerDialog(
            context,
            (view, year, month, dayOfMonth) -> onDateSet(isStartDate, position, view, year, month, dayOfMonth),
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
    ).show();
  }

  private void showTimePicker(boolean isStartDate, int position) {
    TrainingDigital digit = (TrainingDigital) digitals.get(position);
    calendar.setTimeInMillis(isStartDate ? digit.getStartTime() : digit.getEndTime());

    int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
    int minute = calendar.get(Calendar.MINUTE);

    // The last argument, false, asks for a 12-hour clock face. The callback still reports the hour
    // in the 0 to 23 range.
    new TimePickerDialog(
            context,
            (view, pickedHour, pickedMinute) -> onTimeSet(isStartDate, position, view, pickedHour, pickedMinute),
            hourOfDay,
            minute,
            false
    ).show();
  }

  /**
   * Package-level entry points used by the ViewHolder's click methods. They only forward to the
   * private show methods.
   */
  static void openDatePicker(TrainingDigitalEditAdapter trainingDigitalEditAdapter, boolean isStartDate, int position) {
    trainingDigitalEditAdapter.showDatePicker(isStartDate, position);
  }

  static void openTimePicker(TrainingDigitalEditAdapter trainingDigitalEditAdapter, boolean isStartDate, int position) {
    trainingDigitalEditAdapter.showTimePicker(isStartDate, position);
  }

  private void onDateSet(boolean isStartDate, int position, DatePicker view, int year, int month, int dayOfMonth) {
    applyDate(isStartDate, position, year, month, dayOfMonth);
  }

  private void onTimeSet(boolean isStartDate, int position, TimePicker view, int hourOfDay, int minute) {
    applyTimeOfDay(isStartDate, position, hourOfDay, minute);
  }

  private void applyDate(boolean isStartDate, int position, int year, int month, int dayOfMonth) {
    // Sets year, month and day only, which keeps the time of day that showDatePicker loaded from
    // the entry.
    calendar.set(year, month, dayOfMonth);
    updateDigital(isStartDate, position);
  }

  private void updateDigital(boolean isStartDate, int position) {
    // position is the index captured when the dialog opened. The entry is looked up again here and
    // changed in place inside digitals.
    TrainingDigital digit = (TrainingDigital) digitals.get(position);

    if (isStartDate) {
      digit.setStartTime(calendar.getTimeInMillis());
    } else {
      digit.setEndTime(calendar.getTimeInMillis());
    }

    // The listener gets the same object that digitals holds, and then the row is rebound so its
    // texts show the new timestamp.
    itemClickListener.onDigitalUpdated(digit);
    notifyItemChanged(position);
  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    itemClickListener = onItemClickListener;
  }

  /**
   * The given elements are copied into the adapter's own list, so later adds or removes on the
   * caller's list do not reach the adapter. getDigitals returns the adapter's list itself, edits
   * included.
   */
  public void setDigitals(List digitals) {
    this.digitals.clear();
    this.digitals.addAll(digitals);
    notifyDataSetChanged();
  }

  public List getDigitals() {
    return digitals;
  }

  @Override
  public void onBindViewHolder(TrainingDigitalEditAdapter.ViewHolder holder, int position) {
    TrainingDigital data = (TrainingDigital) digitals.get(position);

    // Each timestamp is shown twice: its date with the yyyy/MM/dd pattern and its clock time with
    // HH:mm, matching the separate date and time pickers.
    holder.startDate.setText(data.formatStartTime("yyyy/MM/dd"));
    holder.startTime.setText(data.formatStartTime("HH:mm"));
    holder.endDate.setText(data.formatEndTime("yyyy/MM/dd"));
    holder.endTime.setText(data.formatEndTime("HH:mm"));
  }

  @Override
  public TrainingDigitalEditAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Keeps the parent's Context for the picker dialogs. Every holder is created here, so the
    // field is set before any row can be tapped.
    context = parent.getContext();
    return new TrainingDigitalEditAdapter.ViewHolder(
            LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.adapter_training_digital_edit, parent, false)
    );
  }

  @Override
  public int getItemCount() {
    return digitals.size();
  }

  class ViewHolder
          extends RecyclerView.ViewHolder {
    @BindView(R.id.start_date)
    TextView startDate;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.end_date)
    TextView endDate;
    @BindView(R.id.end_time)
    TextView endTime;

    ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    @OnClick(R.id.start_date)
    public void onStartDate() {
      // getLayoutPosition gives the row's current index in the laid-out list, which is used as the
      // index into digitals.
      openDatePicker(TrainingDigitalEditAdapter.this, true, getLayoutPosition());
    }

    @OnClick(R.id.start_time)
    public void onStartTime() {
      openTimePicker(TrainingDigitalEditAdapter.this, true, getLayoutPosition());
    }

    @OnClick(R.id.end_date)
    public void onEndDate() {
      openDatePicker(TrainingDigitalEditAdapter.this, false, getLayoutPosition());
    }

    @OnClick(R.id.end_time)
    public void onEndTime() {
      openTimePicker(TrainingDigitalEditAdapter.this, false, getLayoutPosition());
    }
  }

  public interface OnItemClickListener {
    void onDigitalUpdated(TrainingDigital digit);
  }
}
