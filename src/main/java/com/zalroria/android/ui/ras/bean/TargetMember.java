/*
 * Represents one alert recipient, which is either a group or a single contact: isGroup treats a
 * non-empty grpCn as a group. The alternate keys let the same class read both account/name and
 * accId/accName payloads. Display text and avatar both branch on isGroup. A group shows its group
 * name and a fixed group icon; a contact shows the name formatted with the account and its chat
 * avatar.
 */
package com.zalroria.android.ui.ras.bean;

import android.text.TextUtils;
import android.widget.ImageView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.chat.model.ChatUser;
import com.zalroria.android.utils.ResUtil;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TargetMember {

    @SerializedName(value = "account", alternate = "accId")
    private String account;//群組ID 或 帳號(2. 成員內容為聯絡人)
    @SerializedName("grpCn")
    private String grpCn;//群組ID (1. 成員內容為群組)
    @SerializedName("grpName")
    private String grpName;//群組名稱
    @SerializedName(value = "name", alternate = "accName")
    private String name;//姓名(2. 成員內容為聯絡人)

    /**
     * Gson uses this no-argument constructor when it builds each member.
     */
    public TargetMember() {
    }

    public static List parseList(String member) {
        List list;

        // Null or empty input yields an empty list without calling Gson.
        if (TextUtils.isEmpty(member)) {
            list = new ArrayList();

        } else {
            Type listType = new TypeToken<ArrayList<TargetMember>>() {
            }.getType();
            Gson gson = new Gson();
            list = gson.fromJson(member, listType);
        }

        return list;
    }

    private String getGrpCn() {
        return TextUtils.isEmpty(grpCn) ? "" : grpCn;
    }

    private String getGrpName() {
        return TextUtils.isEmpty(grpName) ? "" : grpName;
    }

    public String getAccount() {
        return TextUtils.isEmpty(account) ? "" : account;
    }

    public String getDisplayName() {
        return isGroup() ? getGrpName() : getFormattedName();
    }

    /**
     * An empty name gives "" even when account is set; otherwise name and account fill the
     * ras_member_name string resource.
     */
    public String getFormattedName() {
        return TextUtils.isEmpty(name) ? "" : ResUtil.getString(R.string.ras_member_name, name, getAccount());
    }

    public boolean isGroup() {
        return getGrpCn().length() > 0;
    }

    public void loadAvatar(ImageView imageView) {

        if (isGroup()) {
            imageView.setImageResource(R.drawable.ic_head_ras_group);

        } else {
            ChatUser.loadAvatar(imageView, getAccount());
        }
    }
}
