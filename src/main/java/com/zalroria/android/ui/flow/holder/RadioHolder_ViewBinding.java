/*
 * Binds RadioHolder's Other container, radio group, Other button and text box, and wires two
 * listeners: Other's checked changes go to onOther and text changes go to onTextChanged. Each
 * lookup throws if the view is missing or has the wrong type.
 */
package com.zalroria.android.ui.flow.holder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import org.altbeacon.beacon.R;

public class RadioHolder_ViewBinding extends BaseHolder_ViewBinding {
  private RadioHolder target;

  private View otherView;

  private View editView;

  private TextWatcher editWatcher;

  @UiThread
  public RadioHolder_ViewBinding(final RadioHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", ViewGroup.class);
    target.group = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.group, "field 'group'", RadioGroup.class);
    view = Utils.findRequiredView(source, com.zalroria.android.cmu.R.id.other, "field 'other' and method 'onOther'");
    target.other = Utils.castView(view, com.zalroria.android.cmu.R.id.other, "field 'other'", RadioButton.class);
    otherView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onOther(p1);
      }
    });
    // The local view is reused for the second lookup, while otherView keeps the first.
    view = Utils.findRequiredView(source, com.zalroria.android.cmu.R.id.edit, "field 'edit' and method 'onTextChanged'");
    target.edit = Utils.castView(view, com.zalroria.android.cmu.R.id.edit, "field 'edit'", EditText.class);
    editView = view;
    editWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // p0 is the full current text; onTextChanged stores it only while Other is checked.
        target.onTextChanged(p0);
      }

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
