/*
 * Finds the avatar, name, content, nested attachment list and time views in an inflated reply row
 * and stores each on the ChatNotesReplyAdapter.ViewHolder. Each lookup throws an exception naming
 * the field if the view is absent or has the wrong type, so the reply layout must contain all five
 * views.
 */
package com.zalroria.android.ui.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class ChatNotesReplyAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ChatNotesReplyAdapter.ViewHolder holder;

    @UiThread
    public ChatNotesReplyAdapter$ViewHolder_ViewBinding(ChatNotesReplyAdapter.ViewHolder holder, View view) {
        this.holder = holder;
        holder.head = Utils.findRequiredViewAsType(view, R.id.head, "field 'head'", ImageView.class);
        holder.name = Utils.findRequiredViewAsType(view, R.id.name, "field 'name'", TextView.class);
        holder.content = Utils.findRequiredViewAsType(view, androidx.biometric.R.id.content, "field 'content'", TextView.class);
        holder.attach = Utils.findRequiredViewAsType(view, R.id.attach, "field 'attach'", RecyclerView.class);
        holder.time = Utils.findRequiredViewAsType(view, androidx.media.R.id.time, "field 'time'", TextView.class);
    }

    @Override
    public void unbind() {
        holder = null;
    }

}
