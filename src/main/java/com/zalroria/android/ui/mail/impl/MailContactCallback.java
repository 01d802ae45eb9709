/*
 * Signals that contact loading has finished and its rows are in the adapter.
 */
package com.zalroria.android.ui.mail.impl;

/**
 * 讀取聯絡人 以便傳送郵件
 */
public interface MailContactCallback {
    void onContactsLoaded();
}
