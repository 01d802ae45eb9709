package com.zalroria.android.ui.mail.impl;

import java.util.List;

/**
 * Receives the outcome of actions taken on mails in a list.
 */
public interface MailActionCallback {
    void onMailsSelected(List beans);

    void onMailsMoved(List beans, String str);

    void onActionDone();

    void onRefresh();
}
