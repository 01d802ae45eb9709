/*
 * Connects the application screen's layout to its activity. Each annotated field gets its view by
 * id, and the tech, add and confirm views get click listeners that call onTech, onAdd and
 * onConfirm. Each lookup throws if the view is missing or has the wrong type, so all of these ids
 * must exist in the layout. The three clickable views are kept in fields alongside the target
 * activity.
 */
package com.zalroria.android.ui.training;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;

public class TrainingApplyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TrainingApplyActivity target;

  /**
   * Hold the three views that carry click listeners.
   */
  private View techView;
  private View addView;
  private View confirmView;

  @UiThread
  public TrainingApplyActivity_ViewBinding(TrainingApplyActivity target, View source) {
    super(target, source);

    this.target = target;

    // All fields are assigned before any listener is attached, so a handler never runs against an
    // unassigned field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'mVideoLayout'", ViewGroup.class);
    target.mFoodLayout = Utils.findRequiredViewAsType(source, R.id.food_layout, "field 'mFoodLayout'", ViewGroup.class);
    target.mTechLayout = Utils.findRequiredViewAsType(source, R.id.tech_layout, "field 'mTechLayout'", ViewGroup.class);
    target.mAgentLayout = Utils.findRequiredViewAsType(source, R.id.agent_layout, "field 'mAgentLayout'", ViewGroup.class);
    target.mPublishDept = Utils.findRequiredViewAsType(source, R.id.publish_dept, "field 'mPublishDept'", TextView.class);
    target.mClassName = Utils.findRequiredViewAsType(source, R.id.class_name, "field 'mClassName'", TextView.class);
    target.mEndDate = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'mEndDate'", TextView.class);
    target.mQuota = Utils.findRequiredViewAsType(source, R.id.quota, "field 'mQuota'", TextView.class);
    target.mLimit = Utils.findRequiredViewAsType(source, R.id.limit, "field 'mLimit'", TextView.class);
    target.mOu = Utils.findRequiredViewAsType(source, R.id.ou, "field 'mOu'", TextView.class);
    // The divider is bound as a plain View, so no type check is made for it.
    target.mOuDivider = Utils.findRequiredView(source, R.id.ou_divider, "field 'mOuDivider'");
    target.mOuLayout = Utils.findRequiredViewAsType(source, R.id.ou_layout, "field 'mOuLayout'", ViewGroup.class);
    target.mOuApply = Utils.findRequiredViewAsType(source, R.id.ou_apply, "field 'mOuApply'", TextView.class);
    target.mOuRestQuota = Utils.findRequiredViewAsType(source, R.id.ou_rest_quota, "field 'mOuRestQuota'", TextView.class);
    target.mOuQualified = Utils.findRequiredViewAsType(source, R.id.ou_qualified, "field 'mOuQualified'", TextView.class);
    target.mOuWait = Utils.findRequiredViewAsType(source, R.id.ou_wait, "field 'mOuWait'", TextView.class);
    target.mTotalApply = Utils.findRequiredViewAsType(source, R.id.total_apply, "field 'mTotalApply'", TextView.class);
    target.mRestQuota = Utils.findRequiredViewAsType(source, R.id.rest_quota, "field 'mRestQuota'", TextView.class);
    target.mTotalQualified = Utils.findRequiredViewAsType(source, R.id.total_qualified, "field 'mTotalQualified'", TextView.class);
    target.mTotalWait = Utils.findRequiredViewAsType(source, R.id.total_wait, "field 'mTotalWait'", TextView.class);
    target.mVideo = Utils.findRequiredViewAsType(source, R.id.video, "field 'mVideo'", RadioGroup.class);
    target.mFood = Utils.findRequiredViewAsType(source, R.id.food, "field 'mFood'", RadioGroup.class);
    android.view.View view;
    // One lookup serves both the mTech field and its click handler; castView then checks that the
    // view is a TextView.
    view = Utils.findRequiredView(source, R.id.tech, "field 'mTech' and method 'onTech'");
    target.mTech = Utils.castView(view, R.id.tech, "field 'mTech'", TextView.class);
    techView = view;
    // Debouncing listeners ignore rapid repeat clicks, so a quick double tap runs the handler once
    // rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTech();
      }
    });
    // The add button has no field; it is looked up only to attach the listener that calls onAdd.
    view = Utils.findRequiredView(source, R.id.add, "method 'onAdd'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd();
      }
    });
    // The confirm button is likewise only a click target; its handler calls onConfirm, which
    // starts the quota check.
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onConfirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
  }
}
