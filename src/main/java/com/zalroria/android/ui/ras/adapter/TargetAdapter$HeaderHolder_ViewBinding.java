/*
 * Connects TargetAdapter.HeaderHolder's text field to the view with id text, and on unbind clears
 * that field before dropping the holder, so a second unbind returns at the null guard.
 */
package com.zalroria.android.ui.ras.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.media.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TargetAdapter$HeaderHolder_ViewBinding implements Unbinder {
    private TargetAdapter.HeaderHolder holder;

    @UiThread
    public TargetAdapter$HeaderHolder_ViewBinding(TargetAdapter.HeaderHolder holder, View source) {
        this.holder = holder;
        // findRequiredViewAsType fails if the view is missing or is not a TextView.
        holder.text = (TextView) Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    }

    @Override
    public void unbind() {
        if (holder == null) {
            return;
        }
        holder.text = null;
        holder = null;
    }
}
