package com.zalroria.android.ui.mail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.media.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the icon, title and counter views of a folder row to MailFolderAdapter.ViewHolder and
 * clears them again on unbind.
 */
public class MailFolderAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MailFolderAdapter.ViewHolder holder;

    @UiThread
    public MailFolderAdapter$ViewHolder_ViewBinding(MailFolderAdapter.ViewHolder holder, View holderView) {
        this.holder = holder;
        holder.icon = (ImageView) Utils.findRequiredViewAsType(holderView, R.id.icon, "field 'icon'", ImageView.class);
        holder.title = (TextView) Utils.findRequiredViewAsType(holderView, R.id.title, "field 'title'", TextView.class);
        holder.counter = (TextView) Utils.findRequiredViewAsType(holderView, com.zalroria.android.cmu.R.id.counter, "field 'counter'", TextView.class);
    }

    @Override
    public void unbind() {
        // Unbinding twice throws. After the first call the holder's three view fields are null.
        MailFolderAdapter.ViewHolder target = this.holder;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        target.icon = null;
        target.title = null;
        target.counter = null;
    }
}
