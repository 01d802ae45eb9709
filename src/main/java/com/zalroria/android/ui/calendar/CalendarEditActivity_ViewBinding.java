package com.zalroria.android.ui.calendar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;

/**
 * Binds the activity's fields to its layout views and routes each view's events to the matching
 * handler on the target activity.
 */
public class CalendarEditActivity_ViewBinding extends BaseActivity_ViewBinding
{
	private CalendarEditActivity target;
	private View allDayView;
	private View startDateView;
	private View startTimeView;
	private View endDateView;
	private View endTimeView;
	private View targetView;
	private View typeView;
	private View tagView;
	private View privateView;
	private View cycleView;
	private View inviteView;
	private View attachView;
	private View allDayRowView;
	private View privateRowView;

	@UiThread
	public CalendarEditActivity_ViewBinding(final CalendarEditActivity target, View source)
	{
		super(target, source);

		this.target = target;

		target.mToolbar = Utils.e(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
		target.mTitle = Utils.e(source, R.id.title, "field 'mTitle'", EditText.class);
		View view;
		// The all-day switch reports through checked-change rather than click. That way both
		// direct toggles and performClick from the row reach onAllDay(boolean).
		view = Utils.d(source, R.id.allDay, "field 'mAllDay' and method 'onAllDay'");
		target.mAllDay = Utils.b(view, R.id.allDay, "field 'mAllDay'", SwitchCompat.class);
		allDayView = view;
		((CompoundButton)view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton button, boolean checked)
			{
				target.onAllDay(checked);
			}
		});
		view = Utils.d(source, R.id.startDate, "field 'mStartDate' and method 'onStartDate'");
		target.mStartDate = Utils.b(view, R.id.startDate, "field 'mStartDate'", TextView.class);
		startDateView = view;
		// Pickers open from debouncing click listeners, so rapid repeat taps are ignored.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void b(View v)
			{
				target.onStartDate();
			}
		});
		view = Utils.d(source, R.id.startTime, "field 'mStartTime' and method 'onStartTime'");
		target.mStartTime = Utils.b(view, R.id.startTime, "field 'mStartTime'", TextView.class);
		startTimeView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void b(View v)
			{
				target.onStartTime();
			}
		});
		view = Utils.d(source, R.id.endDate, "field 'mEndDate' and method 'onEndDate'");
		target.mEndDate = Utils.b(view, R.id.endDate, "field 'mEndDate'", TextView.class);
		endDateView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void b(View v)
			{
				target.onEndDate();
			}
		});
		view = Utils.d(source, R.id.endTime, "field 'mEndTime' and method 'onEndTime'");
		target.mEndTime = Utils.b(view, R.id.endTime, "field 'mEndTime'", TextView.class);
		endTimeView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void b(View v)
			{
				target.onEndTime();
			}
		});
		view = Utils.d(source, R.id.target, "field 'mTarget' and method 'onTarget'");
		target.mTarget = Utils.b(view, R.id.target, "field 'mTarget'", TextView.class);
		targetView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void b(View v)
			{
				target.onTarget();
			}
		});
		view = Utils.d(source, R.id.type, "field 'mType' and method 'onType'");
		target.mType = Utils.b(view, R.id.type, "field 'mType'", TextView.class);
		typeView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void b(View v)
			{
				target.onType();
			}
		});
		// The tag row gets no handler; the activity only changes its visibility.
		target.mTagRow = Utils.e(source, R.id.tagRow, "field 'mTagRow'", ViewGroup.class);
		view = Utils.d(source, R.id.tag, "field 'mTag' and method 'onTag'");
		target.mTag = Utils.b(view, R.id.tag, "field 'mTag'", TextView.class);
		tagView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void b(View v)
			{
				target.onTag();
			}
		});
		// Like all-day, the private switch feeds onPrivate(boolean) through checked-change.
		view = Utils.d(source, R.id.privates, "field 'mPrivate' and method 'onPrivate'");
		target.mPrivate = Utils.b(view, R.id.privates, "field 'mPrivate'", SwitchCompat.class);
		privateView = view;
		((CompoundButton)view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton button, boolean checked)
			{
				target.onPrivate(checked);
			}
		});
		// Text inputs and lists are bound without listeners.
		target.mPlace = Utils.e(source, R.id.place, "field 'mPlace'", EditText.class);
		target.mContent = Utils.e(source, R.id.content, "field 'mContent'", EditText.class);
		target.mAlert = Utils.e(source, R.id.alert, "field 'mAlert'", RecyclerView.class);
		view = Utils.d(source, R.id.cycle, "field 'mCycle' and method 'onCycle'");
		target.mCycle = Utils.b(view, R.id.cycle, "field 'mCycle'", TextView.class);
		cycleView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void b(View v)
			{
				target.onCycle();
			}
		});
		view = Utils.d(source, R.id.invite, "field 'mInvite' and method 'onInvite'");
		target.mInvite = Utils.b(view, R.id.invite, "field 'mInvite'", TextView.class);
		inviteView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void b(View v)
			{
				target.onInvite();
			}
		});
		view = Utils.d(source, R.id.attach, "field 'mAttach' and method 'onAttach'");
		target.mAttach = Utils.b(view, R.id.attach, "field 'mAttach'", TextView.class);
		attachView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void b(View v)
			{
				target.onAttach();
			}
		});
		target.mFiles = Utils.e(source, R.id.files, "field 'mFiles'", RecyclerView.class);

		// The rows get only click handlers, with no field. They call the no-argument onAllDay and
		// onPrivate, which toggle the switches.
		view = Utils.d(source, R.id.allDayRow, "method 'onAllDay'");
		allDayRowView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void b(View v)
			{
				target.onAllDay();
			}
		});
		view = Utils.d(source, R.id.privateRow, "method 'onPrivate'");
		privateRowView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void b(View v)
			{
				target.onPrivate();
			}
		});
	}
}
