/*
 * Connects ForumSubjectActivity's fields to views in its layout: the progress layout, the list and
 * the add button are looked up by ID, and a click on the add button calls onAdd. The superclass
 * constructor runs first, so the base activity's own bindings are in place before these.
 */
package com.zalroria.android.ui.forum;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.github.androidprogresslayout.ProgressLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ForumSubjectActivity_ViewBinding extends BaseActivity_ViewBinding {

    private ForumSubjectActivity activity;
    private View addView;

    @UiThread
    public ForumSubjectActivity_ViewBinding(ForumSubjectActivity activity, View view) {
        super(activity, view);
        this.activity = activity;
        // findRequiredViewAsType throws if the ID is absent or the view has another type. The
        // quoted text names the field in that error.
        activity.mProgressLayout = Utils.findRequiredViewAsType(view, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
        activity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // The add view is looked up once. It is stored in addView and also cast to
        // FloatingActionButton for mAdd, so the field and the click handler use the same view.
        activity.mAdd = Utils.castView(addView = Utils.findRequiredView(view, androidx.appcompat.R.id.add, "field 'mAdd' and method 'onAdd'"), androidx.appcompat.R.id.add, "field 'mAdd'", FloatingActionButton.class);
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap does not run onAdd twice.
        addView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onAdd();
            }
        });
    }
}
