/*
 * Looks up the file detail screen's views by id in the inflated layout and assigns each to the
 * matching field of DriveContentActivity: the progress layout, the preview image and error text,
 * the text values, and the row containers that the activity hides when their value is empty.
 */
package com.zalroria.android.ui.drive;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.github.androidprogresslayout.ProgressLayout;

public class DriveContentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DriveContentActivity target;

  @UiThread
  public DriveContentActivity_ViewBinding(DriveContentActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails at once with the field's name if the view is missing or has a different
    // type.
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    target.mPreview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mPreview'", ImageView.class);
    target.mError = Utils.findRequiredViewAsType(source, R.id.error, "field 'mError'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mSize = Utils.findRequiredViewAsType(source, R.id.size, "field 'mSize'", TextView.class);
    // The path view's id comes from a library's resource class, not from the app's own, so that
    // resource must stay in the layout.
    target.mPath = Utils.findRequiredViewAsType(source, org.altbeacon.beacon.R.id.path, "field 'mPath'", TextView.class);
    target.mCreator = Utils.findRequiredViewAsType(source, R.id.creator, "field 'mCreator'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mSummary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'mSummary'", TextView.class);
    // The row containers are bound apart from their text views so that a whole row can be hidden.
    target.mSizeRow = Utils.findRequiredViewAsType(source, R.id.size_row, "field 'mSizeRow'", ViewGroup.class);
    target.mDateRow = Utils.findRequiredViewAsType(source, R.id.date_row, "field 'mDateRow'", ViewGroup.class);
    target.mCreatorRow = Utils.findRequiredViewAsType(source, R.id.creator_row, "field 'mCreatorRow'", ViewGroup.class);
    target.mSummaryRow = Utils.findRequiredViewAsType(source, R.id.summary_row, "field 'mSummaryRow'", ViewGroup.class);
  }
}
