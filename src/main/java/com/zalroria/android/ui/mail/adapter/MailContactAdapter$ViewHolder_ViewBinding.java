/*
 * Binds the check box and name views of a contact row to MailContactAdapter.ViewHolder and clears
 * them on unbind.
 */
package com.zalroria.android.ui.mail.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class MailContactAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MailContactAdapter.ViewHolder holder;

    @UiThread
    public MailContactAdapter$ViewHolder_ViewBinding(MailContactAdapter.ViewHolder holder, View holderView) {
        this.holder = holder;
        holder.check = (CheckBox) Utils.findRequiredViewAsType(holderView, R.id.check, "field 'check'", CheckBox.class);
        holder.name = (TextView) Utils.findRequiredViewAsType(holderView, R.id.name, "field 'name'", TextView.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws because holder is already null.
        MailContactAdapter.ViewHolder target = this.holder;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        target.check = null;
        target.name = null;
    }
}
