/*
 * Connects the views of one Qa row to the holder's fields and later releases them. The constructor
 * looks up each view by id in the inflated row and stores it on the holder. unbind sets those
 * fields back to null and throws if it is called a second time.
 */
package com.zalroria.android.ui.qa.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class QaAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QaAdapter.ViewHolder target;

  @UiThread
  public QaAdapter$ViewHolder_ViewBinding(QaAdapter.ViewHolder target, View source) {
    // Kept so that unbind knows which holder to clear. Setting it to null there marks the binding
    // as cleared.
    this.target = target;

    // findRequiredViewAsType fails while binding if the id is missing from the row or the view is
    // not a TextView, so the field is never left null.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.subject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'subject'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    // The dot is stored as a plain View because the adapter only tints its background, so no cast
    // is needed.
    target.dot = Utils.findRequiredView(source, R.id.dot, "field 'dot'");
  }

  @Override
  public void unbind() {
    QaAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.subject = null;
    target.date = null;
    target.status = null;
    target.dot = null;
  }
}
