/*
 * Binds TextHolder's text view after the base binding fills the description; the lookup throws if
 * the view is missing or is not a TextView.
 */
package com.zalroria.android.ui.flow.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.media.R;

import butterknife.internal.Utils;

public class TextHolder_ViewBinding extends BaseHolder_ViewBinding {
  private TextHolder target;

  @UiThread
  public TextHolder_ViewBinding(TextHolder target, View source) {
    super(target, source);

    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }
}
