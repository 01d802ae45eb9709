/*
 * Wires a NotesHolder to its item view: the parent binding runs first, then the text, image and
 * divider views are looked up and assigned onto the holder. The notes frame gets a tap listener
 * that calls the holder's onClick and a long-press listener that calls its onLongClick. Every
 * lookup is required, so a layout missing one of these ids fails while the binding is built.
 */
package com.zalroria.android.ui.chat.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.media.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NotesHolder_ViewBinding extends MessageHolder_ViewBinding {
    private NotesHolder target;

    private View notesFrame;

    @UiThread
    public NotesHolder_ViewBinding(final NotesHolder target, View source) {
        super(target, source);

        this.target = target;

        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, androidx.biometric.R.id.image, "field 'image'", ImageView.class);
        target.divider = Utils.findRequiredView(source, com.zalroria.android.cmu.R.id.divider, "field 'divider'");
        // The description string names the members this view serves and appears in the error
        // raised when the id is absent.
        notesFrame = Utils.findRequiredView(source, com.zalroria.android.cmu.R.id.notes_frame, "method 'onClick' and method 'onLongClick'");
        // Debounced, so a second tap that arrives before the first is handled is dropped.
        notesFrame.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        notesFrame.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClick();
            }
        });
    }
}
