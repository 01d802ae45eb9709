/*
 * Connects a TextHolder to its row's views. It looks up the text and mark views, stores them in
 * the holder's fields, and routes taps and long presses on the text view to the holder's onClick
 * and onLongClick.
 */
package com.zalroria.android.ui.ras.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.media.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TextHolder_ViewBinding extends MessageHolder_ViewBinding {

  private View textView;
  private TextHolder target;

  @UiThread
  public TextHolder_ViewBinding(TextHolder target, View source) {
    super(target, source);
    this.target = target;
    // Throws if the row has no such view. The description names every member that depends on that
    // view.
    View view = Utils.findRequiredView(source, R.id.text, "field 'text', method 'onClick', and method 'onLongClick'");
    target.text = Utils.castView(view, R.id.text, "field 'text'", TextView.class);
    this.textView = view;
    // The debouncing listener drops a tap that arrives right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
            target.onClick();
        }
    });

    view.setOnLongClickListener(new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            return target.onLongClick();
        }
    });

    target.mark = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.mark, "field 'mark'",
        ImageView.class);
  }
}
