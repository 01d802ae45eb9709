/*
 * Binds the refresh layout, progress layout and list views of the friend fragment by id; each
 * lookup throws if its view is missing or of another type. unbind nulls all three fields and is
 * single-use.
 */
package com.zalroria.android.ui.chat.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.github.androidprogresslayout.ProgressLayout;

public class ChatFriendFragment_ViewBinding implements Unbinder {
   private ChatFriendFragment target;

   @UiThread
   public ChatFriendFragment_ViewBinding(ChatFriendFragment target, View source) {
      this.target = target;

      target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
      target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
      target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
   }

   @CallSuper
   @Override
   public void unbind() {
      ChatFriendFragment target = this.target;
      // Reading and nulling target up front makes any second call throw instead of clearing the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.mSwipeRefreshLayout = null;
      target.mProgressLayout = null;
      target.mRecyclerView = null;
   }
}
