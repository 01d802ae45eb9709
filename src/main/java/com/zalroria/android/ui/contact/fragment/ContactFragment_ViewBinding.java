/*
 * Binds the fragment's view fields to views in its inflated layout, in the form ButterKnife
 * generates: the constructor looks up each required view by id and assigns it straight to the
 * package-visible field, and unbind drops the reference to the fragment.
 */
package com.zalroria.android.ui.contact.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.github.androidprogresslayout.ProgressLayout;
import com.ismaeltoe.FlowLayout;

public class ContactFragment_ViewBinding implements Unbinder {
  private ContactFragment target;

  @UiThread
  public ContactFragment_ViewBinding(ContactFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has a
    // different type.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mSelectLayout = Utils.findRequiredViewAsType(source, R.id.select_layout, "field 'mSelectLayout'", FlowLayout.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    target.mContainer = Utils.findRequiredViewAsType(source, org.altbeacon.beacon.R.id.container, "field 'mContainer'", FrameLayout.class);
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
  }

  @Override
  public void unbind() {
    // Only the target reference is cleared; the fragment's fields still hold their views.
    target = null;
  }

}
