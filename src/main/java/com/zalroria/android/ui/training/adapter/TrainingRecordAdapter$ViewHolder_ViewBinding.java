/*
 * Connects a TrainingRecordAdapter row to its views. The constructor finds the dept, name, from
 * and status labels by id and assigns them to the holder, failing if any is missing or is not a
 * TextView, and unbind nulls them again.
 */
package com.zalroria.android.ui.training.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class TrainingRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TrainingRecordAdapter.ViewHolder target;

    @UiThread
    public TrainingRecordAdapter$ViewHolder_ViewBinding(TrainingRecordAdapter.ViewHolder target, View source) {
        this.target = target;
        target.dept = Utils.findRequiredViewAsType(source, R.id.dept, "field 'dept'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.from = Utils.findRequiredViewAsType(source, R.id.from, "field 'from'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    }

    @Override
    public void unbind() {
        TrainingRecordAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dept = null;
        target.name = null;
        target.from = null;
        target.status = null;
    }
}
