/*
 * Binds the location screen's address panel and address text to the activity's fields, and routes
 * debounced taps on the panel to onClick. The panel id comes from the R class imported here, while
 * the address id uses the app's own R class by its qualified name. Both lookups throw with the
 * field name if the view is missing or has the wrong type.
 */
package com.zalroria.android.ui.chat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.biometric.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.ui.base.BaseActivity_ViewBinding;

public class ChatLocationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChatLocationActivity target;

  /**
   * Keeps the panel that carries the click listener in a field for this binding's lifetime.
   */
  private View contentView;

  @UiThread
  public ChatLocationActivity_ViewBinding(ChatLocationActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.content, "field 'mContent' and method 'onClick'");
    target.mContent = Utils.castView(view, R.id.content, "field 'mContent'", LinearLayout.class);
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    // Looked up by type only, with no click handler; onClick reads this text as the returned
    // address.
    target.mAddress = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.address, "field 'mAddress'", TextView.class);
  }
}
