/*
 * Binds RasActivity's fields and click handling to views inside a source view. Each required view
 * is looked up by id and cast to its field type. The target, event and menu views each get a
 * debouncing listener that forwards to RasActivity.onClick. The three clickable views are kept in
 * fields next to the bound activity.
 */
package com.zalroria.android.ui.ras;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;

public class RasActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RasActivity target;

  private View targetView;

  private View eventView;

  private View menuView;

  @UiThread
  public RasActivity_ViewBinding(final RasActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string names the field or method that needs the view, so a missing id can be
    // reported against it.
    target.mMenuLayout = Utils.findRequiredViewAsType(source, R.id.menu_layout, "field 'mMenuLayout'", CardView.class);
    view = Utils.findRequiredView(source, R.id.target, "field 'mTarget' and method 'onClick'");
    target.mTarget = Utils.castView(view, R.id.target, "field 'mTarget'", TextView.class);
    targetView = view;
    // The debouncing listener drops a click that comes right after another one, so a double tap
    // does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.event, "field 'mEvent' and method 'onClick'");
    target.mEvent = Utils.castView(view, R.id.event, "field 'mEvent'", TextView.class);
    eventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'mTag'", TextView.class);
    // The menu view has no field; it is looked up only to attach the click forwarder.
    view = Utils.findRequiredView(source, R.id.menu, "method 'onClick'");
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }
}
