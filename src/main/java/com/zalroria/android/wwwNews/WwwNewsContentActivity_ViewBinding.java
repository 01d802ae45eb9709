/*
 * Binds the six views of the news detail screen into the activity's fields: the progress layout,
 * subject, date and author text views, the attachment list and the WebView. The base binding runs
 * first for views shared by all activities. Each lookup is by id and requires the view to exist
 * with the expected type, so changing a view's type in the layout breaks binding here.
 */
package com.zalroria.android.wwwNews;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.github.androidprogresslayout.ProgressLayout;

public class WwwNewsContentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WwwNewsContentActivity activity;

  @UiThread
  public WwwNewsContentActivity_ViewBinding(WwwNewsContentActivity activity, View source) {
    super(activity, source);

    this.activity = activity;
    activity.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    activity.mSubject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'mSubject'", TextView.class);
    activity.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    activity.mAuthor = Utils.findRequiredViewAsType(source, R.id.author, "field 'mAuthor'", TextView.class);
    activity.mAttach = Utils.findRequiredViewAsType(source, R.id.attach, "field 'mAttach'", RecyclerView.class);
    activity.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", WebView.class);
  }
}
