/*
 * Describes one mail folder both as a Room entity keyed by folderName and as a Gson model of
 * server JSON. fromJsonList parses a folder array and writes it to the database, after which
 * findByName and loadAll read the rows back. Static factories build local entries such as all
 * mail, inbox, settings and signature from a string resource and a type code. The remaining
 * getters feed the folder list view with badge text, icon, colors and ratio text, and equality
 * rests on folderName.
 */
package com.zalroria.android.ui.mail.model;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.zalroria.android.cmu.R;
import com.zalroria.android.db.AppDatabase;
import com.zalroria.android.ui.mail.MailUtil;
import com.zalroria.android.utils.ResUtil;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

@Entity
public class MailFolder {
    /**
     * 是否已選取
     */
    private boolean selected;
    /**
     * 資料夾類型
     */
    private int type = 2;
    /**
     * Set only by the private constructor, so it stays 0 for parsed folders; getIconRes uses it to
     * spot the signature entry.
     */
    private int nameResId;

    @NonNull
    @PrimaryKey
    @SerializedName("folderName")
    private String folderName;

    /**
     * Unread count behind getBadgeText.
     */
    @SerializedName("unreadMail")
    private int unreadMail;

    /**
     * 郵件資料夾 id
     */
    @SerializedName("folderId")
    private String folderId;
    /**
     * user-friendly display name
     */
    @SerializedName("folderShowName")
    private String folderShowName;

    @SerializedName("ratio")
    private String ratio;

    /**
     * 主要資料夾清單
     */
    public static final String FOLDER_INBOX = "inboxFolderName";

    /**
     * 主要資料夾清單
     */
    public static final String FOLDER_SENT = "sentMailsFolderName";

    /**
     * 主要資料夾清單
     */
    public static final String FOLDER_DRAFT = "draftsFolderName";

    /**
     * 主要資料夾清單
     */
    public static final String FOLDER_TRASH = "trashcanFolderName";

    //
    // APIs
    //

    /**
     * Gson 解析格式 獲取多個資料夾
     *
     * @param json json string
     * @return 資料夾清單
     */
    public static List fromJsonList(String json) {
        // TypeToken keeps the generic Collection<MailFolder> type at runtime; Gson builds an
        // ArrayList for it, so the List assignment holds.
        Type type = new TypeToken<Collection<MailFolder>>() {
        }.getType();
        List<MailFolder> list = new Gson().fromJson(json, type);
        // Parsing also persists the folders, so findByName and loadAll see them afterwards.
        AppDatabase.getInstance().getMailFolderDao().insertOrUpdateAll(list); // 儲存資料夾清單to DB
        return list;
    }

    /**
     * 以folderName方式取得 資料夾
     *
     * @param name folderName
     * @return 資料夾
     */
    public static MailFolder findByName(String name) {
        return AppDatabase.getInstance().getMailFolderDao().getByName(name);
    }

    /**
     * 建立顯示所有郵件資料夾
     * @return AllFolder
     */
    public static MailFolder createAllFolder() {
        // No folderName is set, so equals and hashCode use "" and this folder equals the settings
        // and signature folders too.
        MailFolder folder = new MailFolder(
                R.string.mail_folder, MailFolder.TYPE_MAIL_ALL);
        return folder;
    }

    /**
     * 建立收件匣資料夾
     *
     * @return inbox
     */
    public static MailFolder createInbox() {
        // The only factory that sets folderName and folderId; FOLDER_INBOX makes getIconRes pick
        // the inbox icon.
        MailFolder folder = new MailFolder(
                R.string.mail_folder_inbox, MailFolder.TYPE_MAIL_INBOX);
        folder.setFolderName(MailUtil.getInboxFolderName());
        folder.setFolderId(MailFolder.FOLDER_INBOX);
        return folder;
    }

    /**
     * 建立郵件設定
     *
     * @return 郵件設定資料夾
     */
    public static MailFolder createSettingFolder() {
        // Shares the type code of the all-mail folder; only nameResId tells them apart.
        MailFolder folder = new MailFolder(
                R.string.mail_folder_setting, MailFolder.TYPE_MAIL_ALL);
        return folder;
    }

    /**
     * 建立簽名
     *
     * @return 簽名
     */
    public static MailFolder createSignFolder() {
        return new MailFolder(
                R.string.mail_folder_sign, MailFolder.TYPE_MAIL_SIGN);
    }


