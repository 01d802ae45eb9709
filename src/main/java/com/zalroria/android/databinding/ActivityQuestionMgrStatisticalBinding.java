/*
 * Binds a layout with a RelativeLayout root to three required children: a ProgressLayout, a
 * RecyclerView and a title TextView. Callers either call inflate, which inflates the layout
 * unattached and hands the new view to bind, or call bind directly on an existing view. bind looks
 * up each child by id and throws if any is missing, so an instance only exists with every field
 * set.
 */
package com.zalroria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalroria.android.cmu.R;
import com.github.androidprogresslayout.ProgressLayout;

public final class ActivityQuestionMgrStatisticalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ProgressLayout progressLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  private ActivityQuestionMgrStatisticalBinding(@NonNull RelativeLayout root,
      @NonNull ProgressLayout progressLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView title) {
    this.root = root;
    this.progressLayout = progressLayout;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityQuestionMgrStatisticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionMgrStatisticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the parent supply layout parameters;
    // attaching, when asked for, is done by hand below.
    View root = inflater.inflate(R.layout.activity_question_mgr_statistical, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionMgrStatisticalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.progress_layout;
      // Lookups run in this order, so if the recycler view and the title are both missing, the
      // message names the recycler view.
      ProgressLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      // The title id is taken from the androidx.media R class, not the app's own R.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new ActivityQuestionMgrStatisticalBinding((RelativeLayout) rootView, progressLayout,
          recyclerView, title);
    }
    // getResourceName gives the id's full package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
