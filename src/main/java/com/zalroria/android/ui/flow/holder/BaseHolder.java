/*
 * Base view holder for one field of a flow form. The constructor stores the adapter and binds the
 * views. bind then shows the field's description, stores the form and asks the subclass to redraw
 * from it. Subclasses read and write the field's value through the shared form reference.
 */
package com.zalroria.android.ui.flow.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.flow.adapter.FlowFormAdapter;
import com.zalroria.android.ui.flow.model.FlowForm;

public abstract class BaseHolder extends RecyclerView.ViewHolder {
    protected FlowForm form;
    protected FlowFormAdapter adapter;

    @BindView(R.id.desc)
    TextView desc;

    public BaseHolder(View view, FlowFormAdapter adapter) {
        super(view);
        this.setAdapter(adapter);
        // ButterKnife picks the binding class for the runtime subclass, so the subclass's own view
        // fields are filled here too.
        ButterKnife.bind(this, view);
    }
    public boolean isFormEnabled() {
        return this.form.isModifiable();
    }

    public void setAdapter(FlowFormAdapter adapter) {
        this.adapter = adapter;
    }

    public void bind(FlowForm form) {
        desc.setText(form.getColDesc());
        // The form must be stored before updateView runs, because every subclass reads this.form
        // there.
        this.setForm(form);
        this.updateView();
    }
    public void setForm(FlowForm form) {
        this.form = form;
    }
    abstract public void updateView();
}
