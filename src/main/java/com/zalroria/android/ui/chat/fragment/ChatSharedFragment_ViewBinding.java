/*
 * Binds a ChatSharedFragment's progress layout and list from its inflated view into the fragment's
 * fields and clears them on unbind. This layout has no swipe-refresh view.
 */
package com.zalroria.android.ui.chat.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.github.androidprogresslayout.ProgressLayout;

public class ChatSharedFragment_ViewBinding implements Unbinder
{
    private ChatSharedFragment target;

    @UiThread
    public ChatSharedFragment_ViewBinding(ChatSharedFragment target, View source)
    {
        this.target = target;
        // Each lookup throws at bind time if the id is missing or the view is not the requested
        // class.
        target.mProgressLayout     = Utils.findRequiredViewAsType(source, R.id.progress_layout,"field 'mProgressLayout'"    , ProgressLayout.class);
        target.mRecyclerView       = Utils.findRequiredViewAsType(source, R.id.recyclerView   ,"field 'mRecyclerView'"      , RecyclerView.class);
    }

    @Override
    public void unbind() {
        ChatSharedFragment target = this.target;
        // Calling unbind twice throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing both fields releases the fragment's references to the destroyed layout's views.
        target.mProgressLayout = null;
        target.mRecyclerView = null;
    }
}
