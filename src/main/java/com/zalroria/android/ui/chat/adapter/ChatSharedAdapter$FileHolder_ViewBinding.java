/*
 * Binds the icon, name, size and from views of a shared-file row into
 * ChatSharedAdapter.FileHolder. unbind nulls them again and throws if it is called a second time.
 */
package com.zalroria.android.ui.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.media.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChatSharedAdapter$FileHolder_ViewBinding implements Unbinder {
  private ChatSharedAdapter.FileHolder target;

  @UiThread
  public ChatSharedAdapter$FileHolder_ViewBinding(ChatSharedAdapter.FileHolder target, View source) {
    this.target = target;

    // The unqualified R here is the imported androidx.media.R, so icon is looked up by that id
    // while the other three views use the app's own R. The holder's @BindView uses the same ids.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.name, "field 'name'", TextView.class);
    target.size = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.size, "field 'size'", TextView.class);
    target.from = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.from, "field 'from'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatSharedAdapter.FileHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.size = null;
    target.from = null;
  }
}
