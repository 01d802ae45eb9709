/*
 * Gson model of one contact-tree node: a person, group or error entry, as set by its nodeType. Its
 * accessors turn missing strings into "" and missing lists into empty lists, so callers can call
 * length or size directly. Self checks compare cn with the logged-in user name from Prefers, and
 * createFromPrefs builds such a self entry from stored user data. getContactInfo and
 * hasContactInfo collect phone values, getFullLabel builds the display label, and equals matches
 * two nodes by id or cn.
 */
package com.zalroria.android.ui.contact.model;

import android.text.TextUtils;

import com.zalroria.android.Product;
import com.zalroria.android.utils.Prefers;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ContactPerson {
    @SerializedName("cn")
    private String cn;

    @SerializedName("displayName")
    private String displayName;

    @SerializedName("id")
    private String id;

    @SerializedName("ldapPhoto")
    private String ldapPhoto;

    @SerializedName("mail")
    private String mail;

    @SerializedName("mailAddress")
    private String mailAddress;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("mobile1")
    private String mobile1;

    @SerializedName("nodeType")
    private String nodeType;

    @SerializedName("swcbOfficialTel")
    private List<String> swcbOfficialTel;

    @SerializedName("sipAddress")
    private List<String> sipAddress;

    @SerializedName("telephoneNumber")
    private String telephoneNumber;

    @SerializedName("direkOfficeTelephone")
    private List<String> direkOfficeTelephone;

    @SerializedName("employeeNumber")
    private String employeeNumber;

    @SerializedName("deptDesc")
    private String deptDesc;

    @SerializedName("title")
    private String title;

    @SerializedName("ext")
    private String ext;

    @SerializedName("role")
    private String role;

    /**
     * With no SerializedName, Gson uses the field name itself for this flag when reading or
     * writing JSON.
     */
    private boolean selected;

    public static ContactPerson fromJson(String json) {
        return new Gson().fromJson(json, ContactPerson.class);
    }

    public static List parseList(String json) {
        Type collectionType = new TypeToken<Collection<com.zalroria.android.ui.contact.model.ContactPerson>>() {
        }.getType();

        return new Gson().fromJson(json, collectionType);
    }

    /**
     * Only display name, photo, cn and id are set. nodeType stays null, so isPerson, isGroup and
     * isError all return false for the result.
     */
    public static ContactPerson createFromPrefs() {
        ContactPerson personItem = new ContactPerson();
        personItem.setDisplayName(Prefers.getGivenName());
        personItem.setLdapPhoto(Prefers.getUserPhoto());
        personItem.setCn(Prefers.getUserName());
        personItem.setId(Prefers.getUserDn());
        return personItem;
    }

    /**
     * cn is compared ignoring case, so "JDoe" matches a stored user name "jdoe".
     */
    public boolean isNotSelf() {
        return !getCn().equalsIgnoreCase(Prefers.getUserName());
    }

    public boolean isPerson() {
        return getNodeType().equals("person");
    }

    public boolean isSelf() {
        return getCn().equalsIgnoreCase(Prefers.getUserName());
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLdapPhoto(String ldapPhoto) {
        this.ldapPhoto = ldapPhoto;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setNodeType(String nodeType) {
        this.nodeType = nodeType;
    }


    /**
     * Order is mobile, mobile1, telephone number, every office number, then the first official
     * number followed by that number joined with ext. One-character values fail the length > 1
     * check. Example: mobile "123456", telephone "7", official ["5550"] and ext "12" give
     * ["123456", "5550", "5550,12"].
     */
    public List<String> getContactInfo() {
        List<String> info = new ArrayList<>();
        if (getMobile().length() > 1) info.add(getMobile());
        if (getMobile1().length() > 1) info.add(getMobile1());
        if (getTelephoneNumber().length() > 1) info.add(getTelephoneNumber());
        if (getOfficeTelephones().size() > 0) info.addAll(getOfficeTelephones());
        if (getSwcbOfficialTel().size() > 0) info.add(getSwcbOfficialTel().get(0));
        if (getSwcbOfficialTel().size() > 0 && getExt().length() > 0)
            info.add(getSwcbOfficialTel().get(0) + "," + getExt());
        return info;
    }

    public String getCn() {
        return TextUtils.isEmpty(cn) ? "" : cn;
    }

    /**
     * Example: display name "Ann", title " Lead " and ext "42" give "Ann (Lead) - 42" when the
     * product shows title and ext, and "Ann" otherwise.
     */
    public String getFullLabel() {
        StringBuilder builder = new StringBuilder();
        builder.append(getDisplayName());
        if (Product.showsTitleAndExt() && getTitle().length() > 0) {
            builder.append(" (").append(getTitle()).append(")");
        }
        if (Product.showsTitleAndExt() && getExt().length() > 0) {
            builder.append(" - ").append(getExt());
        }
        return builder.toString();
    }

    public String getDeptDesc() {
        return TextUtils.isEmpty(deptDesc) ? "" : deptDesc;
    }

    public List<String> getOfficeTelephones() {
        return direkOfficeTelephone == null ? Collections.emptyList() : direkOfficeTelephone;
    }

    public String getDisplayName() {
        return TextUtils.isEmpty(displayName) ? "" : displayName;
    }

    public String getExt() {
        return TextUtils.isEmpty(ext) ? "" : ext;
    }

    public String getId() {
        return TextUtils.isEmpty(id) ? "" : id;
    }

    public String getLdapPhoto() {
        return TextUtils.isEmpty(ldapPhoto) ? "" : ldapPhoto;
    }

    /**
     * mail wins whenever it is non-empty, even if it has no "@". mailAddress is used only when
     * mail is null or empty.
     */
    public String getEmail() {
        return TextUtils.isEmpty(mail) ? getMailAddress() : mail;
    }

    public String getMailAddress() {
        return TextUtils.isEmpty(mailAddress) ? "" : mailAddress;
    }

    public String getMobile() {
        return TextUtils.isEmpty(mobile) ? "" : mobile;
    }

    public String getMobile1() {
        return TextUtils.isEmpty(mobile1) ? "" : mobile1;
    }

    public String getNodeType() {
        return TextUtils.isEmpty(nodeType) ? "" : nodeType;
    }

    public List<String> getSipAddresses() {
        // Returns a new empty list when SIP is off in Prefers, so hasContactInfo then ignores any
        // stored SIP addresses.
        return sipAddress == null || !Prefers.isSipEnabled() ? new ArrayList<>() : sipAddress;
    }

    public List<String> getSwcbOfficialTel() {
        return swcbOfficialTel == null ? Collections.emptyList() : swcbOfficialTel;
    }

    public String getTelephoneNumber() {
        return TextUtils.isEmpty(telephoneNumber) ? "" : telephoneNumber;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title.trim();
    }

    public boolean hasEmail() {
        return getEmail().contains("@");
    }

    public boolean hasDeptDesc() {
        return !TextUtils.isEmpty(getDeptDesc());
    }

    /**
     * Unlike getContactInfo, this counts SIP addresses but not official numbers. A row with only
     * an official number therefore gets an entry from getContactInfo yet returns false here.
     */
    public boolean hasContactInfo() {
        return getSipAddresses().size() > 0
            || getMobile().length() > 1
            || getMobile1().length() > 1
            || getTelephoneNumber().length() > 1
            || getOfficeTelephones().size() > 0;
    }

    public boolean getSelected() {
        return selected;
    }

    public boolean isError() {
        return getNodeType().equals("error");
    }

    public boolean isGroup() {
        return getNodeType().equals("group");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContactPerson)) {
            return false;
        }
        ContactPerson personItem = (ContactPerson) obj;
        // A match on either a non-empty id or a non-empty cn, ignoring case, makes two nodes
        // equal. For example, nodes with different ids but cn "ann" and "ANN" compare equal. Two
        // nodes with both fields empty are equal only if they are the same object.
        boolean sameId = !getId().isEmpty() && getId().equalsIgnoreCase(personItem.getId());
        boolean sameCn = !getCn().isEmpty() && getCn().equalsIgnoreCase(personItem.getCn());
        return sameId || sameCn;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
