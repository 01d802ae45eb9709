/*
 * Binds a sticker-shop row into ChatShopAdapter.ViewHolder. Three views are looked up as fields,
 * and the download view is both stored and given a click listener that calls the holder's
 * onDownload. unbind nulls the fields and removes that listener from the download view.
 */
package com.zalroria.android.ui.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.biometric.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChatShopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChatShopAdapter.ViewHolder target;

  /**
   * Kept so unbind can detach the click listener from the same view it was attached to.
   */
  private View downloadView;

  @UiThread
  public ChatShopAdapter$ViewHolder_ViewBinding(final ChatShopAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.author = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.author, "field 'author'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.name, "field 'name'", TextView.class);
    View view;
    // findRequiredView followed by castView separates the lookup from the type check, so the same
    // view serves as both the field and the click source.
    view = Utils.findRequiredView(source, com.zalroria.android.cmu.R.id.download, "field 'download' and method 'onDownload'");
    target.download = Utils.castView(view, com.zalroria.android.cmu.R.id.download, "field 'download'", ImageView.class);
    downloadView = view;
    // ButterKnife's debouncing listener is used so that rapid repeated taps don't all reach
    // onDownload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDownload();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatShopAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.author = null;
    target.name = null;
    target.download = null;

    downloadView.setOnClickListener(null);
    downloadView = null;
  }
}
