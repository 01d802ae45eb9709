/*
 * Builds the RAS endpoint URLs by appending each .do path to Product.getRasUrl(), and forms the
 * preference keys for per-target push state.
 */
package com.zalroria.android.ui.ras.constant;

import com.zalroria.android.Product;

/**
 * RAS 常數
 */
public class RasConstant {
    /**
     * These static finals are computed once, when the class initializes, so a later change to the
     * base URL is not reflected in them.
     */
    public static final String chatFileUploadUrl = Product.getRasUrl() + "chatFileUpload.do";
    public static final String chatQueryProfileUrl = Product.getRasUrl() + "chatQueryProfile.do";
    public static final String chatSearchHistoryUrl = Product.getRasUrl() + "chatSearchHistory.do";
    public static final String eventGroupListUrl = Product.getRasUrl() + "eventGroupList.do";
    public static final String rasCanResponseUrl = Product.getRasUrl() + "rasCanResponse.do";
    public static final String sessionCheckAppUrl = Product.getRasUrl() + "sessionCheckApp.do";
    public static final String targetFormUrl = Product.getRasUrl() + "targetForm.do";
    public static final String targetListUrl = Product.getRasUrl() + "targetList.do";
    public static final String targetPushConfigSaveUrl = Product.getRasUrl() + "targetPushConfigSave.do";

    /**
     * E.g. targetId "T01" gives "ras_push_T01"; Target.savePushState writes under this key.
     */
    public static String getPushKey(String targetId) {
        return "ras_push_" + targetId;
    }


}
