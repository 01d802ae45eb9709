/*
 * One home-screen entry, stored by Room and parsed by Gson, identified by its ou string, which
 * also drives equals and hashCode. Items come from parseList or, for the mail entry, from of.
 * buildIntentByType prepares the Intent for folders, RSS feeds and native screens, and launch then
 * opens the entry by icon type: web pages through openLocalized, SSO apps through IntentUtil,
 * anything else through the stored Intent. Getters turn null or empty strings into empty strings,
 * so comparisons on them never see null.
 */
package com.zalroria.android.ui.home.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.anthonycr.grant.PermissionsManager;
import com.zalroria.android.Product;
import com.zalroria.android.Setting;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.Custom;
import com.zalroria.android.custom.CustomLoginActivity;
import com.zalroria.android.custom.callback.PermissionsAction;
import com.zalroria.android.ui.announce.AnnounceActivity;
import com.zalroria.android.ui.aptree.ApTreeActivity;
import com.zalroria.android.ui.aptree.ApTreeOldActivity;
import com.zalroria.android.ui.asset.AssetActivity;
import com.zalroria.android.ui.asset.AssetMgrActivity;
import com.zalroria.android.ui.beacon.BeaconMgrActivity;
import com.zalroria.android.ui.calendar.CalendarActivity;
import com.zalroria.android.ui.chat.ChatActivity;
import com.zalroria.android.ui.contact.ContactActivity;
import com.zalroria.android.ui.drive.DriveActivity;
import com.zalroria.android.ui.flow.FlowActivity;
import com.zalroria.android.ui.forum.ForumActivity;
import com.zalroria.android.ui.home.HomeFolderActivity;
import com.zalroria.android.ui.locale.LocaleUtil;
import com.zalroria.android.ui.mail.MailActivity;
import com.zalroria.android.ui.market.MarketActivity;
import com.zalroria.android.ui.order.OrderActivity;
import com.zalroria.android.ui.push.PushRecordActivity;
import com.zalroria.android.ui.qa.QaActivity;
import com.zalroria.android.ui.question.QuestionActivity;
import com.zalroria.android.ui.question.QuestionMgrActivity;
import com.zalroria.android.ui.ras.RasActivity;
import com.zalroria.android.ui.rss.RssActivity;
import com.zalroria.android.ui.search.SearchActivity;
import com.zalroria.android.ui.sign.SignActivity;
import com.zalroria.android.ui.task.TaskActivity;
import com.zalroria.android.ui.topic.TopicActivity;
import com.zalroria.android.ui.totp.TOTPActivity;
import com.zalroria.android.ui.training.TrainingActivity;
import com.zalroria.android.ui.training.TrainingScanBeaconActivity;
import com.zalroria.android.ui.training.TrainingScanCodeActivity;
import com.zalroria.android.ui.web.WebActivity;
import com.zalroria.android.utils.IntentUtil;
import com.zalroria.android.utils.ResUtil;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

@Entity
public class HomeItem {

    /**
     * Gson skips transient fields. intent is set by buildIntentByType, iconRes only by
     * applyMailDefaults, and badgeCount through setBadgeCount.
     */
    private transient Intent intent;
    private transient int iconRes;
    private transient int badgeCount;


    /**
     * Primary key for Room and the sole field used by equals and hashCode; remapOu can rewrite it
     * after construction, which changes the item's identity.
     */
    @NonNull
    @PrimaryKey
    @SerializedName("ou")
    public String  ou;

    @SerializedName("dn")
    public String  dn;
    @SerializedName("urllink")
    public String  urlLink;
    @SerializedName("iconImg")
    public String  iconImg;
    /**
     * "2" marks an entry that supports login, per supportsLogin, which routes web pages through
     * the login-aware paths in openLocalized.
     */
    @SerializedName("direkAppIconKind")
    public String  iconKind;
    /**
     * Chooses the launch path: "1" folder, "2" native screen, "3" web page, "4" SSO app, "6" RSS;
     * see buildIntentByType and launch.
     */
    @SerializedName("direkAppIconType")
    public String  iconType;
    @SerializedName("direkAppIconAndroidPackege")
    public String  packageName;

