/*
 * Wires a TrainingStudentAdapter row. The constructor assigns the name, title, dept, desc and sign
 * labels to the holder and attaches a debounced click listener to the sign view that calls the
 * holder's onSign. unbind clears the fields and removes that listener.
 */
package com.zalroria.android.ui.training.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class TrainingStudentAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TrainingStudentAdapter.ViewHolder target;
    /**
     * Kept apart from target.sign so that unbind can still detach the click listener after the
     * holder fields are nulled.
     */
    private View signView;

    @UiThread
    public TrainingStudentAdapter$ViewHolder_ViewBinding(TrainingStudentAdapter.ViewHolder target, View source) {
        this.target = target;
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, androidx.media.R.id.title, "field 'title'", TextView.class);
        target.dept = Utils.findRequiredViewAsType(source, R.id.dept, "field 'dept'", TextView.class);
        target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
        // The sign view is fetched once as a plain View and then cast for the field, so one
        // instance carries both the field and the listener.
        View view = Utils.findRequiredView(source, R.id.sign, "field 'sign' and method 'onSign'");
        target.sign = Utils.castView(view, R.id.sign, "field 'sign'", TextView.class);
        signView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSign();
            }
        });
    }

    @Override
    public void unbind() {
        TrainingStudentAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.title = null;
        target.dept = null;
        target.desc = null;
        target.sign = null;

        signView.setOnClickListener(null);
        signView = null;
    }
}
