/*
 * Wires the views of one album row to the fields of ChatAlbumAdapter.ViewHolder and sends taps on
 * the delete and add views to its onDelete and onAdd methods. The constructor looks up each view
 * by id in the inflated row and fails if one is missing. It keeps the two clickable views so
 * unbind can detach their listeners. unbind clears the holder's fields and those listeners, and
 * may run only once per binding.
 */
package com.zalroria.android.ui.chat.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.jaeger.ninegridimageview.NineGridImageView;

public class ChatAlbumAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private ChatAlbumAdapter.ViewHolder target;

  private View deleteView;

  private View addView;

  @UiThread
  public ChatAlbumAdapter$ViewHolder_ViewBinding(final ChatAlbumAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, androidx.biometric.R.id.image, "field 'image'", NineGridImageView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    // Looked up once and used both as the field and as the click source, so the message names both
    // uses.
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onDelete'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    deleteView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // rapid double tap runs onDelete once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
    // The add id comes from the appcompat library's R, matching the holder's @BindView on add.
    view = Utils.findRequiredView(source, androidx.appcompat.R.id.add, "field 'add' and method 'onAdd'");
    target.add = Utils.castView(view, androidx.appcompat.R.id.add, "field 'add'", TextView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatAlbumAdapter.ViewHolder target = this.target;
    // Guards against a repeated unbind, since the fields and listeners have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.date = null;
    target.count = null;
    target.select = null;
    target.image = null;
    target.empty = null;
    target.delete = null;
    target.add = null;

    // Detaching the listeners drops the anonymous classes' reference to the holder.
    deleteView.setOnClickListener(null);
    deleteView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
