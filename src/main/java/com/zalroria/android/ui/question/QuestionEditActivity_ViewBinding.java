/*
 * Finds the list and the action button in QuestionEditActivity's layout, stores them in its
 * fields, and makes a click on the action button call onAction. Each lookup throws when the view
 * is missing or has another type.
 */
package com.zalroria.android.ui.question;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;

public class QuestionEditActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QuestionEditActivity activity;

  private View actionView;

  @UiThread
  public QuestionEditActivity_ViewBinding(QuestionEditActivity target, View source) {
    super(target, source);

    this.activity = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.action, "field 'mAction' and method 'onAction'");
    target.mAction = Utils.castView(view, R.id.action, "field 'mAction'", Button.class);
    actionView = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap calls onAction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction();
      }
    });
  }
}
