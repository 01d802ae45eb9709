/*
 * Binds the five views of a ChatMentionAdapter row (message text, avatar, sender name, date and
 * source title) onto its holder, and unbind clears them. The text lookup requests
 * AutoLinkTextView, so the view found under that id must be of that class.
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

import com.zalroria.android.custom.ui.autolink.AutoLinkTextView;

public class ChatMentionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChatMentionAdapter.ViewHolder target;

  @UiThread
  public ChatMentionAdapter$ViewHolder_ViewBinding(ChatMentionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // This id resolves through the imported androidx.media.R. The other four are named through
    // com.zalroria.android.cmu.R explicitly.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", AutoLinkTextView.class);
    // findRequiredViewAsType throws during construction if an id is missing or its view has
    // another type, so a layout mismatch surfaces as soon as a row holder is created.
    target.head = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.head, "field 'head'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.name, "field 'name'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.date, "field 'date'", TextView.class);
    target.from = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.from, "field 'from'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking a local copy and nulling this.target first makes any repeated unbind fail at the
    // check below.
    ChatMentionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.head = null;
    target.name = null;
    target.date = null;
    target.from = null;
  }
}
