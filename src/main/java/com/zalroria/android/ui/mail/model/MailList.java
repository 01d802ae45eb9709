/*
 * Stores the mail list of one folder as a Room row keyed by thisFolderName, and parses the same
 * shape from JSON with Gson. filterMessage and showNext are ignored by Room, so only parsed
 * objects carry them.
 */
package com.zalroria.android.ui.mail.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.zalroria.android.db.AppDatabase;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

@Entity
public class MailList {

    @Ignore
    @SerializedName("filterMessage")
    private String filterMessage;

    @Ignore
    @SerializedName("showNext")
    private boolean showNext;
    /**
     * 列表清單：開啟資料夾後的郵件清單
     */
    @SerializedName("beanList")
    private List<MailBean> beanList;
    /**
     * 所屬資料夾
     */
    @NonNull
    @PrimaryKey
    @SerializedName("thisFolderName")
    private String thisFolderName;

    //
    // API
    //
    public static MailList loadFromDb(String thisFolderName) {
        // fall back to an empty list when loading fails
        try {
            // Any exception here yields a blank MailList whose beanList and folder name are null;
            // getBeans still gives an empty list.
            return AppDatabase.getInstance().getMailListDao().getByName(thisFolderName);

        } catch (Exception e) {
            e.printStackTrace();
            return new MailList();
        }
    }


    public static MailList parse(String json) {
        return new Gson().fromJson(json, MailList.class);
    }

    //
    // Getters and Setters
    //
    
    public List<MailBean> getBeanList() {
        // May return null, unlike getBeans.
        return this.beanList;
    }

    public List getBeans() {
        // Collections.emptyList is immutable, so adding to the empty result throws.
        return this.beanList == null ? Collections.emptyList() : this.beanList;
    }
    
    public String getFilterMessage() {
        return TextUtils.isEmpty(this.filterMessage) ? "" : this.filterMessage;
    }
    
    public String getThisFolderName() {
        return this.thisFolderName;
    }

    /**
     * Same value as getThisFolderName.
     */
    public String getFolderName() {
        return this.thisFolderName;
    }
    
    public boolean hasFilter() {
        return getFilterMessage().length() > 0;
    }

    public boolean isShowNext() {
        return this.showNext;
    }
    
    /**
     * The key is replaced before the insert, so the row is stored under the given folder name.
     */
    public void saveToFolder(String folderName) {
        setThisFolderName(folderName);
        AppDatabase.getInstance().getMailListDao().insert(this);
    }
    
    public void setBeanList(List<MailBean> beanList) {
        this.beanList = beanList;
    }

    public void setBeans(List beans) {
        this.beanList = beans;
    }
    
    public void setThisFolderName(String thisFolderName) {
        this.thisFolderName = thisFolderName;
    }

}
