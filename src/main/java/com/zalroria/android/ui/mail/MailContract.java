/*
 * Holds the webmail endpoint URLs used by the mail screens, each formed by appending an action
 * name to Product.getWebmailUrl(). The values are computed once, when the class is initialised, so
 * later changes to the base URL do not reach them.
 */
package com.zalroria.android.ui.mail;

import com.zalroria.android.Product;

public class MailContract {
    /**
     * No separator is added, so any slash between the base and the action name must come from the
     * base URL.
     */
    public static final String fetchMailUrl = Product.getWebmailUrl() + "mail2FetchMail.do";
    public static final String folderListUrl = Product.getWebmailUrl() + "mail2FolderList.do";
    public static final String attachDownloadUrl = Product.getWebmailUrl() + "mail2AttachDownload.do";
    public static final String sendMultipartUrl = Product.getWebmailUrl() + "mail2SendMultipart.do";
    public static final String fetchContactsUrl = Product.getWebmailUrl() + "mail2RecipientList.do";
    public static final String messageMoveUrl = Product.getWebmailUrl() + "mail2MessageMove.do";
    public static final String messageReadUrl = Product.getWebmailUrl() + "mail2MessageRead.do";
    public static final String attach2WebDiskUrl = Product.getWebmailUrl() + "mail2Attach2WebDisk.do";
    public static final String setupSignUrl = Product.getWebmailUrl() + "mail2SetupSign.do";
    public static final String setupSignSaveUrl = Product.getWebmailUrl() + "mail2SetupSignSave.do";
    public static final String setupSignSetDefaultUrl = Product.getWebmailUrl() + "mail2SetupSignSetDefault.do";
    public static final String setupSignDeleteUrl = Product.getWebmailUrl() + "mail2SetupSignDelete.do";
    public static final String setupEnvUrl = Product.getWebmailUrl() + "mail2SetupEnv.do";
}
