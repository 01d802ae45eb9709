/*
 * Connects FontActivity's annotated fields and handlers to the views in its layout. The
 * constructor looks up each view by id, checks it has the field's type and stores it on the
 * target. For the switch and the four table rows it also installs listeners that forward to the
 * activity's onCheckedChanged and onClick. The four radio buttons are only assigned and get no
 * listener.
 */
package com.zalroria.android.ui.font;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TableRow;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;

public class FontActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields this binding fills.
   */
  private FontActivity target;

  /**
   * References to the views that received listeners, one for each listener installed below.
   */
  private View xlargeRowView;

  private View largeRowView;

  private View normalRowView;

  private View smallRowView;

  private View switcherView;

  @UiThread
  public FontActivity_ViewBinding(final FontActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup fails when the id is missing, and the description string names the field
    // and the method in that failure.
    view = Utils.findRequiredView(source, R.id.switcher, "field 'mSwitcher' and method 'onCheckedChanged'");
    // The field is assigned before the listener is attached, so the handler can read mSwitcher
    // whenever it fires.
    target.mSwitcher = Utils.castView(view, R.id.switcher, "field 'mSwitcher'", SwitchCompat.class);
    switcherView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      // The isChecked argument is dropped; the activity reads mSwitcher.isChecked itself.
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged();
      }
    });
    // Each of the four rows follows the same pattern: look up, cast, store, and attach a click
    // listener.
    view = Utils.findRequiredView(source, R.id.small_row, "field 'mSmallRow' and method 'onClick'");
    target.mSmallRow = Utils.castView(view, R.id.small_row, "field 'mSmallRow'", TableRow.class);
    smallRowView = view;
    // A debounced click listener passes the clicked row to onClick, and onClick reads the row's
    // tag to find the scale.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.normal_row, "field 'mNormalRow' and method 'onClick'");
    target.mNormalRow = Utils.castView(view, R.id.normal_row, "field 'mNormalRow'", TableRow.class);
    normalRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.large_row, "field 'mLargeRow' and method 'onClick'");
    target.mLargeRow = Utils.castView(view, R.id.large_row, "field 'mLargeRow'", TableRow.class);
    largeRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.xlarge_row, "field 'mXlargeRow' and method 'onClick'");
    target.mXlargeRow = Utils.castView(view, R.id.xlarge_row, "field 'mXlargeRow'", TableRow.class);
    xlargeRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Looked up and cast in one call because they need no listener; onClick and checkScaleButton
    // only check and clear them.
    target.mSmall = Utils.findRequiredViewAsType(source, R.id.small, "field 'mSmall'", RadioButton.class);
    target.mNormal = Utils.findRequiredViewAsType(source, R.id.normal, "field 'mNormal'", RadioButton.class);
    target.mLarge = Utils.findRequiredViewAsType(source, R.id.large, "field 'mLarge'", RadioButton.class);
    target.mXlarge = Utils.findRequiredViewAsType(source, R.id.xlarge, "field 'mXlarge'", RadioButton.class);
  }
}
