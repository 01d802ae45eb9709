/*
 * Copies the views of the inflated task list layout into TaskActivity's fields and makes the add
 * button call onAdd. Each lookup is required, so a layout lacking one of these ids fails during
 * binding. The add view is kept in addView alongside the target.
 */
package com.zalroria.android.ui.task;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.github.androidprogresslayout.ProgressLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class TaskActivity_ViewBinding extends BaseActivity_ViewBinding
{
    private TaskActivity target;

    @UiThread
    public TaskActivity_ViewBinding(final TaskActivity target, View source)
    {
        super(target, source);
        this.target = target;
        target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'",
        		ProgressLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'",
        		RecyclerView.class);
        // One lookup of the add view serves both the mAdd field and the click handler, and the
        // description names both for error messages.
        View add = Utils.findRequiredView(source, androidx.appcompat.R.id.add, "field 'mAdd' and method 'onAdd'");

        target.mAdd = Utils.castView(add,
        		androidx.appcompat.R.id.add, "field 'mAdd'",
        		FloatingActionButton.class);
        this.addView = add;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // normally calls onAdd once.
        add.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onAdd();
            }
        });
    }
    private View addView;
}
