/*
 * Shows a call event as a status line, worded by whether the current user sent it. A tap can start
 * a SIP call to the adapter's current user, and a long press opens the action dialog when select
 * mode is off.
 */
package com.zalroria.android.ui.chat.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.zalroria.android.App;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.chat.adapter.ChatContentAdapter;
import com.zalroria.android.ui.chat.model.ChatPayload;
import com.zalroria.android.utils.IntentUtil;

public class VoIPHolder extends MessageHolder {

    @BindView(R.id.status)
    TextView status;

    @Override
    protected void bindPayload(ChatPayload payload) {
        status.setText(payload.getVoipText(message.isSelfSender()));
    }

    @OnClick(R.id.voip_frame)
    public void onClick() {
        if (isAdmin()) {
            check.performClick();
        }
        // Admins also get the check toggle above; the call starts only outside select mode and
        // when the current user reports SIP ready.
        if (!isSelectMode() && adapter.getCurrentUser().isSipReady()) {
            IntentUtil.startSipCall(App.getForegroundActivity(), adapter.getCurrentUser());
        }
    }

    @OnLongClick(R.id.voip_frame)
    public boolean onLongClick() {
        if (isSelectMode()) {
            return false;
        }
        showActionDialog(message);
        return true;
    }

    public VoIPHolder(View itemView, ChatContentAdapter adapter) {
        super(itemView, adapter);

        ButterKnife.bind(this, itemView);
    }
}
