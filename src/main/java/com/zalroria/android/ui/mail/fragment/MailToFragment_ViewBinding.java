/*
 * Binds MailToFragment's recycler view by id, failing when binding if the view is missing or has
 * the wrong type. unbind clears that field and the fragment reference.
 */
package com.zalroria.android.ui.mail.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class MailToFragment_ViewBinding implements Unbinder {
  private MailToFragment target;

  @UiThread
  public MailToFragment_ViewBinding(MailToFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The null check lets unbind run a second time without error.
    if (target != null) {
      target.mRecyclerView = null;
    }
    target = null;
  }
}
