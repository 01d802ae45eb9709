/*
 * Binds the six views of a mail list row to the fields of MailAdapter.ViewHolder and clears them
 * again. The constructor looks up each view by id under the given row view and stores it in the
 * holder. unbind releases those references and may run only once per binding.
 */
package com.zalroria.android.ui.mail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class MailAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MailAdapter.ViewHolder holder;

    @UiThread
    public MailAdapter$ViewHolder_ViewBinding(MailAdapter.ViewHolder holder, View holderView) {
        this.holder = holder;
        holder.head = (ImageView) Utils.findRequiredViewAsType(holderView, R.id.head, "field 'head'", ImageView.class);
        holder.attach = (ImageView) Utils.findRequiredViewAsType(holderView, R.id.attach, "field 'attach'", ImageView.class);
        holder.name = (TextView) Utils.findRequiredViewAsType(holderView, R.id.name, "field 'name'", TextView.class);
        holder.date = (TextView) Utils.findRequiredViewAsType(holderView, R.id.date, "field 'date'", TextView.class);
        holder.subject = (TextView) Utils.findRequiredViewAsType(holderView, R.id.subject, "field 'subject'", TextView.class);
        holder.plain = (TextView) Utils.findRequiredViewAsType(holderView, R.id.plain, "field 'plain'", TextView.class);
    }

    @Override
    public void unbind() {
        MailAdapter.ViewHolder target = this.holder;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        target.head = null;
        target.attach = null;
        target.name = null;
        target.date = null;
        target.subject = null;
        target.plain = null;
    }
}
