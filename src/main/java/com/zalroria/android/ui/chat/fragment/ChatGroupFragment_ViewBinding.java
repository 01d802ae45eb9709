/*
 * Copies the three views a ChatGroupFragment uses out of its inflated layout into the fragment's
 * fields and clears them on unbind. The constructor runs once per view, and unbind may run only
 * once after it.
 */
package com.zalroria.android.ui.chat.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.github.androidprogresslayout.ProgressLayout;

public class ChatGroupFragment_ViewBinding implements Unbinder
{
    private ChatGroupFragment target;

    @UiThread
    public ChatGroupFragment_ViewBinding(ChatGroupFragment target, View source)
    {
        this.target = target;
        // Each lookup fails at bind time if the id is missing or the view has another class, so a
        // layout error shows up here and not later.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mProgressLayout     = Utils.findRequiredViewAsType(source, R.id.progress_layout,"field 'mProgressLayout'"    , ProgressLayout.class);
        target.mRecyclerView       = Utils.findRequiredViewAsType(source, R.id.recyclerView   ,"field 'mRecyclerView'"      , RecyclerView.class);
    }

    @Override
    public void unbind() {
        ChatGroupFragment target = this.target;
        // A second unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's hold on views from the torn-down layout.
        target.mSwipeRefreshLayout = null;
        target.mProgressLayout = null;
        target.mRecyclerView = null;
    }
}
