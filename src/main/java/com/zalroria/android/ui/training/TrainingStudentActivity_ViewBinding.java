/*
 * Binds each of the student sign-in activity's seven view fields after the base binding. Each
 * lookup uses ButterKnife's findRequiredViewAsType, which fails with the quoted field name if the
 * id is missing from the layout or the view has another type. The fields are written directly into
 * the activity, so their names must match its package-visible fields.
 */
package com.zalroria.android.ui.training;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.github.androidprogresslayout.ProgressLayout;

public class TrainingStudentActivity_ViewBinding extends BaseActivity_ViewBinding {
   private TrainingStudentActivity target;

   @UiThread
   public TrainingStudentActivity_ViewBinding(TrainingStudentActivity target, View view) {
      super(target, view);
      this.target = target;
      target.mSwipeRefreshLayout = (SwipeRefreshLayout)Utils.findRequiredViewAsType(view, R.id.refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
      target.mProgressLayout = (ProgressLayout)Utils.findRequiredViewAsType(view, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
      target.mRecyclerView = (RecyclerView)Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
      target.mVegetable = (TextView)Utils.findRequiredViewAsType(view, R.id.vegetable, "field 'mVegetable'", TextView.class);
      target.mFood = (ViewGroup)Utils.findRequiredViewAsType(view, R.id.food, "field 'mFood'", ViewGroup.class);
      target.mMeat = (TextView)Utils.findRequiredViewAsType(view, R.id.meat, "field 'mMeat'", TextView.class);
      target.mSelf = (TextView)Utils.findRequiredViewAsType(view, R.id.self, "field 'mSelf'", TextView.class);
   }
}
