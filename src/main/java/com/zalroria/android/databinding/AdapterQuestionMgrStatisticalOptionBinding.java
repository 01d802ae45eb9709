/*
 * Binds an option row whose LinearLayout root holds three TextViews, count, option and percent,
 * and a LinearProgressIndicator named progress, exposing all four as typed fields. inflate builds
 * the tree and hands its root to bind. bind resolves the children in the order count, option,
 * percent, progress and returns a binding only when every lookup succeeds. A row lacking both
 * percent and progress reports percent, the earlier one.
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
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class AdapterQuestionMgrStatisticalOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView option;

  @NonNull
  public final TextView percent;

  @NonNull
  public final LinearProgressIndicator progress;

  private AdapterQuestionMgrStatisticalOptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView count, @NonNull TextView option, @NonNull TextView percent,
      @NonNull LinearProgressIndicator progress) {
    this.rootView = rootView;
    this.count = count;
    this.option = option;
    this.percent = percent;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterQuestionMgrStatisticalOptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only lends layout params. A true attachToParent with a null
    // parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.adapter_question_mgr_statistical_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterQuestionMgrStatisticalOptionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.option;
      TextView option = ViewBindings.findChildViewById(rootView, id);
      if (option == null) {
        break missingId;
      }

      id = org.altbeacon.beacon.R.id.percent;
      TextView percent = ViewBindings.findChildViewById(rootView, id);
      if (percent == null) {
        break missingId;
      }

      id = R.id.progress;
      // Typed lookup: a view with this id that is not a LinearProgressIndicator fails here with
      // ClassCastException rather than returning null.
      LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new AdapterQuestionMgrStatisticalOptionBinding((LinearLayout) rootView, count, option,
          percent, progress);
    }
    // The message carries the full resource name of whichever id was set last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
