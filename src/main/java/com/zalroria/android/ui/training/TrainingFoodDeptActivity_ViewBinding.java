/*
 * Butterknife binding for TrainingFoodDeptActivity: after the base class binds its views, the
 * constructor assigns the required progress layout and recycler view to the activity's fields. A
 * missing id or a wrong view type makes binding fail, with the field named in the message.
 */
package com.zalroria.android.ui.training;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.github.androidprogresslayout.ProgressLayout;

public class TrainingFoodDeptActivity_ViewBinding extends BaseActivity_ViewBinding {

    private TrainingFoodDeptActivity target;

    @UiThread
    public TrainingFoodDeptActivity_ViewBinding(TrainingFoodDeptActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }
}
