package com.zalroria.android.ui.mail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.media.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the icon and title views of a plain folder row to MailFolderAdapter.OtherHolder and
 * releases them on unbind.
 */
public class MailFolderAdapter$OtherHolder_ViewBinding implements Unbinder {
    private MailFolderAdapter.OtherHolder holder;

    @UiThread
    public MailFolderAdapter$OtherHolder_ViewBinding(MailFolderAdapter.OtherHolder holder, View holderView) {
        this.holder = holder;
        holder.icon = (ImageView) Utils.findRequiredViewAsType(holderView, R.id.icon, "field 'icon'", ImageView.class);
        holder.title = (TextView) Utils.findRequiredViewAsType(holderView, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        // A second call throws, because holder is set to null before the fields are cleared.
        MailFolderAdapter.OtherHolder target = this.holder;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        target.icon = null;
        target.title = null;
    }
}
