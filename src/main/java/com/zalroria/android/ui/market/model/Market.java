/*
 * Describes one market app parsed from JSON by Gson and turns it into what a row or detail screen
 * shows and does. getActionText compares the listed versionCode with the installed package, picks
 * the button label and records a state. launch then either reports the click and opens the
 * installed app or starts a download, and openDetail picks between the store URL and the in-app
 * detail screen. Most string getters turn missing fields into empty text.
 */
package com.zalroria.android.ui.market.model;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.zalroria.android.App;
import com.zalroria.android.cmu.R;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.attach.AttachUtil;
import com.zalroria.android.ui.attach.model.AttachFile;
import com.zalroria.android.ui.market.MarketContentActivity;
import com.zalroria.android.utils.DateTime;
import com.zalroria.android.utils.IntentUtil;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.ResUtil;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

public class Market {
    @SerializedName("appName")
    private String appName;
    @SerializedName("appVersion")
    private String appVersion;
    @SerializedName("appDesc2")
    private String appDesc2;
    @SerializedName("appDesc")
    private String appDesc;
    @SerializedName("developer")
    private String developer;
    @SerializedName("downloadCount")
    private String downloadCount;
    @SerializedName("id")
    private String id;
    @SerializedName("iconFileName")
    private String iconFileName;
    @SerializedName("packageName")
    private String packageName;
    @SerializedName("path")
    private String path;
    @SerializedName("downloadPath")
    private String downloadPath;
    @SerializedName("storeUrl")
    private String storeUrl;
    @SerializedName("appSize")
    private int appSize;
    @SerializedName("isUpdate")
    private boolean isUpdate;
    @SerializedName("mdyDate")
    private long mdyDate;
    @SerializedName("versionCode")
    private int versionCode;
    /**
     * Set by getActionText or setState; after parsing it is 0 unless the JSON itself has a state
     * key.
     */
    private int state;

    public static Market parseMarket(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, Market.class);
    }

    /**
     * Reads a JSON array through a Collection type token and returns Gson's result as a List; a
     * null json string gives null.
     */
    public static List<Market> parseList(String json) {
        Type type = new TypeToken<Collection<Market>>() {
        }.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }

    private boolean hasNoDownloadPath() {
        return TextUtils.isEmpty(getDownloadPath());
    }

    /**
     * Only state 1 counts as installed, so state 2, an older installed version, leads launch to
     * download the listed build.
     */
    private boolean isInstalled() {
        return getState() == 1;
    }

    /**
     * Depends on state from an earlier getActionText call; on a fresh object state is 0, so this
     * downloads even when the app is installed.
     */
    public void launch(Activity activity) {
        if (isInstalled()) {
            reportClick(getId());
            IntentUtil.launchAppByPackage(getPackageName());
        } else {
            startDownload(activity);
        }
    }

    public void openDetail(Activity activity) {
        // Items without a download path open their store URL in the browser, and the rest open
        // MarketContentActivity by package name.
        if (hasNoDownloadPath()) {
            IntentUtil.openUrlInBrowser(getStoreUrl());
        } else {
            MarketContentActivity.start(activity, getPackageName());
        }
    }

    private void reportClick(String id) {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("id", id);
        Cloud.getInstance().request("marketClickCount.do", instruction);
    }

    private String getAppDesc() {
        return TextUtils.isEmpty(appDesc) ? "" : appDesc;
    }

    private String getAppDesc2() {
        return TextUtils.isEmpty(appDesc2) ? "" : appDesc2;
    }

    private int getAppSize() {
        return appSize;
    }

    private String getDownloadPath() {
        return TextUtils.isEmpty(downloadPath) ? "" : downloadPath;
    }

    private String getIconFileName() {
        return TextUtils.isEmpty(iconFileName) ? "" : iconFileName;
    }

    private long getMdyDate() {
        return mdyDate;
    }

    private String getStoreUrl() {
        return TextUtils.isEmpty(storeUrl) ? "" : storeUrl;
    }

    private int getVersionCode() {
        return versionCode;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void startDownload(Activity activity) {
        AttachFile attach = new AttachFile();
        attach.setFileName(getDownloadPath());
        // The file name comes from downloadPath, and the URL combines the item id with the saved
        // user name.
        attach.setUrl("marketAppDownload.do?id=" + getId() + "&acc=" + Prefers.getUserName());
        AttachUtil.downloadAndOpen(activity, attach);
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    /**
     * For example, appSize 15 gives "15MB", and a missing size gives "0MB".
     */
    public String getSizeText() {
        return getAppSize() + "MB";
    }

    public int getState() {
        return state;
    }

    /**
     * Besides the label, this sets state: 0 not installed, 1 installed or no download path, 2
     * installed with a lower versionCode than listed. launch() and getRemoveVisibility()
     * read that state, so call this first.
     */
    public String getActionText() {
        int res = R.string.market_open;
        // getPackageInfo throws when the package is absent, and that or any other exception lands
        // in the catch branch.
        try {
            // 查詢是否有安裝
            PackageInfo info = App.getInstance().getPackageManager()
                    .getPackageInfo(getPackageName(), 0);
            // 比較版本
            if (getVersionCode() > info.versionCode) {
                // 有更新為升級
                setState(2);
                // For example, a listed versionCode of 12 against an installed 10 gives state 2
                // and the update label; an installed 12 or 13 keeps the open label with state 1.
                res = R.string.market_update;
            } else {
                // 已安裝為開啟
                setState(1);
            }
        } catch (Exception e) {
            // Without a download path the open label is kept and state becomes 1, so launch tries
            // the package instead of downloading.
            if (hasNoDownloadPath()) {
                setState(1);
            } else {
                // 找不到安裝
                setState(0);
                res = R.string.market_install;
            }
        }

        return ResUtil.getString(res);
    }

    public String getAppName() {
        return TextUtils.isEmpty(appName) ? "" : appName;
    }

    public String getAppVersion() {
        return TextUtils.isEmpty(appVersion) ? "" : appVersion;
    }

    public int getUpdateBadgeVisibility() {
        return isUpdate() ? View.VISIBLE : View.GONE;
    }

    /**
     * Visible for states 1 and 2, meaning getActionText found the app installed or found no
     * download path.
     */
    public int getRemoveVisibility() {
        return getState() > 0 ? View.VISIBLE : View.GONE;
    }

    public String getFormattedDate() {
        return DateTime.formatMillis(getMdyDate(), "yyyy/MM/dd");
    }

    /**
     * appDesc2 is used when it is non-empty; otherwise appDesc is returned, and that may also be
     * empty.
     */
    public String getDescription() {
        return getAppDesc2().isEmpty() ? getAppDesc() : getAppDesc2();
    }

    public String getDeveloper() {
        return TextUtils.isEmpty(developer) ? "" : developer;
    }

    public String getDownloadCount() {
        return TextUtils.isEmpty(downloadCount) ? "" : downloadCount;
    }

    public String getId() {
        return id;
    }

    /**
     * Builds a throwaway AttachFile from the icon file name and path and lets it work out the
     * thumbnail URL.
     */
    public String getIconUrl() {
        AttachFile attach = new AttachFile();
        attach.setFileName(getIconFileName());
        attach.setRealPath(getPath());
        return attach.getThumbnailUrl();
    }

    /**
     * Falls back to the id query parameter of storeUrl, which is null when that parameter is
     * absent.
     */
    public String getPackageName() {
        return TextUtils.isEmpty(packageName) ?
                Uri.parse(getStoreUrl()).getQueryParameter("id") : packageName;
    }

    public String getPath() {
        return TextUtils.isEmpty(path) ? "" : path;
    }
}
