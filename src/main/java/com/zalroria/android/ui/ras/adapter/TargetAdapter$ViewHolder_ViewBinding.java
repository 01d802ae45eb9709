/*
 * Looks up the enable and type image views and the name text view in the row view by id and stores
 * them into TargetAdapter.ViewHolder's fields. unbind nulls the three fields and then the holder
 * reference, so calling it again returns at the guard. Each lookup is required, so a layout
 * missing any of the ids fails when the holder is created.
 */
package com.zalroria.android.ui.ras.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class TargetAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TargetAdapter.ViewHolder holder;

    @UiThread
    public TargetAdapter$ViewHolder_ViewBinding(TargetAdapter.ViewHolder holder, View source) {
        this.holder = holder;
        holder.enable = (ImageView) Utils.findRequiredViewAsType(source, R.id.enable, "field 'enable'", ImageView.class);
        holder.type = (ImageView) Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", ImageView.class);
        holder.name = (TextView) Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    }

    @Override
    public void unbind() {
        if (holder == null) {
            return;
        }
        holder.enable = null;
        holder.type = null;
        holder.name = null;
        holder = null;
    }
}
