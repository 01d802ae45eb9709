/*
 * Wires AssetActivity's views for ButterKnife. After the base binding runs, it finds the progress
 * layout and capacity field by id. For the type, name, date, query and location views it installs
 * click listeners that call the matching AssetActivity handler, and keeps each clickable view in a
 * field of its own. The three TextViews that are both fields and click targets are looked up once
 * and then cast, so one lookup serves both uses.
 */
package com.zalroria.android.ui.asset;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.github.androidprogresslayout.ProgressLayout;

public class AssetActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AssetActivity target;

  private View viewType;

  private View viewName;

  private View viewDate;

  private View viewQuery;

  private View viewLocation;

  @UiThread
  public AssetActivity_ViewBinding(final AssetActivity target, View source) {
    // The base class binds its own views from the same root first.
    super(target, source);

    this.target = target;

    View view;
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field \'mProgressLayout\'", ProgressLayout.class);
    target.mCapacity = Utils.findRequiredViewAsType(source, R.id.capacity, "field \'mCapacity\'", EditText.class);
    // The error text names both the field and the method, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.type, "field \'mType\' and method \'onType\'");
    target.mType = Utils.castView(view, R.id.type, "field \'mType\'", TextView.class);
    viewType = view;
    // ButterKnife's debouncing listener drops clicks that arrive before the re-enable step it
    // posts has run, so a quick double tap calls onType once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onType();
      }
    });
    view = Utils.findRequiredView(source, R.id.name, "field \'mName\' and method \'onName\'");
    target.mName = Utils.castView(view, R.id.name, "field \'mName\'", TextView.class);
    viewName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onName();
      }
    });
    view = Utils.findRequiredView(source, R.id.date, "field \'mDate\' and method \'onDate\'");
    target.mDate = Utils.castView(view, R.id.date, "field \'mDate\'", TextView.class);
    viewDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDate();
      }
    });
    // Query and location have no field, so only a listener is attached.
    view = Utils.findRequiredView(source, R.id.query, "method \'onQuery\'");
    viewQuery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQuery();
      }
    });
    view = Utils.findRequiredView(source, R.id.location, "method \'onLocation\'");
    viewLocation = view;
    // Like the others, this listener calls through target, so the handler runs on the activity
    // passed to the constructor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocation();
      }
    });
  }
}