    @SerializedName("direkAppIconShow")
    public String  iconShow;
    @SerializedName("direkAppIconAndroidUrl")
    public String  appUrl;
    /**
     * May be absent in the JSON; getSearchGuide then reports Integer.MAX_VALUE.
     */
    @SerializedName("direkSearchGuide")
    public Integer searchGuide;


    @SerializedName("description")
    public String description;
    @SerializedName("descriptionCn")
    public String descriptionCn;
    @SerializedName("descriptionEn")
    public String descriptionEn;


    /**
     * Parses a JSON array into HomeItems through a raw List; Gson returns null for null or empty
     * input, and the transient fields stay at their defaults.
     */
    public static List parseList(String json) {
        Type type = new TypeToken<Collection<HomeItem>>() {}.getType();
        return new Gson().fromJson(json, type);
    }

    /**
     * Used for items built from an ou alone; for "mail" it fills in title, icon and type,
     * otherwise the item holds only its ou.
     */
    public static HomeItem of(String ou) {
        return new HomeItem(ou).applyMailDefaults();
    }

    public HomeItem(@NonNull String ou) {
        this.ou = ou;
    }


    /**
     * Runs only from buildIntentByType for type "2", before launchNativeActivity switches on ou.
     * Neither rewritten value has its own case there, so both fall to Custom.resolveTarget. Since
     * ou is the key, the item then compares equal only to items with the new value.
     */
    private void remapOu() {
        /* 某些產品即使 OU 原本相同，在 Native 程式中要作不同的動作
         * 因此在此針對特定產品，將 OU 原本的值改寫成其他值 */

        // asset 改為 assetWra
        if (Product.usesAltAsset() && getOu().equals("asset")) {
            setOu("assetWra");
        }

        // beaconScan 改為 ntnuBeacon
        else if (Product.usesCustomBeacon() && getOu().equals("beaconScan")) {
            setOu("ntnuBeacon");
        }
    }

    /**
     * Returns this so of can chain it; ou values other than "mail" leave the item untouched.
     */
    private HomeItem applyMailDefaults() {

        // 郵件項目改用固定的標題、圖示與類型 (iconType = 2, Native APP)

        if (! getOu().equals("mail")) {
            return this;
        }

        description = ResUtil.getString(R.string.app_mail);
        iconRes     = R.drawable.ic_home_mail;
        // Type "2" makes buildIntentByType send the item to MailActivity.
        iconType    = "2";

        return this;
    }

    /**
     * Plain substring checks on urlLink, so a match anywhere in the link counts; products with
     * extra camera pages add two more markers. An empty link matches none.
     */
    private boolean needsCameraPermission() {

        if (Product.hasExtraCameraPages()) {
            return getUrlLink().contains("apOu=DOCscan") ||
                   getUrlLink().contains("apOu=PERR4M02") ||
                   getUrlLink().contains("apOu=clock") ||
                   getUrlLink().contains("PROR4100") ||
                   getUrlLink().contains("PERF4210");
        }

        return getUrlLink().contains("apOu=DOCscan") ||
               getUrlLink().contains("apOu=PERR4M02") ||
               getUrlLink().contains("apOu=clock");
    }

    // 是否為「有登入功能的 APP」
    private boolean supportsLogin() {
        return getIconKind().equals("2");
    }

    public boolean isWebPage() {
        // Type "3" entries skip the stored intent and go to openLocalized.
        return getIconType().equals("3");
    }

    /**
     * Types 3 and 4 need no intent. Every other type uses the one built by buildIntentByType, which must
     * run first.
     */
    public void launch(final Activity activity) {

        if (isWebPage()) {            // 網頁
            openLocalized(activity);
        }
        else if (isSsoApp()) {
            IntentUtil.launchHomeItem(this);
        }
        else {                          // 原生頁面
            IntentUtil.startActivityOrToast(activity, intent, R.string.error_building);
        }
    }

