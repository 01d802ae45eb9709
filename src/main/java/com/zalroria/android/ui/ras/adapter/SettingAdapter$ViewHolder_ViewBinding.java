/*
 * Looks up the name text view and the switcher SwitchCompat in the row view by id and stores them
 * into SettingAdapter.ViewHolder's fields. unbind nulls both fields and then the holder reference,
 * so calling it again does nothing.
 */
package com.zalroria.android.ui.ras.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class SettingAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SettingAdapter.ViewHolder holder;

    @UiThread
    public SettingAdapter$ViewHolder_ViewBinding(SettingAdapter.ViewHolder holder, View source) {
        this.holder = holder;
        holder.name = (TextView) Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        // Both lookups are required, so a row layout lacking either id fails here at holder
        // creation.
        holder.switcher = (SwitchCompat) Utils.findRequiredViewAsType(source, R.id.switcher, "field 'switcher'", SwitchCompat.class);
    }

    @Override
    public void unbind() {
        if (holder == null) {
            return;
        }
        holder.name = null;
        holder.switcher = null;
        holder = null;
    }
}
