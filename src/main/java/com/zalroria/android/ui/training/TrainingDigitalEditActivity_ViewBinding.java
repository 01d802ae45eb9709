/*
 * Butterknife binding for TrainingDigitalEditActivity: after the base class binds its views, the
 * constructor assigns the required recycler view to the activity's field and fails if the layout
 * lacks it.
 */
package com.zalroria.android.ui.training;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;

public class TrainingDigitalEditActivity_ViewBinding extends BaseActivity_ViewBinding {

    private TrainingDigitalEditActivity target;

    @UiThread
    public TrainingDigitalEditActivity_ViewBinding(TrainingDigitalEditActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }
}
