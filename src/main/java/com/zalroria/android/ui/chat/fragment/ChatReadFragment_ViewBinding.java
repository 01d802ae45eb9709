/*
 * Binds the single list view of a ChatReadFragment into its field, and clears it on unbind.
 */
package com.zalroria.android.ui.chat.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class ChatReadFragment_ViewBinding implements Unbinder
{
    private ChatReadFragment target;

    @UiThread
    public ChatReadFragment_ViewBinding(ChatReadFragment target, View source)
    {
        this.target = target;
        // The lookup throws at bind time if the id is missing or the view is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView,"field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ChatReadFragment target = this.target;
        // A repeated unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
