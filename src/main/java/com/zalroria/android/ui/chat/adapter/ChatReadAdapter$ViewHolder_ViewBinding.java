/*
 * Finds the avatar and name views in an inflated ChatReadAdapter row and stores them on the
 * holder. A missing or mistyped view throws an exception that names the field.
 */
package com.zalroria.android.ui.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class ChatReadAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ChatReadAdapter.ViewHolder holder;

    @UiThread
    public ChatReadAdapter$ViewHolder_ViewBinding(ChatReadAdapter.ViewHolder holder, View view) {
        this.holder = holder;
        holder.head = Utils.findRequiredViewAsType(view, R.id.head, "field 'head'", ImageView.class);
        holder.name = Utils.findRequiredViewAsType(view, R.id.name, "field 'name'", TextView.class);
    }

    @Override
    public void unbind() {
        // Only this binding's reference is dropped; the holder's head and name fields keep their
        // views.
        holder = null;
    }
}
