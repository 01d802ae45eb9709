/*
 * Butter Knife style binder for a TrainingOtherAdapter row: the constructor finds the name label
 * and the food and video radio groups by id and stores them in the holder's fields, failing if any
 * is missing or of another type, and unbind clears those fields.
 */
package com.zalroria.android.ui.training.adapter;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class TrainingOtherAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields were filled; unbind sets it to null, which is how a second unbind is
     * detected.
     */
    private TrainingOtherAdapter.ViewHolder holder;

    @UiThread
    public TrainingOtherAdapter$ViewHolder_ViewBinding(TrainingOtherAdapter.ViewHolder holder, View source) {
        this.holder = holder;
        holder.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        holder.food = Utils.findRequiredViewAsType(source, R.id.food, "field 'food'", RadioGroup.class);
        holder.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        TrainingOtherAdapter.ViewHolder target = this.holder;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        target.name = null;
        target.food = null;
        target.video = null;
    }
}
