/*
 * Models a mail signature parsed from a JSON array, keeping its default flag as the text "true" or
 * "false". getDefaultSignature picks the first default entry and returns its plain text after
 * three line breaks, or "" when none is marked.
 */
package com.zalroria.android.ui.mail.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

public class MailSign {

    @SerializedName("plain") // 純文字內容
    private String plain;

    @SerializedName("isDefault")
    private String isDefault;

    @SerializedName("id") // 簽名建
    private String id;
    @SerializedName("name") // 簽名標題
    private String name;
    public static List parseList(String json) {
        // TypeToken keeps the generic element type for Gson.
        Type type = new TypeToken<Collection<MailSign>>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }

    public static MailSign create() {
        return new MailSign();
    }

    public static String getDefaultSignature(String json) {
        List<MailSign> list = MailSign.parseList(json);
        for (MailSign item : list) {
            if (item.isDefault())
                return "\n\n\n" + item.getPlain();
        }
        return "";
    }

    public boolean isDefault() {
        // Only the exact lowercase "true" counts; null or any other text is false.
        return isDefault != null && isDefault.equals("true");
    }

    public void setDefault(boolean isDefaultSign) {
        // String.valueOf already gives "true" or "false" in lowercase, matching isDefault.
        isDefault = String.valueOf(isDefaultSign).toLowerCase();
    }

    public String getId() {
        return TextUtils.isEmpty(this.id) ? "" : this.id;
    }
    public String getName() {
        return TextUtils.isEmpty(this.name) ? "" : this.name;
    }
    public String getPlain() {
        // Only "&amp;" is unescaped; other entities stay as they are.
        return TextUtils.isEmpty(this.plain) ? "" : this.plain.replace("&amp;", "&");
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setPlain(String plain) {
        this.plain = plain;
    }
}
