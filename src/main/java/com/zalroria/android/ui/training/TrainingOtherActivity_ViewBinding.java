/*
 * Connects the activity's list and progress layout fields to views in the inflated layout by id,
 * after the base binding runs. Both lookups are required, so a missing view or one of another type
 * makes the lookup fail.
 */
package com.zalroria.android.ui.training;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.github.androidprogresslayout.ProgressLayout;

public class TrainingOtherActivity_ViewBinding extends BaseActivity_ViewBinding {
	private TrainingOtherActivity target;

	@UiThread
	public TrainingOtherActivity_ViewBinding(TrainingOtherActivity target, View source) {
		super(target, source);
		this.target = target;

		target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
	}
}
