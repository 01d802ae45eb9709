/*
 * Holds one monitored device's settings as Gson decodes them from server JSON: the alert window
 * and counts, plus AP, database, LDAP, mail, web and OS login fields. Plain getters return the raw
 * values. The formatted getters append a unit suffix, and give an empty string for a null or empty
 * value. The label getters use an integer code as an index into a string-array resource. Push
 * state is kept in the int pushConfig: setPushConfig changes it only in memory, and savePushState
 * writes isPushEnabled to preferences under the key from RasConstant.getPushKey(targetId).
 */
package com.zalroria.android.ui.ras.bean;

import android.text.TextUtils;
import android.widget.ImageView;

import com.zalroria.android.Product;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.ras.constant.RasConstant;
import com.zalroria.android.utils.ImageUtil;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.ResUtil;
import com.google.gson.annotations.SerializedName;

public class Target {

    /**
     * Gson fills each field from the key in its SerializedName annotation, so that key must keep
     * the server's spelling even where the Java name differs, as with dbVender, dbUserid,
     * ldapVender and targetAlert2Mins; renaming a field alone does not change parsing.
     */
    @SerializedName("alertAfterTimes")
    private String alertAfterTimes;//告警次數
    @SerializedName("alertCanDisable")
    private int alertCanDisable;//告警可否取消
    @SerializedName("alertEndTime")
    private String alertEndTime;//告警終止時間
    @SerializedName("alertStartTime")
    private String alertStartTime;//告警啟始時間
    @SerializedName("apId")
    private String apId;//AP帳號
    @SerializedName("apIp")
    private String apIp;//AP IP
    @SerializedName("apPwd")
    private String apPwd;//AP密碼
    @SerializedName("dbName")
    private String dbName;//資料庫名稱
    @SerializedName("dbPort")
    private String dbPort;//資料庫阜號
    @SerializedName("dbSql")
    private String dbSql;//資料庫SQL
    @SerializedName("dbUserid")
    private String dbUserId;//資料庫UID
    @SerializedName("dbUserpwd")
    private String dbUserPwd;//資料庫PWD
    @SerializedName("dbVender")
    private String dbVendor;//資料庫廠牌
    @SerializedName("enable")
    private int enable;//狀態
    @SerializedName("ldapBaseDn")
    private String ldapBaseDn;//LDAPBase DN
    @SerializedName("ldapFilter")
    private String ldapFilter;//LDAPFilter
    @SerializedName("ldapPort")
    private String ldapPort;//LDAP阜號
    @SerializedName("ldapUserDn")
    private String ldapUserDn;//LDAPUser DN
    @SerializedName("ldapUserPwd")
    private String ldapUserPwd;//LDAPUser PWD
    @SerializedName("ldapVender")
    private int ldapVendor;//LDAP版本
    @SerializedName("mailContent")
    private String mailContent;//信件內容
    @SerializedName("mailForm")
    private String mailForm;//信件格式
    @SerializedName("mailSbj")
    private String mailSbj;//信件主旨
    @SerializedName("pushConfig")
    private int pushConfig;//推播設定(0:不推播,1:推播)
    @SerializedName("targetAlert2Mins")
    private String targetAlert2Min;//連兩次catch告警分鐘數
    @SerializedName("targetCpu")
    private String targetCpu;//CPU警示時%
    @SerializedName("targetFrequency")
    private String targetFrequency;//Cache Time詢捕設備變更
    @SerializedName("targetIcon")
    private String targetIcon;//設備圖示
    @SerializedName("targetId")
    private String targetId;//設備ID
    @SerializedName("targetIp")
    private String targetIp;//設備Ip
    @SerializedName("targetMem")
    private String targetMem;//MEM警示時%
    @SerializedName("targetName")
    private String targetName;//設備名稱
    @SerializedName("targetOsPwd")
    private String targetOsPwd;//OS PWD
    @SerializedName("targetOsUid")
    private String targetOsUid;//OS User ID
    @SerializedName("targetResponse")
    private String targetResponse;//Server反應時間ms可以
    @SerializedName("typeId")
    private int typeId;//設備類別編號
    @SerializedName("webMethod")
    private String webMethod;//Web訪問方法
    @SerializedName("webParamCount")
    private String webParamCount;//Web Header 筆數
    @SerializedName("webParams")
    private String webParams;//Web header 參數
    @SerializedName("webUrl")
    private String webUrl;//Web網址

    public String getMailSbj() {
        return mailSbj;
    }

    /**
     * Joins start and end with " ~ ", e.g. "08:00" and "18:00" give "08:00 ~ 18:00"; a null value
     * is concatenated as the text null.
     */
    public String getAlertPeriod() {
        return getAlertStartTime() + " ~ " + getAlertEndTime();
    }

    public int getPushConfig() {
        return pushConfig;
    }

    /**
     * Null or empty gives "" rather than a bare unit; otherwise a fixed unit character is appended
     * to the stored number string.
     */
    public String getFormattedAlert2Mins() {
        return TextUtils.isEmpty(targetAlert2Min) ? "" : targetAlert2Min.concat("\u5206");
    }

    /**
     * E.g. "80" becomes "80%"; null or empty gives "".
     */
    public String getFormattedCpu() {
        return TextUtils.isEmpty(targetCpu) ? "" : targetCpu.concat("%");
    }

    public String getFormattedFrequency() {
        return TextUtils.isEmpty(targetFrequency) ? "" : targetFrequency.concat("\u5206");
    }

