/*
 * Shows an album message as its text and an image loaded from the payload's real file path. A tap
 * on the album frame opens ChatAlbumPhotoActivity for the payload's album name and aid unless the
 * list is in select mode. A long press outside select mode opens the action dialog.
 */
package com.zalroria.android.ui.chat.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.zalroria.android.App;
import com.zalroria.android.ui.chat.ChatAlbumPhotoActivity;
import com.zalroria.android.ui.chat.adapter.ChatContentAdapter;
import com.zalroria.android.ui.chat.model.ChatPayload;
import com.zalroria.android.utils.ImageUtil;

public class AlbumHolder extends MessageHolder {
    @BindView(androidx.biometric.R.id.image)
    ImageView image;
    @BindView(androidx.media.R.id.text)
    TextView text;

    @Override
    protected void bindPayload(ChatPayload payload) {
        text.setText(payload.getChatMessage());
        ImageUtil.loadImageNoPlaceholder(image, payload.getRealFilePath());
    }

    public AlbumHolder(View itemView, ChatContentAdapter adapter) {
        super(itemView, adapter);
        ButterKnife.bind(this, itemView);
    }

    @OnClick(com.zalroria.android.cmu.R.id.album_frame)
    public void onClick() {
        // The two checks are independent, so an admin outside select mode both toggles the check
        // box and opens the album.
        if (isAdmin()) {
            check.performClick();
        }
        if (!isSelectMode()) {
            ChatAlbumPhotoActivity.launchWithTitleAndAid(
                    App.getForegroundActivity(), message.getPayload().getAlbumName(),
                    message.getPayload().getAid());
        }
    }

    @OnLongClick(com.zalroria.android.cmu.R.id.album_frame)
    public boolean onLongClick() {
        if (isSelectMode()) {
            // In select mode false leaves the long press unconsumed; otherwise the dialog is shown
            // and the press consumed.
            return false;
        }
        showActionDialog(message);
        return true;
    }
}
