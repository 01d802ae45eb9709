/*
 * Binds TopicMasterActivity's list and add button from the source view, and routes taps on the add
 * button to onAdd. The add view is found once, cast to FloatingActionButton for the field, and
 * reused as the click target. Because setupList may call performClick on this button, the listener
 * has to be set before that call for the picker to open automatically.
 */
package com.zalroria.android.ui.topic;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class TopicMasterActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TopicMasterActivity target;

    private View viewAdd;

    @UiThread
    public TopicMasterActivity_ViewBinding(final TopicMasterActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.add, "field 'mAdd' and method 'onAdd'");
        target.mAdd = Utils.castView(view, R.id.add, "field 'mAdd'", FloatingActionButton.class);
        viewAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAdd();
            }
        });
    }

}