    public String getTargetIcon() {
        return targetIcon;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetIp() {
        return targetIp;
    }

    public String getFormattedMem() {
        return TextUtils.isEmpty(targetMem) ? "" : targetMem.concat("%");
    }

    public String getTargetName() {
        return targetName;
    }

    public String getTargetOsPwd() {
        return targetOsPwd;
    }

    public String getTargetOsUid() {
        return targetOsUid;
    }

    public String getFormattedResponse() {
        return TextUtils.isEmpty(targetResponse) ? "" : targetResponse.concat("\u6beb\u79d2");
    }

    /**
     * typeId is 1-based here: typeId 1 reads element 0 of ras_target_type, so typeId 0 or a value
     * past the array length throws ArrayIndexOutOfBoundsException.
     */
    public String getTypeLabel() {
        return ResUtil.getStringArray(R.array.ras_target_type)[getTypeId() - 1].toString();
    }

    public int getTypeId() {
        return typeId;
    }

    public String getWebMethod() {
        return webMethod;
    }

    public String getWebParamCount() {
        return webParamCount;
    }

    public String getWebParams() {
        return webParams;
    }

    public String getWebUrl() {
        return webUrl;
    }

    /**
     * Only the codes 0 and 1 are tested, so any other alertCanDisable makes both isAlertNotDisable
     * and isAlertDisable return false.
     */
    public boolean isAlertNotDisable() {
        return getAlertCanDisable() == 0;
    }

    public boolean isAlertDisable() {
        return getAlertCanDisable() == 1;
    }

    /**
     * Only pushConfig 1 counts as enabled; 0 or any other code reads as off.
     */
    public boolean isPushEnabled() {
        return getPushConfig() == 1;
    }

    /**
     * The icon value is appended to the RAS base URL, so it is used as a path relative to that
     * URL; the image loads without a placeholder.
     */
    public void loadIcon(ImageView imageView) {
        ImageUtil.loadImageNoPlaceholder(imageView, Product.getRasUrl() + getTargetIcon());
    }

    /**
     * Persists the current in-memory push flag under "ras_push_" plus targetId;
     * TargetType.getTargetList calls this for each target it returns.
     */
    public void savePushState() {
        Prefers.put(RasConstant.getPushKey(getTargetId()), isPushEnabled());
    }

    /**
     * Maps true to 1 and false to 0 in memory only; call savePushState afterwards if the stored
     * preference must match.
     */
    public void setPushConfig(boolean push) {
        this.pushConfig = push ? 1 : 0;
    }

    /**
     * Null or empty gives ""; otherwise a fixed count suffix character is appended to the stored
     * number.
     */
    public String getAlertAfterTimesText() {
        return TextUtils.isEmpty(alertAfterTimes) ? "" : alertAfterTimes.concat("\u6b21");
    }

    public int getAlertCanDisable() {
        return alertCanDisable;
    }

    public String getAlertEndTime() {
        return alertEndTime;
    }

    public String getAlertStartTime() {
        return alertStartTime;
    }

    public String getApId() {
        return apId;
    }

    public String getApIp() {
        return apIp;
    }

    public String getApPwd() {
        return apPwd;
    }

    public String getDbName() {
        return dbName;
    }

    public String getDbPort() {
        return dbPort;
    }

    public String getDbSql() {
        return dbSql;
    }

    public String getDbUserId() {
        return dbUserId;
    }

    public String getDbUserPwd() {
        return dbUserPwd;
    }

    public String getDbVendor() {
        return dbVendor;
    }

    /**
     * alertCanDisable is a 0-based index into ras_target_disable, unlike typeId; a code outside
     * the array throws ArrayIndexOutOfBoundsException.
     */
    public String getDisableLabel() {
        return ResUtil.getStringArray(R.array.ras_target_disable)[getAlertCanDisable()].toString();
    }

    public int getEnable() {
        return enable;
    }

    /**
     * Codes 1 and 2 get their own drawables; 0 and any unknown code fall back to the enable_0
     * icon, so this never fails on an unexpected value.
     */
    public int getEnableIconRes() {
        switch (getEnable()) {
            case 1:
                return R.drawable.ic_ras_target_enable_1;
            case 2:
                return R.drawable.ic_ras_target_enable_2;
            default:
                return R.drawable.ic_ras_target_enable_0;
        }
    }

    /**
     * Unlike getEnableIconRes, this indexes ras_target_enable directly with enable, so only codes
     * inside the array are valid.
     */
    public String getEnableLabel() {
        return ResUtil.getStringArray(R.array.ras_target_enable)[getEnable()].toString();
    }

    public String getLdapBaseDn() {
        return ldapBaseDn;
    }

    public String getLdapFilter() {
        return ldapFilter;
    }

    public String getLdapPort() {
        return ldapPort;
    }

    public String getLdapUserDn() {
        return ldapUserDn;
    }

    public String getLdapUserPwd() {
        return ldapUserPwd;
    }

    public int getLdapVendor() {
        return ldapVendor;
    }

    /**
     * ldapVendor is a 0-based index into ras_target_ldap.
     */
    public String getLdapVendorLabel() {
        return ResUtil.getStringArray(R.array.ras_target_ldap)[getLdapVendor()].toString();
    }

    public String getMailContent() {
        return mailContent;
    }

    public String getMailForm() {
        return mailForm;
    }
}
