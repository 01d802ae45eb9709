/*
 * Fills ForumEditActivity's five view fields from the layout by id. Each lookup checks that the
 * view exists and has the field's type, and names the field if it does not. No listeners are
 * installed here; menu and dialog handling live in the activity, which reads these fields from
 * initData onward.
 */
package com.zalroria.android.ui.forum;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;

public class ForumEditActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ForumEditActivity target;

  @UiThread
  public ForumEditActivity_ViewBinding(ForumEditActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mSubject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'mSubject'", EditText.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", EditText.class);
    target.mAttach = Utils.findRequiredViewAsType(source, R.id.attach, "field 'mAttach'", RecyclerView.class);
    target.mBottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'mBottom'", ViewGroup.class);
    target.mHide = Utils.findRequiredViewAsType(source, R.id.hide, "field 'mHide'", SwitchCompat.class);
  }
}
