/*
 * Looks up the drive screen's progress layout and bottom navigation in the inflated view and
 * assigns them to its fields.
 */
package com.zalroria.android.ui.drive;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.github.androidprogresslayout.ProgressLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class DriveActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DriveActivity target;

  @UiThread
  public DriveActivity_ViewBinding(DriveActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing view or a view of the wrong type fails here, naming the field, not later at first
    // use.
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    target.mNavigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mNavigation'", BottomNavigationView.class);
  }
}
