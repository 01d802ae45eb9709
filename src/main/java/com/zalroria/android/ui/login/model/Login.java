/*
 * Holds the login response that Gson decodes from JSON in fromJson, and copies its settings into
 * Prefers through saveToPrefs. Private getters sit between the raw fields and the stored values:
 * they turn null or empty strings into "", treat missing Boolean flags as true, give empty numbers
 * a fallback, and write lists as JSON text. saveToPrefs picks one of two groups of keys. A
 * non-empty inboxFolderName stores only mail settings; otherwise a non-empty givenName stores the
 * profile, session and limits; with neither, nothing is written. Public getters let callers read
 * the login status, such as success, expiry, password reset and messages, without going through
 * the preferences.
 */
package com.zalroria.android.ui.login.model;

import android.text.TextUtils;

import com.zalroria.android.Product;
import com.zalroria.android.utils.Prefers;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;
import java.util.List;

public class Login {
    @SerializedName("success")
    private boolean success;

    @SerializedName("errorMsg")
    private String errorMsg;

    @SerializedName("expired")
    private boolean expired;

    @SerializedName("first")
    private boolean first;

    @SerializedName("sessionId")
    private String sessionId;

    @SerializedName("userDn")
    private String userDn;

    @SerializedName("userMail")
    private String userMail;

    @SerializedName("userPhoto")
    private String userPhoto;

    @SerializedName("userRole")
    private String userRole;

    @SerializedName("givenName")
    private String givenName;

    @SerializedName("inboxFolderName")
    private String inboxFolderName;

    @SerializedName("deptPath")
    private String deptPath;

    /**
     * Bound to the JSON key enablePlainTextView, which differs from the field name; saveToPrefs
     * writes it back under that JSON key.
     */
    @SerializedName("enablePlainTextView")
    private boolean plainTextView;

    @SerializedName("resetPwd")
    private boolean resetPwd;

    @SerializedName("sendingSizeLimit")
    private long sendingSizeLimit;

    @SerializedName("attachLinkLimit")
    private long attachLinkLimit;

    @SerializedName("attachLinkDays")
    private int attachLinkDays;

    @SerializedName("imGroupLimit")
    private String imGroupLimit;

    @SerializedName("imFileLimit")
    private long imFileLimit;

    @SerializedName("imFileBlackTypes")
    private String imFileBlackTypes;

    @SerializedName("imFileUploadCount")
    private String imFileUploadCount;

    @SerializedName("mobileValid")
    private boolean mobileValid;

    @SerializedName("appVersion")
    private String appVersion;

    @SerializedName("mobileValidURL")
    private String mobileValidURL;

    @SerializedName("totpKey")
    private String totpKey;

    @SerializedName("totpKeySecond")
    private String totpKeySecond;

    @SerializedName("notifyStart")
    private String notifyStart;

    @SerializedName("notifyEnd")
    private String notifyEnd;

    /**
     * A Boolean wrapper, so a response without this key leaves null, which isTrustDevice reads as
     * true; searchEngine below follows the same rule.
     */
    @SerializedName("isTrustDevice")
    private Boolean isTrustDevice;

    @SerializedName("alertForPrivacy")
    private boolean alertForPrivacy;

    @SerializedName("returnMsg")
    private String returnMsg;

    @SerializedName("searchEngine")
    private Boolean searchEngine;

    @SerializedName("appDownloadPath")
    private String appDownloadPath;

    /**
     * Kept as a list here but written to Prefers as JSON text by getSipAddressJson.
     */
    @SerializedName("sipAddress")
    private List<String> sipAddress;

    @SerializedName("efolderAntiVirus")
    private boolean efolderAntiVirus;

    @SerializedName("fileDownload")
    private boolean fileDownload;

    @SerializedName("disableExpungeToNextMail")
    private boolean disableExpungeToNextMail;

    @SerializedName("disableReadMailUpAndDown")
    private boolean disableReadMailUpAndDown;

