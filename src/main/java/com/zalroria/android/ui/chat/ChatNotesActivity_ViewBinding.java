/*
 * Connects ChatNotesActivity's fields to their views by id, and routes clicks on the add button to
 * onAdd() through a debouncing listener. The constructor looks up the refresh layout, progress
 * layout, recycler view and add button and sets the listener. unbind() undoes this, and it can be
 * called only once.
 */
package com.zalroria.android.ui.chat;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.github.androidprogresslayout.ProgressLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ChatNotesActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChatNotesActivity target;

  /**
   * Kept so that unbind() can remove the click listener from the add button.
   */
  private View addView;

  @UiThread
  public ChatNotesActivity_ViewBinding(final ChatNotesActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // A required lookup, so binding fails at once if the layout lacks this id; the same view is
    // then cast to FloatingActionButton.
    View view = Utils.findRequiredView(source, androidx.appcompat.R.id.add, "field 'mAdd' and method 'onAdd'");
    target.mAdd = Utils.castView(view, androidx.appcompat.R.id.add, "field 'mAdd'", FloatingActionButton.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAdd();
      }
    });
  }

  @Override
  public void unbind() {
    ChatNotesActivity target = this.target;
    // Clearing target on the first call makes a second unbind() throw instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mProgressLayout = null;
    target.mRecyclerView = null;
    target.mAdd = null;

    addView.setOnClickListener(null);
    addView = null;

    super.unbind();
  }
}
