/*
 * Finds the image view in an inflated ChatNotesImageAdapter row and stores it on the holder. If
 * the view is missing or has the wrong type, the lookup throws an exception that names the field.
 */
package com.zalroria.android.ui.chat.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.biometric.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChatNotesImageAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ChatNotesImageAdapter.ViewHolder holder;

    @UiThread
    public ChatNotesImageAdapter$ViewHolder_ViewBinding(ChatNotesImageAdapter.ViewHolder holder, View view) {
        this.holder = holder;
        holder.image = Utils.findRequiredViewAsType(view, R.id.image, "field 'image'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Only this binding's reference is cleared; the holder keeps its image field.
        holder = null;
    }

}
