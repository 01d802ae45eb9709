/*
 * Binds the name view of a CalendarInviteAdapter row holder and releases it on unbind under
 * ButterKnife's Unbinder contract.
 */
package com.zalroria.android.ui.calendar.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class CalendarInviteAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CalendarInviteAdapter.ViewHolder target;

    @UiThread
    public CalendarInviteAdapter$ViewHolder_ViewBinding(CalendarInviteAdapter.ViewHolder target, View source) {
        this.target = target;

        // Throws, naming the field, when the row has no such TextView.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    }

    @Override
    public void unbind() {
        CalendarInviteAdapter.ViewHolder target = this.target;
        if (target == null) {
            return;
        }
        // Clearing target first makes repeated unbind calls return early; the field is then nulled
        // to drop the view reference.
        this.target = null;

        target.name = null;
    }
}
