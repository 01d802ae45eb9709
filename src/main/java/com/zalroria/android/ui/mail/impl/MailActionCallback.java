package com.zalroria.android.ui.mail.impl;

import java.util.List;

/**
 * Receives the outcome of actions taken on mails in a list.
 */
public interface MailActionCallback {
    void onMailsSelected(List<String> beans);

    void onMailsMoved(List<String> beans, String str);

    void onActionDone();

    void onMailStateChanged();
}
