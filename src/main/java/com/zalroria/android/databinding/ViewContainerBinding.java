/*
 * Binds the view_container layout: inflate builds the view tree without attaching it, optionally
 * adds it to the parent, then passes it to bind. bind casts the root to ProgressLayout and looks
 * up the RecyclerView child by ID, so both fields are set once and stay final. If the RecyclerView
 * child is absent, bind throws NullPointerException naming that resource.
 */
package com.zalroria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalroria.android.cmu.R;
import com.github.androidprogresslayout.ProgressLayout;

public final class ViewContainerBinding implements ViewBinding {
  private final ProgressLayout root;

  @NonNull
  public final ProgressLayout progressLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private ViewContainerBinding(@NonNull ProgressLayout root,
      @NonNull ProgressLayout progressLayout, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.progressLayout = progressLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ProgressLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps the returned view as the layout
    // root rather than the parent; parent must be non-null when attachToParent is true, or addView
    // throws.
    View root = inflater.inflate(R.layout.view_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContainerBinding bind(@NonNull View rootView) {
    ProgressLayout progressLayout = (ProgressLayout) rootView;

    int id;
    // The labeled block sends a failed lookup to one shared error path after it; the root view
    // serves as both the root and progressLayout.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ViewContainerBinding((ProgressLayout) rootView, progressLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
