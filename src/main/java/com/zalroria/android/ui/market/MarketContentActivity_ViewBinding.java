/*
 * Binds MarketContentActivity's views by id and wires the action and remove views to its onAction
 * and onRemove methods. The superclass binds the base activity's views first. Each required lookup
 * throws if its view is missing, and the message names the field and, for clickable views, the
 * bound method. The two clickable views are kept in fields alongside the target.
 */
package com.zalroria.android.ui.market;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.github.androidprogresslayout.ProgressLayout;

public class MarketContentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MarketContentActivity target;

  /**
   * These hold the views that received click listeners, separate from the target's fields.
   */
  private View actionView;
  private View removeView;

  @UiThread
  public MarketContentActivity_ViewBinding(MarketContentActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    target.mIcon = Utils.findRequiredViewAsType(source, androidx.media.R.id.icon, "field 'mIcon'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mAuthor = Utils.findRequiredViewAsType(source, R.id.author, "field 'mAuthor'", TextView.class);
    // One local is reused for both clickable views; each is stored in its own field right after it
    // is looked up.
    View view;
    // The view is found first and cast afterward, so a missing view and a view of the wrong type
    // give separate errors, each naming the field.
    target.mAction = Utils.castView(view = Utils.findRequiredView(source, R.id.action, "field 'mAction' and method 'onAction'"), R.id.action, "field 'mAction'", TextView.class);
    actionView = view;
    // Butterknife's debouncing listener drops repeated clicks that arrive in quick succession, so
    // a double tap calls onAction only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAction();
      }
    });
    target.mRemove = Utils.castView(view = Utils.findRequiredView(source, R.id.remove, "field 'mRemove' and method 'onRemove'"), R.id.remove, "field 'mRemove'", TextView.class);
    removeView = view;
    // This is wired the same way as the action view, so rapid repeated taps open the uninstall
    // screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRemove();
      }
    });
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", TextView.class);
    target.mVersion = Utils.findRequiredViewAsType(source, R.id.version, "field 'mVersion'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
    target.mSize = Utils.findRequiredViewAsType(source, R.id.size, "field 'mSize'", TextView.class);
  }
}
