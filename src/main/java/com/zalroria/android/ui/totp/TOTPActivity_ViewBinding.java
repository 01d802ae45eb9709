/*
 * Looks up the three text views of the one-time code screen in the inflated layout and assigns
 * them to the activity's fields. Each lookup throws if its id is missing or the view is not a
 * TextView.
 */
package com.zalroria.android.ui.totp;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;

public class TOTPActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TOTPActivity target;

  @UiThread
  public TOTPActivity_ViewBinding(TOTPActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mDuration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'mDuration'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", TextView.class);
  }
}
