/*
 * Finds the five TextViews of a lesson row by id and stores them in the LessonHolder; any missing
 * or wrongly typed view throws during construction. unbind clears all five and can run only once.
 */
package com.zalroria.android.ui.training.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class TrainingLessonAdapter$LessonHolder_ViewBinding implements Unbinder {
  private TrainingLessonAdapter.LessonHolder target;

  @UiThread
  public TrainingLessonAdapter$LessonHolder_ViewBinding(TrainingLessonAdapter.LessonHolder target,
      View source) {
    this.target = target;

    target.no = Utils.findRequiredViewAsType(source, R.id.no, "field 'no'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.lecturer = Utils.findRequiredViewAsType(source, R.id.lecturer, "field 'lecturer'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    // The field file4 maps to the layout id file_4. TrainingLessonAdapter fills this view with
    // attachment link text.
    target.file4 = Utils.findRequiredViewAsType(source, R.id.file_4, "field 'file4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingLessonAdapter.LessonHolder target = this.target;
    // Nulling target first makes a repeated unbind fail on this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.no = null;
    target.time = null;
    target.lecturer = null;
    target.content = null;
    target.file4 = null;
  }
}
