/*
 * Binds FileHolder's attachment list after the base binding; the lookup throws if the view is
 * missing or is not a RecyclerView.
 */
package com.zalroria.android.ui.flow.holder;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class FileHolder_ViewBinding extends BaseHolder_ViewBinding {
  private FileHolder target;

  @UiThread
  public FileHolder_ViewBinding(FileHolder target, View source) {
    super(target, source);

    this.target = target;

    target.attach = Utils.findRequiredViewAsType(source, R.id.attach, "field 'attach'", RecyclerView.class);
  }
}
