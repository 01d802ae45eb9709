package com.zalroria.android.ui.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

/**
 * Fills the head and name views of a group row from the inflated view.
 */
public class ChatLineBindAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ChatLineBindAdapter.ViewHolder holder;

    @UiThread
    public ChatLineBindAdapter$ViewHolder_ViewBinding(ChatLineBindAdapter.ViewHolder holder, View view) {
        this.holder = holder;
        holder.head = Utils.findRequiredViewAsType(view, R.id.head, "field 'head'", ImageView.class);
        holder.name = Utils.findRequiredViewAsType(view, R.id.name, "field 'name'", TextView.class);
    }

    @Override
    public void unbind() {
        holder = null;
    }
}
