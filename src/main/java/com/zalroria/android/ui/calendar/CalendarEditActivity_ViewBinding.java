/*
 * Connects CalendarEditActivity to its layout. Each view is looked up by id in source, cast to the
 * field's type and assigned to the activity. Clickable views get listeners that call the matching
 * activity handler. The two switches use checked-change listeners that pass the new state to
 * onAllDay(boolean) and onPrivate(boolean); every other handler is a debounced click. The
 * superclass constructor runs first, and the views that received listeners are kept in this
 * object's fields.
 */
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

public class CalendarEditActivity_ViewBinding extends BaseActivity_ViewBinding
{
	/**
	 * The activity whose fields are set and whose handlers the listeners call.
	 */
	private CalendarEditActivity target;
	/**
	 * This field and the ones after it hold the views that were given a listener below.
	 */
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

	/**
	 * Runs on the UI thread. If a required id is missing from source, the lookup fails with the
	 * quoted description in its message.
	 */
	@UiThread
	public CalendarEditActivity_ViewBinding(final CalendarEditActivity target, View source)
	{
		super(target, source);

		this.target = target;

		// Toolbar and title have no handler, so they are only looked up and cast.
		target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
		target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", EditText.class);
		View view;
		// The description names both the field and the method, so a missing view reports both.
		view = Utils.findRequiredView(source, R.id.allDay, "field 'mAllDay' and method 'onAllDay'");
		target.mAllDay = Utils.castView(view, R.id.allDay, "field 'mAllDay'", SwitchCompat.class);
		allDayView = view;
		((CompoundButton)view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			// Every toggle, from the switch itself or from the row through performClick, reaches
			// onAllDay(boolean) here.
			@Override
			public void onCheckedChanged(CompoundButton button, boolean checked)
			{
				target.onAllDay(checked);
			}
		});
		view = Utils.findRequiredView(source, R.id.startDate, "field 'mStartDate' and method 'onStartDate'");
		target.mStartDate = Utils.castView(view, R.id.startDate, "field 'mStartDate'", TextView.class);
		startDateView = view;
		// The debouncing listener drops a second click that arrives before the first has been
		// handled, so one tap opens only one date picker.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onStartDate();
			}
		});
		// Start time, end date and end time follow the same pattern, each with its own handler.
		view = Utils.findRequiredView(source, R.id.startTime, "field 'mStartTime' and method 'onStartTime'");
		target.mStartTime = Utils.castView(view, R.id.startTime, "field 'mStartTime'", TextView.class);
		startTimeView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onStartTime();
			}
		});
		view = Utils.findRequiredView(source, R.id.endDate, "field 'mEndDate' and method 'onEndDate'");
		target.mEndDate = Utils.castView(view, R.id.endDate, "field 'mEndDate'", TextView.class);
		endDateView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onEndDate();
			}
		});
		view = Utils.findRequiredView(source, R.id.endTime, "field 'mEndTime' and method 'onEndTime'");
		target.mEndTime = Utils.castView(view, R.id.endTime, "field 'mEndTime'", TextView.class);
		endTimeView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onEndTime();
			}
		});
		// The target, type and tag handlers open pickers that read the activity's share.
		view = Utils.findRequiredView(source, R.id.target, "field 'mTarget' and method 'onTarget'");
		target.mTarget = Utils.castView(view, R.id.target, "field 'mTarget'", TextView.class);
		targetView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onTarget();
			}
		});
		view = Utils.findRequiredView(source, R.id.type, "field 'mType' and method 'onType'");
		target.mType = Utils.castView(view, R.id.type, "field 'mType'", TextView.class);
		typeView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onType();
			}
		});
		// The tag row is bound without a handler; populateViews only changes its visibility.
		target.mTagRow = Utils.findRequiredViewAsType(source, R.id.tagRow, "field 'mTagRow'", ViewGroup.class);
		view = Utils.findRequiredView(source, R.id.tag, "field 'mTag' and method 'onTag'");
		target.mTag = Utils.castView(view, R.id.tag, "field 'mTag'", TextView.class);
		tagView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onTag();
			}
		});
		// The id is privates while the field is mPrivate; the description uses the field name.
		view = Utils.findRequiredView(source, R.id.privates, "field 'mPrivate' and method 'onPrivate'");
		target.mPrivate = Utils.castView(view, R.id.privates, "field 'mPrivate'", SwitchCompat.class);
		privateView = view;
		((CompoundButton)view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton button, boolean checked)
			{
				target.onPrivate(checked);
			}
		});
		// Place, content and the alert list are bound only as fields.
		target.mPlace = Utils.findRequiredViewAsType(source, R.id.place, "field 'mPlace'", EditText.class);
		target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", EditText.class);
		target.mAlert = Utils.findRequiredViewAsType(source, R.id.alert, "field 'mAlert'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.cycle, "field 'mCycle' and method 'onCycle'");
		target.mCycle = Utils.castView(view, R.id.cycle, "field 'mCycle'", TextView.class);
		cycleView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onCycle();
			}
		});
		view = Utils.findRequiredView(source, R.id.invite, "field 'mInvite' and method 'onInvite'");
		target.mInvite = Utils.castView(view, R.id.invite, "field 'mInvite'", TextView.class);
		inviteView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onInvite();
			}
		});
		// The attach handler is bound in every case; populateViews makes the button visible only
		// when attachments are enabled.
		view = Utils.findRequiredView(source, R.id.attach, "field 'mAttach' and method 'onAttach'");
		target.mAttach = Utils.castView(view, R.id.attach, "field 'mAttach'", TextView.class);
		attachView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onAttach();
			}
		});
		target.mFiles = Utils.findRequiredViewAsType(source, R.id.files, "field 'mFiles'", RecyclerView.class);

		// The rows have no field, only a click handler, so the description mentions just the
		// method.
		view = Utils.findRequiredView(source, R.id.allDayRow, "method 'onAllDay'");
		allDayRowView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				// Calls the no-argument onAllDay, which clicks the switch so that the checked
				// listener above applies the change.
				target.onAllDay();
			}
		});
		view = Utils.findRequiredView(source, R.id.privateRow, "method 'onPrivate'");
		privateRowView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				// Likewise clicks the private switch, whose listener calls onPrivate(boolean).
				target.onPrivate();
			}
		});
	}
}
