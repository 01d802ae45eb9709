/*
 * Binds the activity's progress layout, list and add button through ButterKnife helpers. Each
 * required view is found by id, and the named field appears in the error if a view is missing. The
 * add button is looked up once and used both for the field and for a DebouncingOnClickListener,
 * which ignores rapid repeat taps before calling onAdd.
 */
package com.zalroria.android.ui.question;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.github.androidprogresslayout.ProgressLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class QuestionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QuestionActivity target;

  private View addView;

  @UiThread
  public QuestionActivity_ViewBinding(final QuestionActivity target, View source) {
    // The base binding handles the views declared in BaseActivity before these fields are set.
    super(target, source);

    this.target = target;

    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The label names both the field and the method, because this single view serves both.
    View view = Utils.findRequiredView(source, R.id.add, "field 'mAdd' and method 'onAdd'");
    target.mAdd = Utils.castView(view, R.id.add, "field 'mAdd'", FloatingActionButton.class);
    this.addView = view;
    this.addView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAdd();
      }
    });
  }
}
