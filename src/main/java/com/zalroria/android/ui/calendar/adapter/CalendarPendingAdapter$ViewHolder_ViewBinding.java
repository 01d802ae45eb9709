/*
 * Binds the avatar, title and time views of a CalendarPendingAdapter row holder and releases them
 * on unbind under ButterKnife's Unbinder contract.
 */
package com.zalroria.android.ui.calendar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class CalendarPendingAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CalendarPendingAdapter.ViewHolder target;

    @UiThread
    public CalendarPendingAdapter$ViewHolder_ViewBinding(CalendarPendingAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the row lacks the view or it has another
        // type.
        target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    }

    @Override
    public void unbind() {
        CalendarPendingAdapter.ViewHolder target = this.target;
        if (target == null) {
            return;
        }
        // Clearing target first makes a second unbind return early; the three fields are then
        // nulled to drop the view references.
        this.target = null;

        target.head = null;
        target.title = null;
        target.time = null;
    }
}
