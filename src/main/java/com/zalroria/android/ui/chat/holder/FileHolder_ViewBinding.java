/*
 * Binds FileHolder's views after the superclass has bound the shared message views. The four file
 * views are required. The file frame gets a debounced click listener and a long-click listener,
 * and both forward to the holder.
 */
package com.zalroria.android.ui.chat.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class FileHolder_ViewBinding extends MessageHolder_ViewBinding {
  private FileHolder target;

  private View fileFrame;

  @UiThread
  public FileHolder_ViewBinding(final FileHolder target, View source) {
    super(target, source);

    this.target = target;

    target.type = Utils.findRequiredViewAsType(source, R.id.file_type, "field 'type'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'name'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.file_date, "field 'date'", TextView.class);
    target.size = Utils.findRequiredViewAsType(source, R.id.file_size, "field 'size'", TextView.class);
    View view;
    // One view carries both handlers, and the lookup fails if the layout lacks the file frame.
    view = Utils.findRequiredView(source, R.id.file_frame, "method 'onClick' and method 'onLongClick'");
    fileFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        // The holder's result is returned unchanged, so its false in select mode lets the long
        // press pass through unconsumed.
        return target.onLongClick();
      }
    });
  }
}
