package com.zalroria.android.ui.home;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalroria.android.App;
import com.zalroria.android.Product;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.file.ImageFile;
import com.zalroria.android.db.AppDatabase;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.chat.ChatUtil;
import com.zalroria.android.ui.home.adapter.HomeAdapter;
import com.zalroria.android.ui.home.model.HomeItem;
import com.zalroria.android.ui.home.receiver.ShortcutReceiver;
import com.zalroria.android.utils.ImageUtil;
import com.zalroria.android.utils.IntentUtil;
import com.zalroria.android.utils.Json;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.Utils;

import java.util.List;

/**
 * The logged-in home: its icon list (cached in the Room table HomeItem and fetched again from
 * appIconIndex.do when due), the avatar, the badges and the upgrade prompt.
 */
public class HomeUtil {

    /** The logged-in counterpart of the guest list appIconIndexPre.do. */
    public static final String HOME_URL = "appIconIndex.do";

    private static final long TABLE_INTERVAL = 30 * 60 * 1000;
    private static final long PHOTO_INTERVAL = 30 * 60 * 1000;

    private static MaterialDialog upgradeDialog;

    /**
     * The next refreshTableIfDue and refreshPhotoIfDue run at once.
     */
    public static void resetUpdateTimes() {
        Prefers.put("homeTableTime", 0L);
        Prefers.put("homePhotoTime", 0L);
    }

    private static boolean isDue(String key, long interval) {
        return System.currentTimeMillis() - Prefers.getLong(key) > interval;
    }

    /**
     * Shows the cached icons right away, then fetches the list when the last fetch is older than
     * the interval. Either way the badges are polled, which also ends a pull-to-refresh.
     */
    public static void refreshTableIfDue(HomeAdapter adapter) {
        adapter.setItems(AppDatabase.getInstance().getHomeItemDao().getAll(), HOME_URL);
        if (!isDue("homeTableTime", TABLE_INTERVAL)) {
            updateBadger();
            return;
        }
        CloudInstruction instruction = new CloudInstruction();
        instruction.setCallback(createTableCallback(adapter));
        Cloud.getInstance().request(HOME_URL, instruction);
    }

    private static AsyncTaskRunnerCallback createTableCallback(HomeAdapter adapter) {
        return new AsyncTaskRunnerCallback() {
            @Override
            public void onSuccess(String json) {
                List<HomeItem> items = HomeItem.parseList(json);
                AppDatabase.getInstance().getHomeItemDao().replaceAll(items);
                Prefers.put("homeTableTime", System.currentTimeMillis());
                adapter.setItems(items, HOME_URL);
                updateBadger();
            }

            @Override
            public void onError(String error) {
                Utils.showToast(error);
                updateBadger();
            }
        };
    }

    public static void refreshPhotoIfDue(ImageView view) {
        if (!isDue("homePhotoTime", PHOTO_INTERVAL)) return;
        Prefers.put("homePhotoTime", System.currentTimeMillis());
        ImageUtil.loadOwnAvatar(view);
    }

    /**
     * Asks the chat server for the unread count (it answers through HomeBadger.setImCount) and
     * redraws the badges with the counts known so far.
     */
    public static void updateBadger() {
        ChatUtil.queryGroupNotReadCount();
        HomeBadger.refresh();
    }

    /**
     * Uploads the cropped photo (ImageFile) as the user's picture. The success reply's userPhoto,
     * when present, becomes the stored avatar name.
     */
    public static void uploadPhoto(Activity activity, ImageView view) {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addExistingFile("file", ImageFile.getInstance().getFile());
        instruction.configureWithCancel(activity);
        instruction.setCallback(createPhotoCallback(activity, view));
        Cloud.getInstance().request("profilePhotoUpload.do", instruction);
    }

    private static AsyncTaskRunnerCallback createPhotoCallback(Activity activity, ImageView view) {
        return new AsyncTaskRunnerCallback(activity) {
            @Override
            public void onResponse(Response response) {
                String photo = Json.getString(response.getRawBody(), "userPhoto");
                if (!TextUtils.isEmpty(photo)) {
                    Prefers.put("userPhoto", photo);
                }
                ImageUtil.loadOwnAvatar(view);
                activity.setResult(Activity.RESULT_OK);
            }

            @Override
            public void onError(String error) {
                Utils.showDialog(error);
            }
        };
    }

    /**
     * Shown while the login reply flagged a newer version (Prefers "upgrade"); the positive
     * button opens appDownloadPath, or the app download page when that is empty.
     */
    public static void showUpgradeDialog(Activity activity) {
        if (!Prefers.getBoolean("upgrade")) return;
        if (upgradeDialog != null && upgradeDialog.isShowing()) return;
        upgradeDialog = new MaterialDialog.Builder(activity)
                .title(R.string.home_upgrade_title)
                .content(R.string.home_upgrade_message)
                .positiveText(R.string.home_upgrade_download)
                .negativeText(R.string.dialog_negative)
                .onPositive((dialog, which) -> openDownload())
                .show();
    }

    private static void openDownload() {
        String path = Prefers.getString("appDownloadPath");
        IntentUtil.openUrlInBrowser(TextUtils.isEmpty(path)
                ? Product.getAppUrl().concat("appDownloadMarket.do") : path);
    }

    /**
     * Asks the launcher to pin a shortcut to the item's screen. The launcher confirms through
     * ShortcutReceiver. Items without a screen of their own (web pages, SSO) are not pinned.
     */
    public static void pinShortcut(Activity activity, HomeItem item) {
        Intent target = item.getIntent();
        if (target == null || target.getComponent() == null
                || !ShortcutManagerCompat.isRequestPinShortcutSupported(activity)) {
            Utils.showToast(R.string.home_shortcut_unsupported);
            return;
        }
        Intent intent = new Intent(target).setAction(Intent.ACTION_VIEW);
        ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(activity, item.getOu())
                .setShortLabel(item.getTitle())
                .setIcon(IconCompat.createWithResource(activity, R.drawable.ic_home_default))
                .setIntent(intent)
                .build();
        Intent callback = new Intent(activity, ShortcutReceiver.class)
                .setAction(ShortcutReceiver.SHORTCUT_ACTION);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, 0, callback,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ShortcutManagerCompat.requestPinShortcut(activity, info, pendingIntent.getIntentSender());
    }
}
