/*
 * Binds FlowContentActivity in Butter Knife's generated form. It assigns the progress layout, the
 * recycler view and the next button fields from the source view, and it routes next-button clicks
 * to onNext. Each required lookup throws if its id is missing from the layout.
 */
package com.zalroria.android.ui.flow;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.github.androidprogresslayout.ProgressLayout;

public class FlowContentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FlowContentActivity target;

  private View nextView;

  @UiThread
  public FlowContentActivity_ViewBinding(final FlowContentActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // One lookup serves both the field and the click handler. castView then checks that the view
    // is a Button before it is stored.
    view = Utils.findRequiredView(source, R.id.next, "field 'mNext' and method 'onNext'");
    target.mNext = Utils.castView(view, R.id.next, "field 'mNext'", Button.class);
    nextView = view;
    // The debouncing listener drops rapid repeat taps, so onNext is not run twice for one double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNext();
      }
    });
  }
}
