/*
 * Looks up the chat settings screen's views in the given root view, assigns them to the activity's
 * fields, and routes taps on seven views to the matching handler methods on the activity. Each
 * lookup throws if the id is missing or the view has the wrong type, and the exception message
 * names the field or method that needs it, so the layout must contain every id used here. The
 * constructor runs on the UI thread and lets the base binding handle its views before binding
 * these.
 */
package com.zalroria.android.ui.chat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;

public class ChatContentSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChatContentSettingActivity target;

  /**
   * Each clickable view is also kept in a field of this binding for its lifetime. The export and
   * delete views are kept only here and are not assigned to any activity field.
   */
  private View generateLayout;

  private View unbindLayout;

  private View memberLayout;

  private View groupLayout;

  private View headView;

  private View exportView;

  private View deleteView;

  @UiThread
  public ChatContentSettingActivity_ViewBinding(ChatContentSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string goes into the exception message when the id is absent, so it names
    // both the field and the handler that rely on this view.
    view = Utils.findRequiredView(source, R.id.generate_layout, "field 'mGenerateLayout' and method 'onGenerate'");
    target.mGenerateLayout = Utils.castView(view, R.id.generate_layout, "field 'mGenerateLayout'", ViewGroup.class);
    generateLayout = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // so a quick double tap runs onGenerate only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGenerate();
      }
    });
    view = Utils.findRequiredView(source, R.id.unbind_layout, "field 'mUnbindLayout' and method 'onUnbind'");
    target.mUnbindLayout = Utils.castView(view, R.id.unbind_layout, "field 'mUnbindLayout'", ViewGroup.class);
    unbindLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUnbind();
      }
    });
    view = Utils.findRequiredView(source, R.id.member_layout, "field 'mMemberLayout' and method 'onMember'");
    target.mMemberLayout = Utils.castView(view, R.id.member_layout, "field 'mMemberLayout'", ViewGroup.class);
    memberLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMember();
      }
    });
    view = Utils.findRequiredView(source, R.id.group_layout, "field 'mGroupLayout' and method 'onGroup'");
    target.mGroupLayout = Utils.castView(view, R.id.group_layout, "field 'mGroupLayout'", ViewGroup.class);
    groupLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGroup();
      }
    });
    // The header image is bound both as the ImageView field mHead and as the tap target for
    // onHead.
    view = Utils.findRequiredView(source, R.id.head, "field 'mHead' and method 'onHead'");
    target.mHead = Utils.castView(view, R.id.head, "field 'mHead'", ImageView.class);
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHead();
      }
    });
    // mIcon and mName get fields but no click handler. mIcon is looked up by an id from another
    // library's R class, so the layout must use that exact id.
    target.mIcon = Utils.findRequiredViewAsType(source, androidx.media.R.id.icon, "field 'mIcon'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.export, "method 'onExport'");
    exportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExport();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "method 'onDelete'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDelete();
      }
    });
  }
}
