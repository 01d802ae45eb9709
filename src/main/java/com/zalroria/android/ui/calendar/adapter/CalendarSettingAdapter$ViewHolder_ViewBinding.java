/*
 * Binds the name and switch views of a CalendarSettingAdapter row holder and releases them on
 * unbind under ButterKnife's Unbinder contract.
 */
package com.zalroria.android.ui.calendar.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class CalendarSettingAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CalendarSettingAdapter.ViewHolder target;

    @UiThread
    public CalendarSettingAdapter$ViewHolder_ViewBinding(CalendarSettingAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the row lacks the view or it has another
        // type.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.switcher = Utils.findRequiredViewAsType(source, R.id.switcher, "field 'switcher'", SwitchCompat.class);
    }

    @Override
    public void unbind() {
        CalendarSettingAdapter.ViewHolder target = this.target;
        if (target == null) {
            return;
        }
        // Clearing target first makes repeated unbind calls return early; both fields are then
        // nulled to drop the view references.
        this.target = null;

        target.name = null;
        target.switcher = null;
    }
}
