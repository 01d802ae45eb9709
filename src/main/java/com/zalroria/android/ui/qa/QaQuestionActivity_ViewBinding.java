/*
 * Wires QaQuestionActivity's refresh layout, progress layout, recycler and add button fields to
 * views in the given root by id. It also routes taps on the add button to onAdd. Each lookup fails
 * with an error naming the field if the view is missing or has another type.
 */
package com.zalroria.android.ui.qa;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.github.androidprogresslayout.ProgressLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class QaQuestionActivity_ViewBinding extends BaseActivity_ViewBinding {

    private QaQuestionActivity target;
    /**
     * Holds the add button as a plain View; the target's mAdd field holds the same view cast to
     * FloatingActionButton.
     */
    private View addButton;

    @UiThread
    public QaQuestionActivity_ViewBinding(QaQuestionActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);

        // One lookup serves both the mAdd field and the onAdd click method, which is why the
        // description names both.
        view = Utils.findRequiredView(source, R.id.add, "field 'mAdd' and method 'onAdd'");
        target.mAdd = Utils.castView(view, R.id.add, "field 'mAdd'", FloatingActionButton.class);
        addButton = view;
        // The debouncing listener drops rapid repeat taps, so a quick double tap starts the add
        // screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAdd();
            }
        });
    }
}
