/*
 * Binds SelectHolder's spinner and passes each item selection's position to onSelected; a cleared
 * selection is ignored.
 */
package com.zalroria.android.ui.flow.holder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class SelectHolder_ViewBinding extends BaseHolder_ViewBinding {
  private SelectHolder target;

  private View spinnerView;

  @UiThread
  public SelectHolder_ViewBinding(final SelectHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.spinner, "field 'spinner' and method 'onSelected'");
    target.spinner = Utils.castView(view, R.id.spinner, "field 'spinner'", Spinner.class);
    spinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // p2 is the adapter position, which equals the option index because the spinner's entries
        // are built in option order.
        target.onSelected(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
  }
}
