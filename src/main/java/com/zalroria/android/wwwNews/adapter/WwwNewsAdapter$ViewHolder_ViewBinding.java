/*
 * Butter Knife binding for WwwNewsAdapter.ViewHolder: the constructor looks up the tag, author and
 * title TextViews in the row view and stores them in the holder, and unbind clears them again.
 * Each lookup is required, so an absent or wrongly typed view fails when the binding is built.
 */
package com.zalroria.android.wwwNews.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class WwwNewsAdapter$ViewHolder_ViewBinding implements Unbinder {

  private WwwNewsAdapter.ViewHolder target;

  @UiThread
  public WwwNewsAdapter$ViewHolder_ViewBinding(WwwNewsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    // unbind works once; a second call finds target already null and throws.
    WwwNewsAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tag = null;
    target.author = null;
    target.title = null;
  }
}
