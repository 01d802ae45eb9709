/*
 * Connects SignActivity to its layout after the base binding runs: each of five views is found as
 * required, cast to its field type and assigned, and four of them also get a click listener that
 * calls the matching handler. The image view is bound as a field only. Each clickable view is also
 * kept in a field of this binding.
 */
package com.zalroria.android.ui.sign;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;

import pereira.agnaldo.fingersignlibrary.FingerSignView;

public class SignActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SignActivity target;

  private View signView;

  private View clearView;

  private View saveView;

  private View editView;

  private View addView;

  @UiThread
  public SignActivity_ViewBinding(final SignActivity target, View source) {
    // The base binding runs first so views owned by BaseActivity are set before this class's
    // fields.
    super(target, source);

    this.target = target;

    View view;
    // A missing required view throws with this description naming the field and method, so the
    // layout ids and fields must stay in step.
    view = Utils.findRequiredView(source, R.id.sign, "field 'mSign' and method 'onSign'");
    target.mSign = Utils.castView(view, R.id.sign, "field 'mSign'", FingerSignView.class);
    signView = view;
    // Taps on the pad arrive through this debounced listener, so signStrokeCount rises only for
    // clicks it lets through, not for every stroke drawn.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSign();
      }
    });
    target.mImage = Utils.findRequiredViewAsType(source, androidx.biometric.R.id.image, "field 'mImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.clear, "field 'mClear' and method 'onClear'");
    target.mClear = Utils.castView(view, R.id.clear, "field 'mClear'", Button.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "field 'mSave' and method 'onSave'");
    target.mSave = Utils.castView(view, R.id.save, "field 'mSave'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit, "field 'mEdit' and method 'onEdit'");
    target.mEdit = Utils.castView(view, R.id.edit, "field 'mEdit'", Button.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onEdit();
      }
    });
    view = Utils.findRequiredView(source, androidx.appcompat.R.id.add, "field 'mAdd' and method 'onAdd'");
    target.mAdd = Utils.castView(view, androidx.appcompat.R.id.add, "field 'mAdd'", ViewGroup.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAdd();
      }
    });
  }
}
