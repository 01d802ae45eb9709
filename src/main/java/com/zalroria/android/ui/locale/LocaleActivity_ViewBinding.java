/*
 * Wires LocaleActivity to its layout: each required view is looked up by id and cast into the
 * activity's fields. The four locale rows get debounced click listeners that all forward the
 * clicked row to the single onClick. The simplified-Chinese row serves both as the mCnRow field
 * and as a click target, and each row view is also kept in a field of this binding.
 */
package com.zalroria.android.ui.locale;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TableRow;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;

public class LocaleActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LocaleActivity target;

  private View cnRowView;
  private View deviceRowView;
  private View twRowView;
  private View enRowView;

  @UiThread
  public LocaleActivity_ViewBinding(LocaleActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string names what needs this id, so a missing view fails with a message
    // naming mCnRow and onClick.
    view = Utils.findRequiredView(source, R.id.cn_row, "field 'mCnRow' and method 'onClick'");
    target.mCnRow = Utils.castView(view, R.id.cn_row, "field 'mCnRow'", TableRow.class);
    cnRowView = view;
    // Debouncing ignores a rapid second tap, so a quick double tap on a row runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mDevice = Utils.findRequiredViewAsType(source, R.id.device, "field 'mDevice'", RadioButton.class);
    target.mTw = Utils.findRequiredViewAsType(source, R.id.tw, "field 'mTw'", RadioButton.class);
    target.mCn = Utils.findRequiredViewAsType(source, R.id.cn, "field 'mCn'", RadioButton.class);
    target.mEn = Utils.findRequiredViewAsType(source, R.id.en, "field 'mEn'", RadioButton.class);
    // The remaining rows need no field, only the click listener.
    view = Utils.findRequiredView(source, R.id.device_row, "method 'onClick'");
    deviceRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tw_row, "method 'onClick'");
    twRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.en_row, "method 'onClick'");
    enRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }
}
