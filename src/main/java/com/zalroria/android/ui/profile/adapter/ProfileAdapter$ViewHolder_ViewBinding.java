/*
 * Wires the two text views of a profile row holder to views found by id in the row layout, and
 * clears them again on unbind. The constructor must run before unbind. Unbind may run only once,
 * because a second call finds the target reference already null and throws.
 */
package com.zalroria.android.ui.profile.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class ProfileAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProfileAdapter.ViewHolder target;

  @UiThread
  public ProfileAdapter$ViewHolder_ViewBinding(ProfileAdapter.ViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field \'name\'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field \'value\'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.value = null;
  }
}
