/*
 * Connects a TextHolder to its item view after the parent binding. The reply layout gets a tap
 * listener that calls onReply and a long-press listener that calls onLongClick. The text view and
 * the text frame both send taps to onClick and long presses to onLongClick, so either surface
 * behaves the same. The other reply views are plain required lookups, and any missing id throws
 * while the binding is built.
 */
package com.zalroria.android.ui.chat.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.ui.CircleImageView;
import com.zalroria.android.custom.ui.autolink.AutoLinkTextView;

public class TextHolder_ViewBinding extends MessageHolder_ViewBinding {
    private TextHolder target;

    private View replyLayoutView;
    private View textFrame;
    private View textView;

    @UiThread
    public TextHolder_ViewBinding(final TextHolder target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Found once, cast to RelativeLayout for the holder's field, then kept in this binding
        // along with its listeners.
        view = Utils.findRequiredView(source, R.id.reply_layout, "field 'replyLayout', method 'onReply', and method 'onLongClick'");
        target.replyLayout = Utils.castView(view, R.id.reply_layout, "field 'replyLayout'", RelativeLayout.class);
        replyLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReply();
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClick();
            }
        });
        target.replyHead = Utils.findRequiredViewAsType(source, R.id.reply_head, "field 'replyHead'", CircleImageView.class);
        target.replyImage = Utils.findRequiredViewAsType(source, R.id.reply_image, "field 'replyImage'", ImageView.class);
        target.replyName = Utils.findRequiredViewAsType(source, R.id.reply_name, "field 'replyName'", TextView.class);
        target.replyText = Utils.findRequiredViewAsType(source, R.id.reply_text, "field 'replyText'", TextView.class);
        target.replyLine = Utils.findRequiredView(source, R.id.reply_line, "field 'replyLine'");
        // The text id comes from the androidx.media resources while the others come from the app's
        // own R; the holder's annotations use the same ids.
        view = Utils.findRequiredView(source, androidx.media.R.id.text, "field 'text', method 'onClick', and method 'onLongClick'");
        target.text = Utils.castView(view, androidx.media.R.id.text, "field 'text'", AutoLinkTextView.class);
        textView = view;
        // Debounced, so a second tap before the first is handled is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClick();
            }
        });
        // The frame has no field on the holder; it only forwards taps and long presses.
        view = Utils.findRequiredView(source, R.id.text_frame, "method 'onClick' and method 'onLongClick'");
        textFrame = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClick();
            }
        });
    }
}
