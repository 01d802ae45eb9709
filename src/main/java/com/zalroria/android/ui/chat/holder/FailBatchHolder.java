/*
 * Shows a batch image and turns a tap on the batch frame into a call to retryFailedUploads on the
 * hosting ChatContentActivity. It has no long-press handler.
 */
package com.zalroria.android.ui.chat.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalroria.android.ui.chat.ChatContentActivity;
import com.zalroria.android.ui.chat.adapter.ChatContentAdapter;
import com.zalroria.android.ui.chat.model.ChatPayload;
import com.zalroria.android.utils.ImageUtil;

public class FailBatchHolder extends MessageHolder {
    @BindView(androidx.biometric.R.id.image)
    ImageView image;

    @Override
    protected void bindPayload(ChatPayload payload) {
        ImageUtil.loadImageNoPlaceholder(image, payload.getRealFilePath());
    }

    public FailBatchHolder(View itemView, ChatContentAdapter adapter) {
        super(itemView, adapter);
        ButterKnife.bind(this, itemView);
    }

    @OnClick(com.zalroria.android.cmu.R.id.batch_frame)
    public void onClick() {
        if (isAdmin()) {
            check.performClick();
        }
        // Outside select mode the retry runs only when the row's context is a ChatContentActivity;
        // any other context makes the tap do nothing beyond the admin check toggle.
        if (!isSelectMode()) {
            Context context = itemView.getContext();
            if (context instanceof ChatContentActivity) {
                ((ChatContentActivity) context).retryFailedUploads();
            }
        }
    }
}