    /**
     * Appends a lang parameter to a copy of urlLink, joining with "&" when a query string already
     * exists. For example, "page" becomes "page?lang=en" and "page?id=1" becomes
     * "page?id=1&lang=zh_TW". Other locales add nothing.
     */
    public void openLocalized(Activity activity) {
        final HomeItem item = this;
        String url = getUrlLink();

        if (getUrlLink().contains("?")) {
            if (LocaleUtil.isTraditionalChinese()) {
                url += "&lang=zh_TW";
            }
            else if (LocaleUtil.isSimplifiedChinese()) {
                url += "&lang=zh";
            }
            else if (LocaleUtil.isEnglish()) {
                url += "&lang=en";
            }
        }
        else {
            if (LocaleUtil.isTraditionalChinese()) {
                url += "?lang=zh_TW";
            }
            else if (LocaleUtil.isSimplifiedChinese()) {
                url += "?lang=zh";
            }
            else if (LocaleUtil.isEnglish()) {
                url += "?lang=en";
            }
        }
        // The permission lambda below needs effectively final values, hence the copies of this
        // item and of the built URL.
        final String link = url;


        // Camera pages on login-capable entries go through a CAMERA permission request whose
        // action always opens WebActivity, whatever Setting.useInAppWebView says; the return skips
        // the login and custom-tab paths below.
        if (supportsLogin() && needsCameraPermission()) {
            String cameraPermission = "android.permission.CAMERA";

            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(
                activity,
                new String[]{ cameraPermission },
                PermissionsAction.create(() -> item.openWebPage(activity, link))
            );

            return;
        }

        if (supportsLogin()) {

            // Login-capable entries open either in the in-app WebActivity or through a login token
            // request for the link.
            if (Setting.useInAppWebView()) {
                WebActivity.startDefault(activity, getTitle(), link);
            } else {
                IntentUtil.requestLoginToken(activity, link);
            }

            return;
        }

        // Entries without login support open in a custom tab.
        IntentUtil.openCustomTab(activity, link);
    }

