/*
 * Assigns a TrainingStudentListAdapter row's title and name labels to its holder by id, failing if
 * either is missing or is not a TextView; unbind nulls both fields and can run only once.
 */
package com.zalroria.android.ui.training.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.media.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TrainingStudentListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TrainingStudentListAdapter.ViewHolder target;

    @UiThread
    public TrainingStudentListAdapter$ViewHolder_ViewBinding(TrainingStudentListAdapter.ViewHolder target, View source) {
        // Remembered so unbind can reach the same holder; unbind sets it to null, which makes a
        // second unbind throw.
        this.target = target;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.name, "field 'name'", TextView.class);
    }

    @Override
    public void unbind() {
        TrainingStudentListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.name = null;
    }
}
