/*
 * Models one profile attribute read from JSON: its internal name, display label, stored value, and
 * two flags for whether others may see it and whether the owner may edit it. The internal name
 * drives most behaviour. It picks the input type and length limits for editing, and decides
 * whether contacting opens mail or dials a number. A missing value is normalised to an empty
 * string, so callers read it through getLdapValue rather than the field.
 */
package com.zalroria.android.ui.profile.model;

import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;

import com.zalroria.android.Product;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.contact.model.ContactPerson;
import com.zalroria.android.ui.mail.MailUtil;
import com.zalroria.android.utils.IntentUtil;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.ResUtil;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

public class Profile {
    @SerializedName("realName")
    private String realName;

    @SerializedName("showName")
    private String showName;

    @SerializedName("ldapValue")
    private String ldapValue;

    @SerializedName("eipDisplay")
    private boolean eipDisplay;

    @SerializedName("eipModify")
    private boolean eipModify;

    /**
     * 新增編輯個人資訊
     *
     * @param _ldapValue 編輯屬性的值
     */
    public void setLdapValue(String _ldapValue) {
        this.ldapValue = _ldapValue;
    }

    /**
     * Gson maps the JSON array onto Profile objects using the names given in SerializedName, and
     * the collection is returned as a raw List.
     */
    public static List parseProfiles(String json) {
        Type type = new TypeToken<Collection<Profile>>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }

    /**
     * 聯繫屬性管道
     *
     * @param person 被聯繫對象
     */
    public void contact(ContactPerson person) {
        // The email pattern is tested first, so a value matching both patterns opens mail. A value
        // containing '#' counts as a phone number even if the phone pattern rejects it. Any other
        // value does nothing.
        if (Patterns.EMAIL_ADDRESS.matcher(getLdapValue()).matches()) {   //mail
            sendMail(person);
        } else if (Patterns.PHONE.matcher(getLdapValue()).matches() || getLdapValue().contains("#")) {    //phone
            IntentUtil.dialPhone(getLdapValue());
        }
    }

    /**
     * 取得編輯屬性顯示樣式
     *
     * @param isOwner true: 自身  False: 他人
     * @return 顯示顏色
     */
    public int getColor(boolean isOwner) {
        // The accent colour is used only when the viewer is the owner and the attribute is
        // editable, for example owner true with modify false gives grey.
        return ResUtil.getColor(isOwner && isEipModify() ? R.color.accent : R.color.grey_500);
    }

    public int getInputType() {
        // The checks run in this order, so mobile and telephoneNumber get the phone keypad before
        // the mail and birthday substring tests. A name such as "EMail" gets the email variation.
        if (isMobile() || isTelephone()) {
            return InputType.TYPE_CLASS_PHONE;
        }
        if (getRealName().toLowerCase().contains("mail")) {
            return InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
        }
        if (getRealName().toLowerCase().contains("birthday")) {
            return InputType.TYPE_CLASS_DATETIME;
        }
        return InputType.TYPE_CLASS_TEXT;
    }

    public String getLdapValue() {
        return TextUtils.isEmpty(ldapValue) ? "" : ldapValue;
    }

    public int getMaxInputLength() {
        // Mobile values cap at 10 characters, telephone values at 20, and all others at 255.
        if (isMobile()) {
            return 10;
        }
        if (isTelephone()) {
            return 20;
        }
        return 255;
    }

    public int getMinInputLength() {
        // Only a mobile attribute with mobile EIP enabled has a minimum of 10 characters. Since
        // the mobile maximum is also 10, such a value must be exactly 10 characters long.
        return isEipAvailable() ? 10 : 0;
    }

    /**
     * 取得個人資訊顯示文字
     *
     * @return 若無資訊顯示「無」 反之顯示屬性值
     */
    public String getDisplayValue() {
        // An empty or missing value shows the placeholder text instead.
        return getLdapValue().isEmpty() ? "無" : getLdapValue();
    }

    public boolean isVisible(boolean isOwner) {
        // Owners see every entry, while others see only those flagged for display.
        return isEipDisplay() || isOwner;
    }

    public boolean isEipAvailable() {
        return isMobile() && Product.isMobileEipEnabled();
    }

    public boolean isEipDisplay() {
        return eipDisplay;
    }

    public boolean isEipModify() {
        return eipModify;
    }

    public boolean isMail() {
        return getRealName().toLowerCase().contains("mail");
    }

    public boolean isMobile() {
        return getRealName().equalsIgnoreCase("mobile");
    }

    public boolean isTelephone() {
        return getRealName().equalsIgnoreCase("telephoneNumber");
    }

    private void sendMail(ContactPerson person) {
        // With in-app mail enabled, this attribute's own address is used. Otherwise the person's
        // main email address is used, not this value.
        if (Prefers.isMailEnabled()) {
            MailUtil.composeMailToAddress(getLdapValue());
        } else {
            IntentUtil.sendEmail(person.getEmail());
        }
    }

    public String getRealName() {
        return realName;
    }

    public String getShowName() {
        return showName;
    }
}
