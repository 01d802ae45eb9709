/*
 * Attaches a TrainingVideoClassAdapter row's name, info, status and category labels to the holder
 * by id, throwing if any is missing or of another type. unbind reverses this and throws if the
 * bindings are already cleared.
 */
package com.zalroria.android.ui.training.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class TrainingVideoClassAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TrainingVideoClassAdapter.ViewHolder target;

    @UiThread
    public TrainingVideoClassAdapter$ViewHolder_ViewBinding(TrainingVideoClassAdapter.ViewHolder target, View source) {
        this.target = target;
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.info = Utils.findRequiredViewAsType(source, androidx.media.R.id.info, "field 'info'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", TextView.class);
    }

    @Override
    public void unbind() {
        TrainingVideoClassAdapter.ViewHolder target = this.target;
        // Copying this.target to a local before nulling it lets the fields be cleared while the
        // binder already counts as unbound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.info = null;
        target.status = null;
        target.category = null;
    }
}
