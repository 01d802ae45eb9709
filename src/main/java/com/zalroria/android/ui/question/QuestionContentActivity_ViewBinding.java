/*
 * Looks up each view QuestionContentActivity needs in the inflated layout, stores it in the
 * matching field of the activity, and makes the action and retest buttons call the activity's
 * onAction and onRetest. Every lookup goes through ButterKnife's findRequired helpers, which throw
 * when a view is absent or has another type, and the quoted description names the field in that
 * error. The base binding runs first, so its fields are set before these. Construction must happen
 * on the UI thread once the layout is in place, since the fields are written straight into the
 * target.
 */
package com.zalroria.android.ui.question;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.github.androidprogresslayout.ProgressLayout;

public class QuestionContentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QuestionContentActivity activity;

  private View actionView;

  private View retestView;

  @UiThread
  public QuestionContentActivity_ViewBinding(QuestionContentActivity target, View source) {
    super(target, source);

    this.activity = target;

    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    target.mAlert = Utils.findRequiredViewAsType(source, R.id.alert, "field 'mAlert'", TextView.class);
    // The title, content and bottom ids come from library R classes rather than the app's own R,
    // and lookup is by id number within source, so the layout's views must carry those ids.
    target.mTitle = Utils.findRequiredViewAsType(source, androidx.media.R.id.title, "field 'mTitle'", TextView.class);
    target.mPlace = Utils.findRequiredViewAsType(source, R.id.place, "field 'mPlace'", TextView.class);
    target.mDeadline = Utils.findRequiredViewAsType(source, R.id.deadline, "field 'mDeadline'", TextView.class);
    target.mDeadlineType = Utils.findRequiredViewAsType(source, R.id.deadline_type, "field 'mDeadlineType'", TextView.class);
    target.mLimit = Utils.findRequiredViewAsType(source, R.id.limit, "field 'mLimit'", TextView.class);
    // The divider is kept as a plain View, so any view type in the layout satisfies this lookup.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mContent = Utils.findRequiredViewAsType(source, androidx.biometric.R.id.content, "field 'mContent'", TextView.class);
    target.mFrom = Utils.findRequiredViewAsType(source, R.id.from, "field 'mFrom'", TextView.class);
    target.mMail = Utils.findRequiredViewAsType(source, R.id.mail, "field 'mMail'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
    target.mAttach = Utils.findRequiredViewAsType(source, R.id.attach, "field 'mAttach'", RecyclerView.class);
    target.mPlaceRow = Utils.findRequiredViewAsType(source, R.id.place_row, "field 'mPlaceRow'", TableRow.class);
    target.mMailRow = Utils.findRequiredViewAsType(source, R.id.mail_row, "field 'mMailRow'", TableRow.class);
    target.mPhoneRow = Utils.findRequiredViewAsType(source, R.id.phone_row, "field 'mPhoneRow'", TableRow.class);
    target.mBottom = Utils.findRequiredViewAsType(source, androidx.legacy.v4.R.id.bottom, "field 'mBottom'", ViewGroup.class);

    View view;
    // Finding and casting in two steps keeps one view object for both the field and the click
    // listener, and the description names both the field and the handler, so a missing view
    // reports both.
    view = Utils.findRequiredView(source, R.id.action, "field 'mAction' and method 'onAction'");
    target.mAction = Utils.castView(view, R.id.action, "field 'mAction'", Button.class);
    actionView = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap calls onAction only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction();
      }
    });

    view = Utils.findRequiredView(source, R.id.retest, "field 'mRetest' and method 'onRetest'");
    target.mRetest = Utils.castView(view, R.id.retest, "field 'mRetest'", Button.class);
    retestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetest();
      }
    });
  }
}
