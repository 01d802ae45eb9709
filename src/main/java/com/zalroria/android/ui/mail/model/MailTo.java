/*
 * Holds one recipient row of the compose form: address, name, a category that is the string
 * resource id of its To, Cc or Bcc label, and a list view type that defaults to 2.
 */
package com.zalroria.android.ui.mail.model;

import android.text.TextUtils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.utils.ResUtil;

public class MailTo {
    private String address;
    private String name;
    // 傳送類型：to、cc、bcc
    private int type;
    /**
     * label for 傳送類型
     */
    private String label;
    private int kind = MailTo.RECIPIENT_VIEW_TYPE;

    private static final int RECIPIENT_VIEW_TYPE = 2;


    /**
     * type holds a string resource id set through setCategory. Anything other than bcc or cc,
     * including an unset 0, gets the To hint.
     */
    public int getHint() {
        switch (this.type) {
            case R.string.edit_mail_bcc:
                return R.string.error_mail_to_bcc;
            case R.string.edit_mail_cc:
                return R.string.error_mail_to_cc;
            default:
                return R.string.error_mail_to_to;
        }
    }

    public String getAddress() {
        return TextUtils.isEmpty(this.address) ? "" : this.address;
    }

    /**
     * E.g. name "Amy" and address "a@x" give "Amy<a@x>"; a name containing "@" is returned alone,
     * an address without "@" is left out, and both empty give "".
     */
    public String getFullAddress() {
        StringBuilder sb = new StringBuilder();
        sb.append(getName());
        if (getName().contains("@")) {
            return sb.toString();
        }
        if (getAddress().contains("@")) {
            sb.append("<");
            sb.append(getAddress());
            sb.append(">");
        }
        return sb.toString();
    }

    public String getName() {
        return TextUtils.isEmpty(this.name) ? "" : this.name;
    }
    /**
     * Returns the resource id passed to setCategory, or 0 if never set.
     */
    public int getCategory() {
        return this.type;
    }
    public String getLabel() {
        return this.label;
    }
    public int getViewType() {
        return this.kind;
    }

    public void setAddress(String address) {
        this.address = address;
    }
    public void setName(String name) {
        this.name = name;
    }
    /**
     * The label is resolved at once, so type must be a valid string resource id.
     */
    public void setCategory(int type) {
        this.type = type;
        this.label = ResUtil.getString(type);
    }
    public void setViewType(int kind) {
        this.kind = kind;
    }

}