    @SerializedName("mail2IsEmpty")
    private boolean mail2IsEmpty;

    @SerializedName("userType")
    private String userType;

    @SerializedName("graduateLogin")
    private String graduateLogin;

    /**
     * Each of these three lists is stored as JSON text by its own getter, or as "" when the key
     * was missing.
     */
    @SerializedName("careerTypeList")
    private List<Model> careerTypeList;

    @SerializedName("countryList")
    private List<Model> countryList;

    @SerializedName("degreeList")
    private List<Model> degreeList;

    @SerializedName("postOfficeBox")
    private String postOfficeBox;

    @SerializedName("direkOfficeLocation")
    private String direkOfficeLocation;

    /**
     * Pairs an id with a display name for each entry of the career, country and degree lists.
     */
    public static class Model {
        @SerializedName("typeId")
        private String typeId;
        @SerializedName("typeName")
        private String typeName;

        /**
         * Captures the generic type Collection<Login.Model>, which erasure would otherwise drop,
         * so Gson can build Model objects rather than plain maps when parsing such a list.
         */
        static class ListToken extends TypeToken<Collection<Login.Model>> {}
    }

    public boolean isExpired() {
        return expired;
    }

    public String getTotpKey() {
        return totpKey;
    }

    public String getTotpKeySecond() {
        return totpKeySecond;
    }

