/*
 * Connects a StickerHolder to its item view after the parent binding has run. The reply layout and
 * the sticker each become a holder field and get both listeners: a tap goes to onReply or onClick,
 * and a long press goes to onLongClick. The avatar, thumbnail, name, text and arrow are plain
 * field lookups, and the sticker frame gets only a long-press listener. All lookups are required,
 * so a missing id throws while the binding is built.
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

public class StickerHolder_ViewBinding extends MessageHolder_ViewBinding {
    private StickerHolder target;

    private View stickerFrame;
    private View replyLayoutView;
    private View stickerView;

    @UiThread
    public StickerHolder_ViewBinding(final StickerHolder target, View source) {
        super(target, source);

        this.target = target;

        // One local is reused for each view that carries both a field and listeners; each is found
        // once, cast to the field type, then wired.
        View view;
        view = Utils.findRequiredView(source, R.id.reply_layout, "field 'replyLayout', method 'onReply', and method 'onLongClick'");
        target.replyLayout = Utils.castView(view, R.id.reply_layout, "field 'replyLayout'", RelativeLayout.class);
        replyLayoutView = view;
        // Debounced listener: a repeat tap that arrives before the first is handled is ignored.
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
        target.replyArrow = Utils.findRequiredView(source, R.id.reply_arrow, "field 'replyArrow'");
        view = Utils.findRequiredView(source, R.id.sticker, "field 'sticker', method 'onClick', and method 'onLongClick'");
        target.sticker = Utils.castView(view, R.id.sticker, "field 'sticker'", ImageView.class);
        stickerView = view;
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
        // The frame has no field on the holder and no tap handler; only its long press is routed.
        stickerFrame = Utils.findRequiredView(source, R.id.sticker_frame, "method 'onLongClick'");
        stickerFrame.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClick();
            }
        });
    }
}
