/*
 * Binds the views of the content activity's layout into the activity's fields and attaches click
 * listeners that forward to its two handlers. The constructor runs once and looks up every view by
 * id. A missing id or a view of the wrong class makes Butter Knife throw, with the quoted field or
 * method text in the message. Clicks on the member, toolbar, add, can and send views go to
 * onClick, and the four photo and video views go to onMenuFileItemClick, so each handler must tell
 * its sources apart by the view it receives.
 */
package com.zalroria.android.ui.ras;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.ismaeltoe.FlowLayout;

public class RasContentActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields this binding filled.
   */
  private RasContentActivity target;

  /**
   * Each of these view fields holds one view that was given a click listener, one field per
   * listener.
   */
  private View viewMember;

  private View viewSend;

  private View viewAdd;

  private View viewCan;

  private View viewPickVideo;

  private View viewPickPhoto;

  private View viewToolbar;

  private View viewTakePhoto;

  private View viewTakeVideo;

  @UiThread
  public RasContentActivity_ViewBinding(final RasContentActivity target, View source) {
    // Lets the base binding process the same target and source before this class binds its own
    // views.
    super(target, source);

    this.target = target;

    // Reused for each view that needs a listener, whether or not it also gets a field.
    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mMenuSendLayout = Utils.findRequiredViewAsType(source, R.id.menu_send_layout, "field 'mMenuSendLayout'", ScrollView.class);
    target.mFinishLayout = Utils.findRequiredViewAsType(source, R.id.finish_layout, "field 'mFinishLayout'", FrameLayout.class);
    target.mMemberLayout = Utils.findRequiredViewAsType(source, R.id.member_layout, "field 'mMemberLayout'", LinearLayout.class);
    target.mCanLayout = Utils.findRequiredViewAsType(source, R.id.can_layout, "field 'mCanLayout'", RecyclerView.class);
    target.mMenuSend = Utils.findRequiredViewAsType(source, R.id.menu_send, "field 'mMenuSend'", FlowLayout.class);
    // The member view is both stored in mMember and wired to onClick, so it is looked up once as a
    // plain view and then cast rather than found twice.
    view = Utils.findRequiredView(source, R.id.member, "field 'mMember' and method 'onClick'");
    target.mMember = Utils.castView(view, R.id.member, "field 'mMember'", FlowLayout.class);
        viewMember = view;
    // Butter Knife's debouncing listener ignores a repeat click that arrives before its posted
    // re-enable runs, so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
  }
    });
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessage'", EditText.class);
    // From here on the views are only wired to handlers, and the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.toolbar, "method 'onClick'");
        viewToolbar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
target.onClick(v);
  }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'onClick'");
        viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
target.onClick(v);
  }
    });
    view = Utils.findRequiredView(source, R.id.can, "method 'onClick'");
        viewCan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
target.onClick(v);
  }
    });
    view = Utils.findRequiredView(source, R.id.send, "method 'onClick'");
        viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
target.onClick(v);
  }
    });
    // The next four views share onMenuFileItemClick, so that handler must branch on the clicked
    // view's id.
    view = Utils.findRequiredView(source, R.id.pick_photo, "method 'onMenuFileItemClick'");
        viewPickPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
target.onMenuFileItemClick(v);
  }
    });
    view = Utils.findRequiredView(source, R.id.take_photo, "method 'onMenuFileItemClick'");
        viewTakePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
target.onMenuFileItemClick(v);
  }
    });
    view = Utils.findRequiredView(source, R.id.pick_video, "method 'onMenuFileItemClick'");
        viewPickVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
target.onMenuFileItemClick(v);
  }
    });
    view = Utils.findRequiredView(source, R.id.take_video, "method 'onMenuFileItemClick'");
        viewTakeVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
target.onMenuFileItemClick(v);
  }
    });
  }
}
