/*
 * Shows a sticker message, with an optional quoted reply above it. bindPayload fills the reply
 * strip, then loads the sticker from a URL built from the payload's full id and image name. A tap
 * on the sticker toggles the selection check only for admins. A tap on the reply strip does the
 * same and, outside select mode, also scrolls the list to the quoted message. A long press on the
 * reply, the sticker or its frame opens the action dialog unless select mode is on.
 */
package com.zalroria.android.ui.chat.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.ui.CircleImageView;
import com.zalroria.android.ui.chat.ChatUtil;
import com.zalroria.android.ui.chat.adapter.ChatContentAdapter;
import com.zalroria.android.ui.chat.model.ChatPayload;
import com.zalroria.android.ui.chat.model.ChatUser;
import com.zalroria.android.utils.ImageUtil;

public class StickerHolder extends MessageHolder {

    @BindView(R.id.reply_layout)
    RelativeLayout replyLayout;
    @BindView(R.id.reply_head)
    CircleImageView replyHead;
    @BindView(R.id.reply_image)
    ImageView replyImage;
    @BindView(R.id.reply_name)
    TextView replyName;
    @BindView(R.id.reply_text)
    TextView replyText;
    @BindView(R.id.reply_arrow)
    View replyArrow;

    @BindView(R.id.sticker)
    ImageView sticker;

    private void setStickerImage(ChatPayload payload) {
        ImageUtil.loadImageNoPlaceholder(sticker, ChatUtil.getStickerUrl(payload.getFullId(), payload.getImgName()));
    }

    /**
     * The reply layout and arrow are shown together only when the payload refers to another
     * sender, and the thumbnail only when the quoted item is an image; avatar and image loads are
     * skipped while their views are hidden.
     */
    private void bindReply(ChatPayload payload) {
        replyText.setText(payload.getDisplayText());
        replyName.setText(payload.getReferFromName());
        replyArrow.setVisibility(payload.hasReferFrom() ? View.VISIBLE : View.GONE);
        replyLayout.setVisibility(payload.hasReferFrom() ? View.VISIBLE : View.GONE);
        replyImage.setVisibility(payload.isReferImage() ? View.VISIBLE : View.GONE);

        if (payload.hasReferFrom()) {
            ChatUser.loadAvatar(replyHead, payload.getReferFrom());
        }
        if (payload.isReferImage()) {
            ImageUtil.loadImageNoPlaceholder(replyImage, payload.getReferImagePath());
        }
    }

    @Override
    protected void bindPayload(ChatPayload payload) {
        bindReply(payload);
        setStickerImage(payload);
    }

    @OnClick(R.id.sticker)
    public void onClick() {
        if (isAdmin()) {
            check.performClick();
        }
    }

    @OnLongClick({R.id.reply_layout, R.id.sticker, R.id.sticker_frame})
    public boolean onLongClick() {
        // Returning false leaves the long press unconsumed in select mode, so no dialog opens.
        if (isSelectMode()) {
            return false;
        }
        showActionDialog(message);
        return true;
    }

    @OnClick(R.id.reply_layout)
    public void onReply() {
        if (isAdmin()) {
            check.performClick();
        }
        // For an admin outside select mode, the check click above and this scroll both run.
        if (!isSelectMode()) {
            adapter.scrollToMessage(message.getPayload().getReferCid());
        }
    }

    public StickerHolder(View itemView, ChatContentAdapter adapter) {
        super(itemView, adapter);

        ButterKnife.bind(this, itemView);
    }
}
