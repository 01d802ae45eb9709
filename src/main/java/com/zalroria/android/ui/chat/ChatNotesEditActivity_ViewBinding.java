/*
 * Binds the attachment list, note text and drive button onto a ChatNotesEditActivity. It routes
 * the drive, photo, camera and file buttons to the activity's single onClick(View), which switches
 * on the view id. Each listener is debouncing, so a rapid double tap triggers one action.
 */
package com.zalroria.android.ui.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;

public class ChatNotesEditActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChatNotesEditActivity target;

  private View driveView;

  private View photoView;

  private View cameraView;

  private View fileView;

  @UiThread
  public ChatNotesEditActivity_ViewBinding(ChatNotesEditActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mAttach = Utils.findRequiredViewAsType(source, R.id.attach, "field 'mAttach'", RecyclerView.class);
    target.mContent = Utils.findRequiredViewAsType(source, androidx.biometric.R.id.content, "field 'mContent'", EditText.class);

    View view;
    // The drive view is both a bound field and a click target, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.drive, "field 'mDrive' and method 'onClick'");
    // castView checks that the drive view is an ImageView and fails with the field name if it is
    // not.
    target.mDrive = Utils.castView(view, R.id.drive, "field 'mDrive'", ImageView.class);
    driveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v along lets onClick tell the four buttons apart by id.
        target.onClick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.photo, "method 'onClick'");
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.camera, "method 'onClick'");
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.file, "method 'onClick'");
    fileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }
}
