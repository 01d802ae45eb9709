/*
 * Shows a batch message as an image loaded from the payload's real file path. A tap opens
 * ChatBatchPhotoActivity with the album name, the aid, the chat group given at construction and
 * the message. An admin's tap also toggles the row's check box, and a long press outside select
 * mode opens the action dialog.
 */
package com.zalroria.android.ui.chat.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.zalroria.android.App;
import com.zalroria.android.ui.chat.ChatBatchPhotoActivity;
import com.zalroria.android.ui.chat.adapter.ChatContentAdapter;
import com.zalroria.android.ui.chat.model.ChatGroup;
import com.zalroria.android.ui.chat.model.ChatPayload;
import com.zalroria.android.utils.ImageUtil;

public class BatchHolder extends MessageHolder {
    @BindView(androidx.biometric.R.id.image)
    ImageView image;
    /**
     * Set once in the constructor and used only to open the batch photo screen.
     */
    private final ChatGroup group;

    @Override
    protected void bindPayload(ChatPayload payload) {
        ImageUtil.loadImageNoPlaceholder(image, payload.getRealFilePath());
    }

    public BatchHolder(View itemView, ChatContentAdapter adapter, ChatGroup group) {
        super(itemView, adapter);
        ButterKnife.bind(this, itemView);
        this.group = group;
    }

    @OnClick(com.zalroria.android.cmu.R.id.batch_frame)
    public void onClick() {
        if (isAdmin()) {
            check.performClick();
        }
        if (!isSelectMode()) {
            ChatBatchPhotoActivity.launch(App.getForegroundActivity(),
                    message.getPayload().getAlbumName(), message.getPayload().getAid(), group, message);
        }
    }

    @OnLongClick(com.zalroria.android.cmu.R.id.batch_frame)
    public boolean onLongClick() {
        if (isSelectMode()) {
            // Unconsumed in select mode; otherwise the action dialog is shown and the press is
            // consumed.
            return false;
        }
        showActionDialog(message);
        return true;
    }
}
