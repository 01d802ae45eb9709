/*
 * Binds the fragment's progress layout and RecyclerView fields from the inflated view and clears
 * them again on unbind.
 */
package com.zalroria.android.wwwVideo.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.github.androidprogresslayout.ProgressLayout;

public class WwwAlbumFragment_ViewBinding implements Unbinder {
  private WwwAlbumFragment target;

  @UiThread
  public WwwAlbumFragment_ViewBinding(WwwAlbumFragment target, View source) {
    this.target = target;

    // The required lookup fails with an exception naming the field if the id is missing from the
    // layout or has another view type.
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WwwAlbumFragment target = this.target;
    // A second unbind call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressLayout = null;
    target.mRecyclerView = null;
  }
}
