/*
 * Binds the file request screen: it finds the progress layout, the path, creator and requester
 * texts and the description field by id, assigns them to the activity's fields, and routes clicks
 * on the confirm view to onConfirm.
 */
package com.zalroria.android.ui.drive;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.github.androidprogresslayout.ProgressLayout;

public class DriveRequestActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DriveRequestActivity target;

  /**
   * Kept so the click listener stays tied to the same confirm view.
   */
  private View confirmView;

  @UiThread
  public DriveRequestActivity_ViewBinding(DriveRequestActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    target.mPath = Utils.findRequiredViewAsType(source, org.altbeacon.beacon.R.id.path, "field 'mPath'", TextView.class);
    target.mCreator = Utils.findRequiredViewAsType(source, R.id.creator, "field 'mCreator'", TextView.class);
    target.mRequester = Utils.findRequiredViewAsType(source, R.id.requester, "field 'mRequester'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", EditText.class);
    confirmView = Utils.findRequiredView(source, R.id.confirm, "method 'onConfirm'");
    // The debouncing listener drops rapid repeat taps, so a double tap does not start two saves.
    confirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Runs the activity's check and save path, which shows an error dialog when the
        // description is empty.
        target.onConfirm();
      }
    });
  }
}
