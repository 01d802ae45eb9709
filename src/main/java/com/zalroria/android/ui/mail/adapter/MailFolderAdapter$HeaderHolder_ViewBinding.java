package com.zalroria.android.ui.mail.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.media.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the title and ratio text views of a folder header row to MailFolderAdapter.HeaderHolder
 * and releases them on unbind.
 */
public class MailFolderAdapter$HeaderHolder_ViewBinding implements Unbinder {
    private MailFolderAdapter.HeaderHolder holder;

    @UiThread
    public MailFolderAdapter$HeaderHolder_ViewBinding(MailFolderAdapter.HeaderHolder holder, View holderView) {
        this.holder = holder;
        holder.title = (TextView) Utils.findRequiredViewAsType(holderView, R.id.title, "field 'title'", TextView.class);
        holder.ratio = (TextView) Utils.findRequiredViewAsType(holderView, com.zalroria.android.cmu.R.id.ratio, "field 'ratio'", TextView.class);
    }

    @Override
    public void unbind() {
        // The binding can be cleared only once. A second unbind throws because holder is already
        // null.
        MailFolderAdapter.HeaderHolder target = this.holder;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        target.title = null;
        target.ratio = null;
    }
}
