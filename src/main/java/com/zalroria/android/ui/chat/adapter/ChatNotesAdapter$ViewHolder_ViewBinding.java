/*
 * Wires up a ChatNotesAdapter row. It finds the views, stores them on the holder, and attaches
 * click handlers: more calls onMore, content and comment call onClick, and reply calls onReply.
 * Each clickable view is also kept in its own field so unbind can detach its listener after the
 * holder's view fields have been nulled. unbind can run only once, because it clears target and a
 * second call throws.
 */
package com.zalroria.android.ui.chat.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class ChatNotesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChatNotesAdapter.ViewHolder target;

  private View moreView;

  private View contentView;

  private View commentView;

  private View replyView;

  @UiThread
  public ChatNotesAdapter$ViewHolder_ViewBinding(final ChatNotesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // view is reused for each clickable id. It is found once, cast into the holder's field where
    // there is one, and remembered for unbind.
    View view;
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onMore'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", ImageView.class);
    moreView = view;
    // DebouncingOnClickListener collapses taps that arrive in quick succession, so a rapid double
    // tap runs onMore once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMore();
      }
    });
    // The description string names both the field and the handler, so a lookup failure points at
    // which binding needs that id.
    view = Utils.findRequiredView(source, androidx.biometric.R.id.content, "field 'content' and method 'onClick'");
    target.content = Utils.castView(view, androidx.biometric.R.id.content, "field 'content'", TextView.class);
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.files = Utils.findRequiredViewAsType(source, R.id.files, "field 'files'", RecyclerView.class);
    target.images = Utils.findRequiredViewAsType(source, R.id.images, "field 'images'", ViewGroup.class);
    // comment shares the onClick handler with content, so a tap on either reports the same note
    // through onItemClick.
    view = Utils.findRequiredView(source, R.id.comment, "field 'comment' and method 'onClick'");
    target.comment = Utils.castView(view, R.id.comment, "field 'comment'", ViewGroup.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.self = Utils.findRequiredViewAsType(source, R.id.self, "field 'self'", ImageView.class);
    // reply has no field on the holder and only its listener is bound, which is why unbind clears
    // replyView but sets no target.reply.
    view = Utils.findRequiredView(source, R.id.reply, "method 'onReply'");
    replyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReply();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatNotesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.name = null;
    target.date = null;
    target.more = null;
    target.content = null;
    target.files = null;
    target.images = null;
    target.comment = null;
    target.count = null;
    target.self = null;

    // The saved views are needed here because the holder's fields are already null and reply never
    // had one.
    moreView.setOnClickListener(null);
    moreView = null;
    contentView.setOnClickListener(null);
    contentView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    replyView.setOnClickListener(null);
    replyView = null;
  }
}
