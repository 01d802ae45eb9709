/*
 * Collects login and logout helpers that share state kept in Prefers, the local database, files,
 * cookies and the websocket. The login screen is WwwActivity or CustomLoginActivity depending on
 * Setting.isWebLogin, and the redirect helpers send the user there only when Prefers says nobody
 * is logged in. Logout sends Cloud.LOGOUT with the device id and token and then clears Prefers.
 * The restart helpers disconnect the websocket, clear cookies and relaunch one activity as a new
 * task.
 */
package com.zalroria.android.ui.login;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.ads.identifier.AdvertisingIdClient;
import androidx.ads.identifier.AdvertisingIdInfo;

import com.zalroria.android.App;
import com.zalroria.android.Setting;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.CustomLoginActivity;
import com.zalroria.android.db.AppDatabase;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.impl.Cookie;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.network.websocket.WebSocketService;
import com.zalroria.android.ui.www.WwwActivity;
import com.zalroria.android.utils.FileUtil;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.Utils;

import java.util.concurrent.Future;

public class LoginUtil {

    public static void redirectToLogin(Activity activity) {
        if (!Prefers.isLoggedIn()) {
            activity.startActivity(new Intent(activity, getLoginActivityClass()));
            activity.finish();
        }
    }

    public static Class getLoginActivityClass() {
        return Setting.isWebLogin() ? WwwActivity.class : CustomLoginActivity.class;
    }

    /**
     * Returns the login screen class when logged out, otherwise the class the caller passed in.
     */
    public static Class resolveLoginClass(Class defaultLoginClass) {
        return !Prefers.isLoggedIn() ? getLoginActivityClass() : defaultLoginClass;
    }

    public static String getDeviceId() {
        try {
            String androidId = Settings.Secure.getString(App.getInstance().getContentResolver(), "android_id");
            // get() blocks the calling thread until the advertising id lookup completes, and any
            // failure there or in the secure settings read lands in the catch.
            if (TextUtils.isEmpty(androidId)) {
                // Fall back to the advertising id when no Android id is available
                Future<AdvertisingIdInfo> adInfo = AdvertisingIdClient.getAdvertisingIdInfo(App.getInstance());
                androidId = adInfo.get().getId();
            }
            return androidId;
        } catch (Exception e) {
            // Any exception yields the same fixed string, so every device that fails here reports
            // an identical id.
            return "0000000000000000";
        }
    }

    public static CloudInstruction createLoginInstruction(boolean encrypt) {
        String username = Prefers.getUserName();
        String password = Prefers.getPassword();
        // When encrypt is true, the password goes through Utils.encryptPassword with the username
        // as a second argument; otherwise it goes through Utils.hashPassword alone.
        String loginPassword = encrypt ? Utils.encryptPassword(password, username) : Utils.hashPassword(password);
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("muid", username);
        instruction.addParam("mpassword", loginPassword);
        instruction.addParam("forceMobile", "app");
        instruction.setTimeout(10000);
        return instruction;
    }

    private static AsyncTaskRunnerCallback createLogoutCallback() {
        // Every outcome (error, success or a plain response) wipes the database and files and
        // relaunches the login screen, so logout completes locally even when the server call
        // fails.
        return new AsyncTaskRunnerCallback() {
            private void clearAndRestart() {
                AppDatabase.clearAll();
                FileUtil.clearFiles();
                LoginUtil.restartActivity(LoginUtil.getLoginActivityClass());
            }

            @Override
            public void onError(String errorMessage) {
                clearAndRestart();
            }

            @Override
            public void onSuccess(String body) {
                clearAndRestart();
            }

            @Override
            public void onResponse(Response response) {
                clearAndRestart();
            }
        };
    }

    private static CloudInstruction createLogoutInstruction() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("deviceId", getDeviceId());
        instruction.addParam("deviceToken", Prefers.getDeviceToken());
        instruction.setCallback(createLogoutCallback());
        instruction.setTimeout(5000);
        // In the background the instruction is returned before configureWithCancel, which needs
        // App.getForegroundActivity(), and before the loading setting is applied.
        if (App.isInBackground()) {
            return instruction;
        }
        instruction.configureWithCancel(App.getForegroundActivity());
        instruction.setShowLoading(false);
        return instruction;
    }

    public static String getPinCode() {
        return Prefers.getString("pin_code", "");
    }

    public static boolean hasPinCode() {
        return getPinCode().length() > 0;
    }

    /**
     * Copies the incoming intent's extras into a task-restart intent for the same component, then
     * System.exit(0) ends the process right after startActivity.
     */
    public static void restartWithIntent(Intent intent) {
        Prefers.setLoggedOut(true);
        WebSocketService.getInstance().disconnect();
        Cookie.getInstance().clear();
        Cookie.getInstance().commit();
        Intent restartIntent = Intent.makeRestartActivityTask(intent.getComponent());
        restartIntent.putExtras(intent);
        App.getInstance().startActivity(restartIntent);
        System.exit(0);
    }

    /**
     * Unlike restartWithIntent, this passes no extras, leaves the logged-out flag alone and keeps
     * the process running.
     */
    public static void restartActivity(Class targetClass) {
        Intent intent = new Intent(App.getInstance(), targetClass);
        ComponentName componentName = intent.getComponent();
        Intent mainIntent = Intent.makeRestartActivityTask(componentName);
        App.getInstance().startActivity(mainIntent);
        WebSocketService.getInstance().disconnect();
        Cookie.getInstance().clear();
        Cookie.getInstance().commit();
    }

    /**
     * Prefers is cleared before setLoggedOut, so the logged-out flag is written after the clear
     * and is not wiped by it.
     */
    public static void clearAppData() {
        Prefers.clear();
        AppDatabase.clearAll();
        FileUtil.clearFiles();
        Prefers.setLoggedOut(true);
    }

    public static void handleDeviceDeleted() {
        AppDatabase.clearAll();
        FileUtil.clearFiles();
        Log.d("LoginUtil", String.valueOf(R.string.setting_device_delete_message));
        Utils.showToast(R.string.setting_device_delete_message);
    }

    public static void logoutRemote() {
        // The instruction is built, reading the device token, before Prefers.clear wipes it; its
        // callback then clears the database and files and restarts the login screen.
        Cloud.getInstance().request(Cloud.LOGOUT, createLogoutInstruction());
        Prefers.clear();
    }

    public static void logoutToCustomLogin(Activity activity) {
        activity.startActivity(new Intent(activity, CustomLoginActivity.class));
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("deviceId", getDeviceId());
        instruction.addParam("deviceToken", Prefers.getDeviceToken());
        // Sent without a callback, so nothing waits for the reply, and built before Prefers.clear
        // so the token is still present.
        Cloud.getInstance().request(Cloud.LOGOUT, instruction);
        Prefers.clear();
    }

    public static void clearPasswordAndRestart() {
        Prefers.put("password", "");
        // Skips the restart when the app is in the background or the login screen is already in
        // front, so the login screen is not relaunched over itself.
        if (App.isInBackground() || App.getForegroundActivity() instanceof CustomLoginActivity) {
            return;
        }
        restartActivity(CustomLoginActivity.class);
    }
}
