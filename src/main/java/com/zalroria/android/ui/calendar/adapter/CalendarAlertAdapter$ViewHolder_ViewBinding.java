/*
 * Binds a CalendarAlertAdapter row holder's text, icon and remove views from its inflated row, and
 * clears them again on unbind under ButterKnife's Unbinder contract.
 */
package com.zalroria.android.ui.calendar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.media.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CalendarAlertAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CalendarAlertAdapter.ViewHolder target;

    @UiThread
    public CalendarAlertAdapter$ViewHolder_ViewBinding(CalendarAlertAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the row lacks the view or it has another
        // type; text and icon ids come from androidx.media.R, remove from the app's R.
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.remove = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.remove, "field 'remove'", ImageView.class);
    }

    @Override
    public void unbind() {
        CalendarAlertAdapter.ViewHolder target = this.target;
        if (target == null) {
            return;
        }
        // Clearing target first makes a second unbind return early; nulling the fields drops the
        // holder's references to the views.
        this.target = null;

        target.text = null;
        target.icon = null;
        target.remove = null;
    }
}
