/*
 * Binds DateHolder's date label and sends its clicks to onDate through a debouncing listener, so
 * taps in quick succession trigger it once.
 */
package com.zalroria.android.ui.flow.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class DateHolder_ViewBinding extends BaseHolder_ViewBinding {
  private DateHolder target;

  private View dateView;

  @UiThread
  public DateHolder_ViewBinding(final DateHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.date, "field 'date' and method 'onDate'");
    // castView throws if the view found under this id is not a TextView.
    target.date = Utils.castView(view, R.id.date, "field 'date'", TextView.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDate();
      }
    });
  }
}
