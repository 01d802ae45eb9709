/*
 * Binds EditHolder's text box and attaches a TextWatcher that passes each change to onTextChanged
 * with the full current text.
 */
package com.zalroria.android.ui.flow.holder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class EditHolder_ViewBinding extends BaseHolder_ViewBinding {
  private EditHolder target;

  private View editView;

  /**
   * The watcher is kept in a field so this binding holds a reference to the exact listener it
   * registered.
   */
  private TextWatcher editWatcher;

  @UiThread
  public EditHolder_ViewBinding(final EditHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'onTextChanged'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", EditText.class);
    editView = view;
    editWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // p0 is the whole current text, not just the changed span, so the form always receives the
        // complete value.
        target.onTextChanged(p0);
      }

      // Only the during-change callback is forwarded; the before and after hooks have nothing for
      // the holder.
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(editWatcher);
  }
}
