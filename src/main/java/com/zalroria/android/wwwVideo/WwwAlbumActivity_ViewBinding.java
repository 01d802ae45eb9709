/*
 * Butter Knife binding for WwwAlbumActivity: the base binding handles the BaseActivity views
 * first, then the progress layout and RecyclerView are looked up by id and assigned. Both lookups
 * are required, so an absent view fails when the binding is built.
 */
package com.zalroria.android.wwwVideo;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.github.androidprogresslayout.ProgressLayout;

public class WwwAlbumActivity_ViewBinding extends BaseActivity_ViewBinding {

  private WwwAlbumActivity target;

  @UiThread
  public WwwAlbumActivity_ViewBinding(WwwAlbumActivity target, View source) {
    super(target, source);
    this.target = target;

    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }
}