    /**
     * Null and empty both give "", so the userDn preference and callers never get null.
     */
    public String getUserDn() {
        return TextUtils.isEmpty(userDn) ? "" : userDn;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isResetPwd() {
        return resetPwd;
    }

    public boolean isTrustDevice() {
        // A missing key (null) counts as trusted; only an explicit false returns false.
        return isTrustDevice == null || isTrustDevice;
    }

    /**
     * Returns this so the call can be chained after fromJson. When inboxFolderName is set,
     * givenName, sessionId and the rest of the profile are not written, even if they are present.
     */
    public Login saveToPrefs() {
        if (hasInboxFolderName()) {
            Prefers.put("inboxFolderName", getInboxFolderName());
            Prefers.put("enablePlainTextView", isPlainTextView());
            // sendingSizeLimit is the only key written by both branches.
            Prefers.put("sendingSizeLimit", getSendingSizeLimit());
            Prefers.put("attachLinkLimit", getAttachLinkLimit());
            Prefers.put("attachLinkDays", getAttachLinkDays());
        } else if (hasGivenName()) {
            Prefers.put("sendingSizeLimit", getSendingSizeLimit());
            Prefers.put("imGroupLimit", getImGroupLimit());
            Prefers.put("imFileLimit", getImFileLimit());
            Prefers.put("imFileBlackTypes", getImFileBlackTypes());
            Prefers.put("imFileUploadCount", getImFileUploadCount());
            Prefers.put("userDn", getUserDn());
            Prefers.put("userMail", getUserMail());
            Prefers.put("deptPath", getDeptPath());
            Prefers.put("userPhoto", getUserPhoto());
            Prefers.put("userRole", getUserRole());
            Prefers.put("givenName", getGivenName());
            Prefers.put("sessionId", getSessionId());
            Prefers.put("notifyStart", getNotifyStart());
            Prefers.put("notifyEnd", getNotifyEnd());
            Prefers.put("totpKey", getTotpKey());
            Prefers.put("totpKeySecond", getTotpKeySecond());
            Prefers.put("searchEngine", isSearchEngine());
            // Stores only the entry for the current product when the server sends several
            // separated by ';'.
            Prefers.put("appDownloadPath", getAppDownloadPathForEnv());
            Prefers.put("sipAddress", getSipAddressJson());
            Prefers.put("efolderAntiVirus", isEfolderAntiVirus());
            Prefers.put("fileDownload", isFileDownload());
            // Stored under trustDevice, not under the JSON key isTrustDevice.
            Prefers.put("trustDevice", isTrustDevice());
            Prefers.put("alertForPrivacy", isAlertForPrivacy());
            Prefers.put("disableExpungeToNextMail", isDisableExpungeToNextMail());
            Prefers.put("disableReadMailUpAndDown", isDisableReadMailUpAndDown());
            Prefers.put("mail2IsEmpty", isMail2IsEmpty());
            // A flag derived from appVersion is stored, not the version string itself.
            Prefers.put("upgrade", isUpgradeNeeded());
            Prefers.put("userType", getUserType());
            Prefers.put("graduateLogin", getGraduateLogin());
            Prefers.put("careerTypeList", getCareerTypeListJson());
            Prefers.put("countryList", getCountryListJson());
            Prefers.put("degreeList", getDegreeListJson());
            Prefers.put("postOfficeBox", getPostOfficeBox());
            Prefers.put("direkOfficeLocation", getDirekOfficeLocation());
        }

        return this;
    }

    private boolean hasInboxFolderName() {
        // getInboxFolderName never returns null, so isEmpty cannot fail here; the same holds for
        // hasGivenName.
        return !getInboxFolderName().isEmpty();
    }

    private boolean hasGivenName() {
        return !getGivenName().isEmpty();
    }

    /**
     * Empty or missing gives 0; any other value must be a plain integer, since Integer.parseInt
     * throws NumberFormatException on text such as "abc".
     */
    private int getImGroupLimit() {
        return TextUtils.isEmpty(imGroupLimit) ? 0 : Integer.parseInt(imGroupLimit);
    }

    private long getImFileLimit() {
        // Zero or a negative value, including a missing key that leaves 0, falls back to 10485760.
        return imFileLimit <= 0 ? 10485760 : imFileLimit;
    }

    private String getImFileBlackTypes() {
        // An empty or missing value falls back to a fixed list of file extensions, each starting
        // with a dot and separated by ';'.
        return TextUtils.isEmpty(imFileBlackTypes) ?
                ".ade;.adp;.bat;.chm;.cmd;.com;.cpl;.exe;.hta;.ins;.isp;.jar;.js;.jse;.lib;.lnk;" +
                        ".mde;.msc;.msp;.mst;.pif;.scr;.sct;.shb;.sys;.vb;.vbe;.vbs;.vxd;.wsc;.wsf;.wsh" : imFileBlackTypes;
    }

    private int getImFileUploadCount() {
        // Same rule as getImGroupLimit: empty gives 0, and non-numeric text throws.
        return TextUtils.isEmpty(imFileUploadCount) ? 0 : Integer.parseInt(imFileUploadCount);
    }

    private String getUserMail() {
        return TextUtils.isEmpty(userMail) ? "" : userMail;
    }

    public String getDeptPath() {
        return TextUtils.isEmpty(deptPath) ? "" : deptPath;
    }

    private String getUserPhoto() {
        return TextUtils.isEmpty(userPhoto) ? "" : userPhoto;
    }

    private String getUserRole() {
        return TextUtils.isEmpty(userRole) ? "" : userRole;
    }

    private String getGivenName() {
        return TextUtils.isEmpty(givenName) ? "" : givenName;
    }

    private String getSessionId() {
        return sessionId;
    }

    public boolean isFirst() {
        return first;
    }

    public boolean isMobileValid() {
        return mobileValid;
    }

    public String getReturnMsg() {
        // Uses returnMsg first, then errorMsg, then "": returnMsg null with errorMsg "x" gives
        // "x", and both empty gives "".
        return TextUtils.isEmpty(returnMsg) ? getErrorMsg() : returnMsg;
    }

    private String getErrorMsg() {
        return TextUtils.isEmpty(errorMsg) ? "" : errorMsg;
    }

    public static Login fromJson(String jsonString) {
        // Fields whose keys are absent keep Java defaults (false, 0, null). Gson returns null for
        // a null or empty string and throws JsonSyntaxException for malformed JSON.
        return new Gson().fromJson(jsonString, Login.class);
    }

    /**
     * Example: appVersion "40;42" yields 42 for the clock product (index 1) and 40 otherwise, so
     * only the clock product gets true; "" or "abc" parse to 0 and give false.
     */
    private boolean isUpgradeNeeded() {
        boolean upgrade = false;
        if (this.getAppVersion().contains(";")) {
            // one version per product, separated by ';'
            String[] array = this.getAppVersion().split(";", -1);
            // The limit -1 keeps trailing empty entries, so "40;" splits into two elements and
            // index 1 is "" (parsed as 0) instead of raising an out-of-bounds error.
            upgrade = parseIntOrZero(array[Product.isClock() ? 1 : 0]) > 41;
        } else {
            upgrade = parseIntOrZero(getAppVersion()) > 41;
        }
        return upgrade;
    }

    /**
     * Catches any Exception, so null, empty or non-numeric text all give 0.
     */
    private int parseIntOrZero(String string) {
        try {
            return Integer.parseInt(string);
        } catch (Exception e) {
            return 0;
        }
    }

    private String getAppVersion() {
        return TextUtils.isEmpty(appVersion) ? "" : appVersion;
    }

    public String getMobileValidURL() {
        return mobileValidURL;
    }

    public String getNotifyStart() {
        return notifyStart;
    }

    public String getNotifyEnd() {
        return notifyEnd;
    }

    private boolean isAlertForPrivacy() {
        return alertForPrivacy;
    }

    private boolean isPlainTextView() {
        return plainTextView;
    }

    private long getSendingSizeLimit() {
        return sendingSizeLimit;
    }

    private long getAttachLinkLimit() {
        return attachLinkLimit;
    }

    private int getAttachLinkDays() {
        return attachLinkDays;
    }

    private String getInboxFolderName() {
        return TextUtils.isEmpty(inboxFolderName) ? "" : inboxFolderName;
    }

    /**
     * Same rule as isTrustDevice: null counts as true.
     */
    private boolean isSearchEngine() {
        return searchEngine == null || searchEngine;
    }

    private String getAppDownloadPath() {
        return TextUtils.isEmpty(appDownloadPath) ? "" : appDownloadPath;
    }

    /**
     * Same selection as isUpgradeNeeded: with "a;b" the clock product gets b and others get a; a
     * path without ';' is used as is, and a missing one gives "".
     */
    private String getAppDownloadPathForEnv() {
        String path = this.getAppDownloadPath();
        if (path.contains(";")) {
            String[] array = path.split(";", -1);
            path = array[Product.isClock() ? 1 : 0];
        }
        return path;
    }

    private String getSipAddressJson() {
        // Gson writes a null list as the text null, while the three list getters below return ""
        // for null.
        return new Gson().toJson(sipAddress);
    }

    private boolean isEfolderAntiVirus() {
        return efolderAntiVirus;
    }

    private boolean isFileDownload() {
        return fileDownload;
    }

    private boolean isDisableExpungeToNextMail() {
        return disableExpungeToNextMail;
    }

    private boolean isDisableReadMailUpAndDown() {
        return disableReadMailUpAndDown;
    }

    private boolean isMail2IsEmpty() {
        return mail2IsEmpty;
    }

    private String getUserType() {
        return TextUtils.isEmpty(userType) ? "" : userType;
    }

    private String getGraduateLogin() {
        return graduateLogin;
    }

    private String getCareerTypeListJson() {
        // A null list gives "", otherwise a JSON array, so the stored value has one of these two
        // forms.
        return (careerTypeList == null ? "" : new Gson().toJson(careerTypeList));
    }

    private String getCountryListJson() {
        return (countryList == null ? "" : new Gson().toJson(countryList));
    }

    private String getDegreeListJson() {
        return (degreeList == null ? "" : new Gson().toJson(degreeList));
    }

    private String getPostOfficeBox() {
        return postOfficeBox;
    }

    private String getDirekOfficeLocation() {
        // An empty or missing value is replaced by a fixed placeholder string rather than "".
        return TextUtils.isEmpty(direkOfficeLocation) ? "無" : direkOfficeLocation;
    }
}
