/*
 * Starts other activities and apps: dialing and SIP calls for contacts, launching installed apps
 * with a session token, and opening mail, maps, custom tabs and intent URIs. Launches that use the
 * application context add FLAG_ACTIVITY_NEW_TASK, and most failures end in a toast or a browser
 * fallback. Contact actions either dial directly or go through MaterialDialog pickers. App
 * launches first ask Cloud for a token and continue in the request callback.
 */
package com.zalroria.android.utils;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.RECORD_AUDIO;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.anthonycr.grant.PermissionsManager;
import com.zalroria.android.App;
import com.zalroria.android.Product;
import com.zalroria.android.Setting;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.callback.PermissionsAction;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.chat.model.ChatUser;
import com.zalroria.android.ui.contact.model.ContactPerson;
import com.zalroria.android.ui.home.model.HomeItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class IntentUtil {

    /**
     * Any exception from startActivity, such as no matching activity, becomes a toast with
     * errorResId instead of propagating.
     */
    public static void startActivityOrToast(Activity fromActivity, Intent intent, int errorResId) {
        try {
            fromActivity.startActivity(intent);
        } catch (Exception e) {
            Utils.showToast(fromActivity, errorResId);
        }
    }

    /**
     * This starts from the application context, so the intent must carry FLAG_ACTIVITY_NEW_TASK,
     * as the callers here add it.
     */
    public static void startAppActivityOrToast(Intent intent, int errorResId) {
        try {
            App.getInstance().startActivity(intent);
        } catch (Exception e) {
            Utils.showToast(errorResId);
        }
    }

    /**
     * The dialog is built on the foreground activity, while the passed activity is kept for the
     * SIP call. Positions are handled in onPhoneTypeSelected: 0 dials, 1 starts SIP.
     */
    private static void showPhoneTypeDialog(final Activity activity, final ContactPerson contact,
                                            final List<String> phones) {
        new MaterialDialog.Builder(App.getForegroundActivity())
                .items(R.array.select_phone_type)
                .itemsCallback((dialog, view, which, text) -> IntentUtil.onPhoneTypeSelected(phones, activity, contact, dialog, view, which, text)).show();
    }

    /**
     * The list shown may be masked, but the callback indexes the unmasked phones list, so the full
     * number is dialed.
     */
    private static void showPhoneChooser(List<String> phones) {
        new MaterialDialog.Builder(App.getForegroundActivity())
                .title(R.string.contact_choose_phone)
                .items(Product.shouldMaskPhones() ? maskPhoneNumbers(phones) : phones)
                .itemsCallback((dialog, view, which, text) -> onPhoneNumberSelected(phones, dialog, view, which, text)).show();
    }

    /**
     * classPath is relative to the com.zalroria.android. prefix: "sip.SipActivity" becomes
     * com.zalroria.android.sip.SipActivity.
     */
    public static Intent createComponentIntent(final Activity activity, final String classPath) {
        return new Intent().setComponent(new ComponentName(
                activity, "com.zalroria.android.".concat(classPath)));
    }

    /**
     * Only numbers that start with "09" and are longer than 6 characters keep their first 5
     * characters, with four asterisks after them. "0912345678" becomes "09123****", and other
     * numbers pass through unchanged.
     */
    private static List<String> maskPhoneNumbers(List<String> phones) {
        List<String> maskedPhones = new ArrayList<>();
        for (String phone : phones) {
            String maskedPhone = phone;
            if (phone.startsWith("09") && phone.length() > 6) {
                maskedPhone = phone.substring(0, 5) + "****";
            }
            maskedPhones.add(maskedPhone);
        }
        return maskedPhones;
    }

    /**
     * The home item's ou is sent to ssoToken4App.do, and the app launches only from the callback.
     */
    public static void launchHomeItem(final HomeItem homeItem) {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("ou", homeItem.getOu());
        instruction.setCallback(createLaunchCallback(homeItem));
        Cloud.getInstance().request("ssoToken4App.do", instruction);
    }

    private static AsyncTaskRunnerCallback createLaunchCallback(final HomeItem homeItem) {
        return new AsyncTaskRunnerCallback() {
            @Override
            public void onSuccess(String rawBody) {
                // Json.getString returns "" when ssoToken is missing or the body is not JSON, and
                // that empty token is still passed on.
                IntentUtil.launchAppWithSession(homeItem, Json.getString(rawBody, "ssoToken"));
            }

            @Override
            public void onError(String error) {
                // If the request fails, the stored session id is used as the token, so the launch
                // still happens.
                IntentUtil.launchAppWithSession(homeItem, Prefers.getSessionId());
            }
        };
    }

    private static AsyncTaskRunnerCallback createLoginTokenCallback(final Activity activity, final String redirectUrl) {
        return new AsyncTaskRunnerCallback() {
            @Override
            public void onResponse(Response response) {
                String token = Json.getString(response.getRawBody(), "token");
                // Only redirectUrl is encoded; the token is concatenated as received. The result
                // is domain + ssoToken.do?token=<token>&redirect_url=<encoded url>, opened in a
                // custom tab.
                String domain = Setting.useHttpUrl() ? Product.getHttpUrl() : Product.getAppUrl();
                String path = "ssoToken.do?token=".concat(token).concat("&redirect_url=").concat(Utils.urlEncode(redirectUrl));
                IntentUtil.openCustomTab(activity, domain.concat(path));
            }

            @Override
            public void onError(String errorMessage) {
                Utils.showToast(errorMessage);
            }
        };
    }

    private static void startSipActivity(Activity activity, ChatUser agent) {
        Intent intent = createComponentIntent(activity, "sip.SipActivity");
        intent.putExtra("number", agent.getFirstSipAddress());
        intent.putExtra("account", agent.getAccount());
        intent.putExtra("name", agent.getName());
        // The extras are always built, but the activity starts only when SIP is enabled; otherwise
        // the call does nothing.
        if (Setting.isSipEnabled()) {
            activity.startActivity(intent);
        }
    }

    private static void onPhoneTypeSelected(List<String> phones, Activity activity, ContactPerson contact, MaterialDialog dialog, View itemView,
                                            int position, CharSequence text) {
        // Any position other than 0 or 1 is ignored.
        switch (position) {
            case 0:
                dialOrChoosePhone(phones);
                break;
            case 1:
                startSipCall(activity, ChatUser.fromContact(contact));
                break;
        }
    }

    private static void onPhoneNumberSelected(List<String> phones, MaterialDialog dialog, View itemView, int position, CharSequence text) {
        dialPhone(phones.get(position));
    }

    public static void launchAppWithSession(final HomeItem item, final String token) {
        try {
            // launch installed app
            PackageManager pm = App.getInstance().getPackageManager();
            // getLaunchIntentForPackage returns null when the package has no launchable activity,
            // so putExtra throws and the catch opens the item's web URL instead.
            Intent launchIntent = pm.getLaunchIntentForPackage(item.getPackageName());
            launchIntent.putExtra(Intent.EXTRA_REFERRER, Utils.getAppUri());
            launchIntent.putExtra("account", Prefers.getUserName());
            launchIntent.putExtra("sessionId", token);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            App.getInstance().startActivity(launchIntent);
        } catch (Exception e) {
            openUrlInBrowser(item.getAppUrl());
        }
    }

    public static void launchAppByPackage(String packageName) {
        try {
            // launch installed app
            PackageManager pm = App.getInstance().getPackageManager();
            // If the package is not installed, the null intent throws here and the catch opens the
            // package's store listing in a browser.
            Intent launchIntent = pm.getLaunchIntentForPackage(packageName);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            App.getInstance().startActivity(launchIntent);
        } catch (Exception e) {
            openUrlInBrowser("https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    public static void openComponent(final Activity activity, final String classPath) {
        activity.startActivity(createComponentIntent(activity, classPath));
    }

    public static void openCustomTab(Activity activity, String url) {
        // A null or empty url returns without opening anything.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        CustomTabColorSchemeParams.Builder schemeBuilder = new CustomTabColorSchemeParams.Builder();
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        schemeBuilder.setToolbarColor(ResUtil.getColor(R.color.primary));
        builder.setDefaultColorSchemeParams(schemeBuilder.build());
        builder.setShowTitle(true)
                .build()
                .launchUrl(activity, Uri.parse(url));
    }

    /**
     * The tab is launched from whichever activity is in the foreground.
     */
    public static void openUrl(String url) {
        openCustomTab(App.getForegroundActivity(), url);
    }

    public static void sendEmail(String email) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("mailto:" + email));
        IntentUtil.startAppActivityOrToast(intent, R.string.error_intent_open_mail);
    }

    public static void openMap(double lat, double lng) {
        // Locale.US keeps a dot as the decimal separator. %f prints six decimals, so lat 25.5
        // becomes 25.500000.
        String uri = String.format(Locale.US, "geo:0,0?q=%f,%f", lat, lng);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(uri));
        // Restricting to the maps package means that, if it is missing, the start fails and the
        // map error toast is shown.
        intent.setPackage("com.google.android.apps.maps");
        IntentUtil.startAppActivityOrToast(intent, R.string.error_intent_open_map);
    }

    public static void openMapAddress(String address) {
        String uri = String.format("geo:0,0?q=%s", Utils.urlEncode(address));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(uri));
        intent.setPackage("com.google.android.apps.maps");
        IntentUtil.startAppActivityOrToast(intent, R.string.error_intent_open_map);
    }

    public static void dialPhone(String phone) {
        // Each "#" becomes a "," pause. On the one manufacturer checked, pauses become "p", so
        // "123#45" dials "123p45" there and "123,45" elsewhere. A leading tel: is stripped before
        // it is added back once.
        if (phone.contains("#")) {
            phone = phone.replace("#", ",");
        }
        if (Build.MANUFACTURER.equals("HTC")) {
            phone = phone.replace(",", "p");
        }
        if (phone.startsWith("tel:")) {
            phone = phone.replace("tel:", "");
        }
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("tel:" + phone));
        IntentUtil.startAppActivityOrToast(intent, R.string.error_intent_open_phone);
    }

    public static void chooseContactAction(Activity activity, ContactPerson contact, List<String> phones) {
        // When both SIP addresses and phones exist, the user picks the type. Otherwise the one
        // available route is used. With neither, nothing happens.
        if (!contact.getSipAddresses().isEmpty() && !phones.isEmpty()) {
            showPhoneTypeDialog(activity, contact, phones);
        } else if (!contact.getSipAddresses().isEmpty()) {
            startSipCall(activity, ChatUser.fromContact(contact));
        } else if (!phones.isEmpty()) {
            dialOrChoosePhone(phones);
        }
    }

    /**
     * A single number is dialed at once. Any other size, empty included, opens the chooser, so
     * callers should pass a non-empty list, as chooseContactAction does.
     */
    public static void dialOrChoosePhone(List<String> phones) {
        if (phones.size() == 1) {
            dialPhone(phones.get(0));
        } else {
            showPhoneChooser(phones);
        }
    }

    public static void requestLoginToken(Activity activity, String redirectUrl) {
        CloudInstruction instruction = new CloudInstruction();
        instruction.setCallback(createLoginTokenCallback(activity, redirectUrl));
        Cloud.getInstance().request("getLoginToken.do", instruction);
    }

    public static void openUrlInBrowser(final String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(url));
        // There is no catch here, so a missing handler throws to the caller.
        App.getInstance().startActivity(intent);
    }

    public static void openIntentUri(String intentUri) {
        try {
            // Flags 0 parses the string as a URI of the intent: form. Parse and start failures are
            // both caught and shown as a not-found toast.
            Intent intent = Intent.parseUri(intentUri, 0);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getInstance().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Utils.showToast(R.string.error_intent_not_found);
        }
    }

    /**
     * The SIP screen opens from the permission callback, after audio, camera and phone-state
     * permissions have been requested.
     */
    public static void startSipCall(final Activity activity, final ChatUser user) {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(
                activity, new String[]{RECORD_AUDIO, CAMERA, READ_PHONE_STATE},
                PermissionsAction.create(() -> startSipActivity(activity, user)));
    }

}
