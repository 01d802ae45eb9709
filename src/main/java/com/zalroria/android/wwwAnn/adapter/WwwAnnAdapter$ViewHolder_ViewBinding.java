/*
 * Wires the three text views of an announcement row into the holder's tag, author and title
 * fields, and later clears them. The constructor looks each view up by id in the row and requires
 * it to be a TextView. Unbind may run only once, because a second call finds the target already
 * gone and throws.
 */
package com.zalroria.android.wwwAnn.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class WwwAnnAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WwwAnnAdapter.ViewHolder target;

  @UiThread
  public WwwAnnAdapter$ViewHolder_ViewBinding(WwwAnnAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WwwAnnAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so a repeated unbind fails at the check
    // above instead of touching the holder again.
    this.target = null;

    target.tag = null;
    target.author = null;
    target.title = null;
  }
}
