/*
 * Binds the calendar content screen's views into fields of CalendarContentActivity and wires its
 * click handlers, using ButterKnife's helpers. Each lookup is required, so a layout that lacks one
 * of these ids throws at bind time, and the quoted text names the field in the error. Clicks on
 * the place label go to onPlace(). Clicks on yes, no and maybe all go to onReply(v), and the
 * activity tells them apart by the view it receives. The views that carry listeners are also kept
 * in fields of this binding.
 */
package com.zalroria.android.ui.calendar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.github.androidprogresslayout.ProgressLayout;

public class CalendarContentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CalendarContentActivity activity;

  private View placeView;

  private View yesView;

  private View noView;

  private View maybeView;

  @UiThread
  public CalendarContentActivity_ViewBinding(CalendarContentActivity target, View source) {
    // The base binding runs first, so any views bound by the parent class are already set before
    // this screen's own fields are filled.
    super(target, source);

    this.activity = target;

    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    target.mContentRow = Utils.findRequiredViewAsType(source, R.id.contentRow, "field 'mContentRow'", TableRow.class);
    target.mAlertRow = Utils.findRequiredViewAsType(source, R.id.alertRow, "field 'mAlertRow'", TableRow.class);
    target.mFileRow = Utils.findRequiredViewAsType(source, R.id.fileRow, "field 'mFileRow'", TableRow.class);
    target.mInviteRow = Utils.findRequiredViewAsType(source, R.id.inviteRow, "field 'mInviteRow'", TableRow.class);
    target.mColor = Utils.findRequiredViewAsType(source, R.id.color, "field 'mColor'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, androidx.media.R.id.title, "field 'mTitle'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, androidx.media.R.id.time, "field 'mTime'", TextView.class);
    target.mTarget = Utils.findRequiredViewAsType(source, R.id.target, "field 'mTarget'", TextView.class);
    // The place view is looked up once as a plain View, so the same instance can be cast for the
    // mPlace field and also given the click listener.
    View view = Utils.findRequiredView(source, R.id.place, "field 'mPlace' and method 'onPlace'");
    target.mPlace = Utils.castView(view, R.id.place, "field 'mPlace'", TextView.class);
    placeView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so onPlace is
    // not run twice for one double tap.
    placeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlace();
      }
    });

    target.mContent = Utils.findRequiredViewAsType(source, androidx.biometric.R.id.content, "field 'mContent'", TextView.class);
    target.mAlert = Utils.findRequiredViewAsType(source, R.id.alert, "field 'mAlert'", TextView.class);
    target.mCycle = Utils.findRequiredViewAsType(source, R.id.cycle, "field 'mCycle'", TextView.class);
    target.mInvite = Utils.findRequiredViewAsType(source, R.id.invite, "field 'mInvite'", TextView.class);
    target.mReply = Utils.findRequiredViewAsType(source, R.id.reply, "field 'mReply'", ViewGroup.class);
    // The local view variable is reused for each clickable view. Yes, no and maybe share one
    // handler, so onReply must branch on the passed view, not on which listener fired.
    view = Utils.findRequiredView(source, R.id.yes, "field 'mYes' and method 'onReply'");
    target.mYes = Utils.castView(view, R.id.yes, "field 'mYes'", TextView.class);
    yesView = view;
    yesView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v rather than a fixed value is what lets one onReply method serve all three
        // reply buttons.
        target.onReply(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.no, "field 'mNo' and method 'onReply'");
    target.mNo = Utils.castView(view, R.id.no, "field 'mNo'", TextView.class);
    noView = view;
    noView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReply(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.maybe, "field 'mMaybe' and method 'onReply'");
    target.mMaybe = Utils.castView(view, R.id.maybe, "field 'mMaybe'", TextView.class);
    maybeView = view;
    maybeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReply(v);
      }
    });

    target.mFiles = Utils.findRequiredViewAsType(source, R.id.files, "field 'mFiles'", RecyclerView.class);
  }
}
