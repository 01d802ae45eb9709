/*
 * Binds the views of an inflated chat-note layout onto a ChatNotesContentActivity and connects its
 * two buttons. The constructor looks up each required view by id, casts it to the field's type and
 * assigns it straight to the activity's field. The select view and the reply view each get a
 * debouncing click listener that calls onSelect or onReply on the activity. Assignment happens
 * inside the constructor, so the fields are filled as soon as the binding is created.
 */
package com.zalroria.android.ui.chat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;

public class ChatNotesContentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChatNotesContentActivity target;

  private View selectView;

  private View replyView;

  @UiThread
  public ChatNotesContentActivity_ViewBinding(ChatNotesContentActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each findRequiredViewAsType call throws if the id is absent or the view has another type,
    // and the quoted field name appears in that error message.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mReplyAttach = Utils.findRequiredViewAsType(source, R.id.reply_attach, "field 'mReplyAttach'", RecyclerView.class);
    target.files = Utils.findRequiredViewAsType(source, R.id.files, "field 'files'", RecyclerView.class);
    target.images = Utils.findRequiredViewAsType(source, R.id.images, "field 'images'", ViewGroup.class);
    target.mHead = Utils.findRequiredViewAsType(source, R.id.head, "field 'mHead'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    // This id is resolved through androidx.biometric.R, not the app's R class, so the content
    // TextView must carry that id in the layout.
    target.mContent = Utils.findRequiredViewAsType(source, androidx.biometric.R.id.content, "field 'mContent'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
    target.mComment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'mComment'", EditText.class);

    View view;
    // The description string names the method so a missing R.id.select view reports which handler
    // could not be bound.
    view = Utils.findRequiredView(source, R.id.select, "method 'onSelect'");
    selectView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap does not run onSelect twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelect();
      }
    });

    view = Utils.findRequiredView(source, R.id.reply, "method 'onReply'");
    replyView = view;
    // The reply button gets the same debouncing behaviour, so onReply also runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReply();
      }
    });
  }
}
