/*
 * Binds the scanned-training screen's views into its activity. After the base binding runs, the
 * progress layout and the list are looked up by id in the given root view and stored straight into
 * the activity's fields, ready for the activity to use.
 */
package com.zalroria.android.ui.training;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.github.androidprogresslayout.ProgressLayout;

public class TrainingScannedActivity_ViewBinding extends BaseActivity_ViewBinding {
   private TrainingScannedActivity target;

   @UiThread
   public TrainingScannedActivity_ViewBinding(TrainingScannedActivity target, View view) {
      super(target, view);
      this.target = target;
      target.mProgressLayout = (ProgressLayout)Utils.findRequiredViewAsType(view, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
      target.mRecyclerView = (RecyclerView)Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
   }
}