    /**
     * Used only as the target of the permission callback.
     */
    private void openWebPage(final Activity activity, final String url) {
        WebActivity.startDefault(activity, getTitle(), url);
    }


    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }


    /**
     * Recreates the intent on each call, with the localized title as an extra. Only types "6", "1"
     * and "2" get a target class. Type "2" first runs remapOu, so this call can change ou.
     */
    public void buildIntentByType(Context context, String url) {

        intent = new Intent();
        intent.putExtra("title", getTitle());

        switch (getIconType()) {

            // The feed is identified by this item's dn, passed as iconDn.
            case "6":     // RSS

                intent.putExtra("iconDn", getDn());
                intent.setClass(context, RssActivity.class);
                break;

            case "1":     // 資料夾

                intent.putExtra("baseDn", getDn());
                // The folder receives the list's endpoint under the "url" key.
                intent.putExtra("url", url);

                intent.setClass(context, HomeFolderActivity.class);
                break;


            case "2":     // Native APP

                // Must precede launchNativeActivity, which switches on the rewritten ou.
                remapOu();
                launchNativeActivity(context);
                break;
        }
    }

    private void launchNativeActivity(Context context) {

        // Each case sets only the target class, except questionary2 and meeting, which add a
        // typeId filter ("1,4" and "2,3") on QuestionActivity; unmatched ou values, remapped ones
        // included, are left to Custom.resolveTarget.
        switch (getOu()) {

            // Product decides between the old and new tree screens.
            case "aptree":     intent.setClass(context, Product.usesOldApTree() ? ApTreeOldActivity.class : ApTreeActivity.class); break;
            case "search":     intent.setClass(context, SearchActivity.class); break;
            case "market":     intent.setClass(context, MarketActivity.class); break;

            case "contact":    intent.setClass(context, ContactActivity.class); break;
            case "pushRecord": intent.setClass(context, PushRecordActivity.class); break;

            case "ras": intent.setClass(context, RasActivity.class); break;

            case "instantQa": intent.setClass(context, QaActivity.class); break;

            case "questionary":     intent.setClass(context, QuestionActivity.class); break;
            case "questionaryMgr":  intent.setClass(context, QuestionMgrActivity.class); break;

            case "announce":        intent.setClass(context, AnnounceActivity.class); break;
            case "efolder":         intent.setClass(context, DriveActivity.class); break;
            case "order":           intent.setClass(context, OrderActivity.class); break;
            case "questionary2":    intent.putExtra("typeId", "1,4");
                                    intent.setClass(context, QuestionActivity.class);
                                    break;
            case "assetMgr":        intent.setClass(context, AssetMgrActivity.class); break;
            case "asset":           intent.setClass(context, AssetActivity.class); break;
            case "beaconScan":      intent.setClass(context, TrainingScanBeaconActivity.class); break;
            case "codeScan":        intent.setClass(context, TrainingScanCodeActivity.class); break;
            case "beaconMgr":       intent.setClass(context, BeaconMgrActivity.class); break;
            case "flow":            intent.setClass(context, FlowActivity.class); break;
            case "sign":            intent.setClass(context, SignActivity.class); break;

            case "task":        intent.setClass(context, TaskActivity.class); break;
            case "training":    intent.setClass(context, TrainingActivity.class); break;

            case "mail": intent.setClass(context, MailActivity.class); break;
            case "im": intent.setClass(context, ChatActivity.class); break;
            case "cal": intent.setClass(context, CalendarActivity.class); break;
            case "forum": intent.setClass(context, ForumActivity.class); break;

            case "totp": intent.setClass(context, TOTPActivity.class); break;

            case "topic": intent.setClass(context, TopicActivity.class); break;
            case "login": intent.setClass(context, CustomLoginActivity.class); break;
            case "meeting": intent.putExtra("typeId", "2,3"); intent.setClass(context, QuestionActivity.class); break;

            // 自定義開頁機制
            default: Custom.resolveTarget(context, intent, getOu()); break;
        }
    }


    public boolean isLoginEntry() {
        return getOu().equals("login") || getOu().equals("alumnusFolder");
    }


    /**
     * Caps the display at two digits: 7 gives "7", 99 gives "99", 100 gives "99+". Negative counts
     * are shown as they are.
     */
    public String getBadgeText() {
        return getBadgeCount() > 99 ? "99+" : String.valueOf(getBadgeCount());
    }

    public String getAppUrl() {
        return TextUtils.isEmpty(appUrl) ? "" : appUrl;
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public String getOu() {
        return TextUtils.isEmpty(ou) ? "" : ou;
    }

    public void setOu(String ou) {
        this.ou = ou;
    }

    public String getDescription() {
        return TextUtils.isEmpty(description) ? "" : description;
    }

    public String getDescriptionCn() {
        return TextUtils.isEmpty(descriptionCn) ? "" : descriptionCn;
    }

    public String getDescriptionEn() {
        return TextUtils.isEmpty(descriptionEn) ? "" : descriptionEn;
    }

    public String getDn() {
        return TextUtils.isEmpty(dn) ? "" : dn;
    }

    public String getIconImg() {
        return TextUtils.isEmpty(iconImg) ? "" : iconImg;
    }

    public String getIconKind() {
        return TextUtils.isEmpty(iconKind) ? "" : iconKind;
    }

    public String getIconType() {
        return TextUtils.isEmpty(iconType) ? "" : iconType;
    }

    public String getUrlLink() {
        return TextUtils.isEmpty(urlLink) ? "" : urlLink;
    }

    /**
     * Picks among the three descriptions by locale; each is already empty rather than null.
     */
    public String getTitle() {
        return LocaleUtil.selectByLocale(getDescription(), getDescriptionCn(), getDescriptionEn());
    }

    /**
     * Null until buildIntentByType has run.
     */
    public Intent getIntent() {
        return intent;
    }

    public String getPackageName() {
        return TextUtils.isEmpty(packageName) ? "" : packageName;
    }

    /**
     * A missing value becomes Integer.MAX_VALUE, so it compares greater than any set value.
     */
    public Integer getSearchGuide() {
        return null == searchGuide ? Integer.MAX_VALUE : searchGuide;
    }

    /**
     * Type "4" sends launch to IntentUtil.launchHomeItem instead of the stored intent.
     */
    public boolean isSsoApp() {
        return getIconType().equals("4");
    }

    public int getIconRes() {
        return iconRes;
    }

    /**
     * Equality ignores every field but ou, and null and empty both map to "", so two items without
     * an ou are equal.
     */
    @Override public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(! (obj instanceof HomeItem)) {
            return false;
        }

        HomeItem o = (HomeItem) obj;
        return getOu().equals(o.getOu());
    }

    /**
     * Consistent with equals: hashes the same normalized ou.
     */
    @Override public int hashCode() {
        return getOu().hashCode();
    }
}