    public static List loadAll(String excludedFolderName) {
        return AppDatabase.getInstance().getMailFolderDao().getAllExcluding(excludedFolderName);
    }

    public static MailFolder parse(String json) {
        return new Gson().fromJson(json, MailFolder.class);
    }

    
    //
    // Getters and Setters
    //

    public MailFolder() {
    }

    /**
     * constructor
     *
     * @param nameResId name:R.string.xxxxxxxx
     * @param type 資料夾類型 TYPE_MAIL_ALL
     */
    private MailFolder(int nameResId, int type) {
        // The display name is looked up from resources right here, so it follows the locale at
        // construction time.
        setNameResId(nameResId);
        setType(type);
        setFolderShowName(ResUtil.getString(nameResId));
    }
    
    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }
    public void setFolderShowName(String folderShowName){
        this.folderShowName = folderShowName;
    }
    public void setRatio(String ratio) {
        this.ratio = ratio;
    }
    public void setNameResId(int nameResId) {
        this.nameResId = nameResId;
    }
    public void setUnreadMail(int unreadMail) {
        this.unreadMail = unreadMail;
    }
    public void setType(int type) {
        this.type = type;
    }
    
    /**
     * E.g. 0 or negative gives "", 5 gives "5", 150 gives "99+".
     */
    public String getBadgeText() {
        return getUnreadMail() <= 0 ? "" : (getUnreadMail() > 99 ? "99+" : String.valueOf(getUnreadMail()));
    }
    public int getBadgeVisibility() {
        // The badge hides when it has no text.
        return getBadgeText().isEmpty() ? View.GONE : View.VISIBLE;
    }
    public String getFolderId() {
        return TextUtils.isEmpty(this.folderId) ? "" : this.folderId;
    }

    public String getFolderName() {
        return TextUtils.isEmpty(this.folderName) ? "" : this.folderName;
    }
    public String getFolderShowName() {
        return TextUtils.isEmpty(this.folderShowName) ? "" : this.folderShowName;
    }

    public int getIconRes() {
        // getFolderId never returns null, so the string switch cannot throw; unknown ids fall to
        // the default icon, or the signature icon when nameResId says so.
        String folderId = getFolderId();
        switch (folderId) {
            case MailFolder.FOLDER_INBOX:
                return R.drawable.ic_mail_folder_inbox;
            case MailFolder.FOLDER_SENT:
                return R.drawable.ic_mail_folder_sent;
            case MailFolder.FOLDER_TRASH:
                return R.drawable.ic_mail_folder_trash;
            case MailFolder.FOLDER_DRAFT:
                return R.drawable.ic_mail_folder_drafts;
            default:
                return getNameResId() == R.string.mail_folder_sign ? R.drawable.ic_mail_folder_sign : R.drawable.ic_mail_folder;
        }
    }

    public int getIconColor() {
        // Selection switches icon and label to the same color value, as getTextColor does.
        return isSelected() ? -14575885 : -10395295;
    }

    public String getRatio() {
        return TextUtils.isEmpty(this.ratio) ? "" : this.ratio;
    }

    public String getRatioText() {
        // Empty ratio gives ""; otherwise the ratio fills the mail_folder_ratio format string.
        return getRatio().isEmpty() ? "" : ResUtil.getString(R.string.mail_folder_ratio, getRatio());
    }

    public int getNameResId() {
        return this.nameResId;
    }

    public int getTextColor() {
        return isSelected() ? -14575885 : -14606047;
    }

    public int getUnreadMail() {
        return this.unreadMail;
    }

    public int getType() {
        return this.type;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public boolean isDrafts() {
        // Compares with the same literal as FOLDER_DRAFT; isSent likewise matches FOLDER_SENT.
        return getFolderId().equals("draftsFolderName");
    }

    public boolean isSent() {
        return getFolderId().equals("sentMailsFolderName");
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MailFolder)) {
            return false;
        }
        // Equality by folderName, with "" standing in for a missing name.
        return getFolderName().equals(((MailFolder) obj).getFolderName());
    }

    @Override
    public int hashCode() {
        return getFolderName().hashCode();
    }

    /**
     * 郵件資料夾類型
     */
    private static final int TYPE_MAIL_ALL = 0;
    /**
     * The type field's default 2 equals TYPE_MAIL_INBOX, so folders from the no-arg constructor,
     * including Gson's, carry the inbox code unless set.
     */
    private static final int TYPE_MAIL_INBOX = 2;
    private static final int TYPE_MAIL_SIGN = 4;

}
