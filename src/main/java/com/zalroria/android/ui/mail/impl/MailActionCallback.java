package com.zalroria.android.ui.mail.impl;

import java.util.List;

/**
 * Receives the outcome of actions taken on mails in a list.
 */
public interface MailActionCallback {
    void onMailsSelected(List<String> ids);

    void onMailsMoved(List<String> ids, String infoMessage);

    void onActionDone();

    void onMailStateChanged();
}
