/*
 * Wraps one inflated row whose LinearLayout root contains dept and name TextViews. inflate creates
 * the tree, optionally attaches it to parent, then calls bind; bind resolves the two children in
 * order and either returns a binding with all fields set or throws naming the first ID it could
 * not find.
 */
package com.zalroria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalroria.android.cmu.R;

public final class AdapterQuestionMgrResultNotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deptView;

  @NonNull
  public final TextView nameView;

  private AdapterQuestionMgrResultNotBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deptView, @NonNull TextView nameView) {
    this.rootView = rootView;
    this.deptView = deptView;
    this.nameView = nameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterQuestionMgrResultNotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching the view, so the explicit addView below
    // is the only attach step.
    View root = inflater.inflate(R.layout.adapter_question_mgr_result_not, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterQuestionMgrResultNotBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run dept first, then name; if both are absent, only dept is reported because the
    // first miss breaks out at once.
    missingId: {
      id = R.id.dept;
      TextView deptView = ViewBindings.findChildViewById(rootView, id);
      if (deptView == null) {
        break missingId;
      }

      id = R.id.name;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      return new AdapterQuestionMgrResultNotBinding((LinearLayout) rootView, deptView, nameView);
    }
    // getResourceName turns the numeric ID into its package:type/entry form so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
