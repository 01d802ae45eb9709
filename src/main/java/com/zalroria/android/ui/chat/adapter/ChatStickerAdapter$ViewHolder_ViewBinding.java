/*
 * Connects a sticker row to its holder by looking up its single image view; binding throws if the
 * view is missing or not an ImageView. unbind clears the field once and throws if called again.
 */
package com.zalroria.android.ui.chat.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.biometric.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChatStickerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ChatStickerAdapter.ViewHolder target;


    @UiThread
    public ChatStickerAdapter$ViewHolder_ViewBinding(ChatStickerAdapter.ViewHolder holder, View source) {
        target = holder;

        holder.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        ChatStickerAdapter.ViewHolder holder = target;
        // A null target means unbind already ran.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        holder.image = null;

    }
}
