/*
 * Holder whose content binding does nothing, so its row shows only the inflated layout and
 * whatever the base class binds.
 */
package com.zalroria.android.ui.chat.holder;

import android.view.View;

import com.zalroria.android.ui.chat.model.ChatMessage;

public class RevokeHolder extends BaseHolder {

    public RevokeHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bindContent(ChatMessage message) {

    }
}
