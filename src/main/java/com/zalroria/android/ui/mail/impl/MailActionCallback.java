/*
 * Reports mail operation results to a listener: ids that succeeded or failed to move, completion,
 * and state change.
 */
package com.zalroria.android.ui.mail.impl;

import java.util.List;

public interface MailActionCallback {
    void onOperationSucceeded(List<String> ids);

    void onMoveFailed(List<String> ids, String infoMessage);

    void onActionDone();

    void onMailStateChanged();
}
