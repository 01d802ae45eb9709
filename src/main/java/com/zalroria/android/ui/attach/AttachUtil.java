package com.zalroria.android.ui.attach;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalroria.android.App;
import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.attach.model.AttachFile;
import com.zalroria.android.ui.drive.DriveActivity;
import com.zalroria.android.ui.drive.DriveSelectActivity;
import com.zalroria.android.utils.FileUtil;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.Utils;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Download and dispatch helpers for attachments. Request codes: 999 save with a path choice, 1000
 * share, 1001 save to downloads, 1002 open, 1004 save to gallery.
 */
public class AttachUtil {

    /** Downloads the attachment and handles it according to the request code. */
    private static void downloadAndHandle(Activity activity, AttachFile attach, int request) {
        // Always downloads with the cache flag set to true.
        fetchAttach(activity, attach, request, createCallback(activity, attach, request));
    }

    /**
     * Fetches an attachment from the cloud server and invokes the callback on completion.
     *
     * @param activity Activity context
     * @param attach   attachment metadata
     * @param request  action request code
     * @param callback result callback
     */
    public static void fetchAttach(Activity activity, AttachFile attach, int request,
                                   AsyncTaskRunnerCallback callback) {
        requestDownload(activity, attach, request, callback, true);
    }

    /** Shared download request builder — configures and submits a cloud download request. */
    private static void requestDownload(Activity activity, AttachFile attach, int request,
                                        AsyncTaskRunnerCallback callback, boolean cache) {
        CloudInstruction instruction = new CloudInstruction();
        // The second flag is false only for request 1003.
        instruction.configure(activity, request != 1003, false);
        // Downloads into the cache under the attachment's file name. onFailure deletes this same
        // path.
        instruction.setFile(FileUtil.getCacheFile(attach.getFileName()));
        // cache is false only when called from downloadAndOpen.
        instruction.setConfigured(cache);
        instruction.setQuery("GET");
        instruction.setCallback(callback);
        Cloud.getInstance().request(attach.getDownloadUrl(), instruction);
    }

    /** Downloads the attachment with the default callback and the given cache flag. */
    private static void downloadAndHandleWithCache(Activity activity, AttachFile attach, int request, boolean cache) {
        requestDownload(activity, attach, request, createCallback(activity, attach, request), cache);
    }

    /** Downloads and opens a file directly, bypassing the options dialog. */
    public static void downloadAndOpen(Activity activity, AttachFile attach) {
        // Skips handleAction, so it downloads even when a cached copy already exists.
        downloadAndHandleWithCache(activity, attach, 1002, false);
    }

    /** Creates the appropriate callback based on request, shared across downloadAndHandle variants. */
    private static AsyncTaskRunnerCallback createCallback(Activity activity, AttachFile attach, int request) {
        return new AsyncTaskRunnerCallback() {
            @Override
            public void onFileReady(File file) {
                // Other codes, such as 1003, only download.
                switch (request) {
                    case 1000:
                        FileUtil.shareFile(activity, file);
                        break;
                    case 1001:
                        FileUtil.requestSaveToDownloads(activity, file);
                        break;
                    case 1002:
                        scheduleOpen(renameToDisplayName(file));
                        break;
                    case 1004:
                        FileUtil.requestSaveToGallery(activity, file);
                        break;
                }
            }

            /** Opens the file after a short delay. */
            private void scheduleOpen(File file) {
                // new Handler() uses the looper of the thread running onSuccess. The open happens
                // 500 ms later.
                new Handler().postDelayed(() -> openDownloaded(activity, file), 500);
            }

            /** Opens a downloaded file using the system viewer. */
            private void openDownloaded(Activity activity, File file) {
                FileUtil.openFile(activity, file);
            }

            /** Renames the downloaded file to the attachment's display name. */
            private File renameToDisplayName(File file) {
                File parent = file.getParentFile();
                // The display name may contain path parts. Example: "../x" resolves outside the
                // cache directory, so the file keeps its download name.
                File renamed = new File(parent, attach.getDisplayName());
                if (parent == null || !isWithin(parent, renamed)) return file;
                // If renaming fails, the original file is opened. handleAction's 1002 branch looks
                // for the renamed name, so a later open will download again.
                return file.renameTo(renamed) ? renamed : file;
            }

            @Override
            public void onError(String message) {
                // Removes whatever was written for this attachment so a retry starts from nothing.
                FileUtil.deleteRecursively(FileUtil.getCacheFile(attach.getFileName()));
                Utils.showToast(message);
            }
        };
    }

    /** Returns whether the given file resolves to a location inside the given directory. */
    private static boolean isWithin(File dir, File child) {
        try {
            // The trailing separator stops sibling matches: /c/cache does not contain /c/cache2/f.
            // A directory is also not within itself.
            String base = dir.getCanonicalPath() + File.separator;
            return child.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            // Paths that cannot be resolved count as outside.
            return false;
        }
    }

    /** Handles the selected action from the file options dialog. */
    private static void onActionChosen(Activity activity, AttachFile attach, MaterialDialog dialog, View itemView, int which, CharSequence text) {
        // Indexes must follow the order of R.array.select_attach.
        int action = switch (which) {
            case 0 -> 1002;
            case 1 -> 1000;
            case 2 -> 999;
            case 3 -> 1004;
            default -> -1;
        };
        if (action == -1) return;
        handleAction(activity, attach, action);
    }

    /** Deletes the existing file and re-opens the attachment after user confirms overwrite. */
    private static void confirmOverwrite(AttachFile attach, Activity activity, int request, MaterialDialog dialog, DialogAction which) {
        // Removes the existing copy in downloads before downloading again. The request is 1001
        // here.
        FileUtil.deleteRecursively(FileUtil.getDownloadFile(attach.getFileName()));
        downloadAndHandle(activity, attach, request);
    }

    /** Handles the drive option selection from the drive options dialog. */
    private static void onDriveOptionChosen(Activity activity, AttachFile attach, MaterialDialog dialog, View itemView, int which, CharSequence text) {
        // Indexes follow R.array.select_attach_path. Any other value does nothing.
        switch (which) {
            case 0:
                handleAction(activity, attach, 1001);
                break;
            case 1:
                DriveSelectActivity.startForAttach(activity, attach);
                break;
        }
    }

    /** Opens the drive picker via Activity — used when result must be handled by Activity. */
    public static void openDrivePicker(Activity activity) {
        Intent intent = new Intent(activity, DriveActivity.class);
        intent.putExtra("efolderName", Prefers.getString("efolderName"));
        intent.putExtra("efolderDn", Prefers.getString("efolderDn"));
        intent.putExtra("target", Prefers.getInt("target"));
        intent.putExtra("select", true);
        // 8001 is the code AttachActivity.handleResult reads drive items for.
        activity.startActivityForResult(intent, 8001);
    }

    /** Opens the drive picker via Fragment — used when result must be handled by Fragment. */
    public static void openDrivePickerFromFragment(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), DriveActivity.class);
        intent.putExtra("efolderName", Prefers.getString("efolderName"));
        intent.putExtra("efolderDn", Prefers.getString("efolderDn"));
        intent.putExtra("target", Prefers.getInt("target"));
        intent.putExtra("select", true);
        // Started from the fragment so the fragment's onActivityResult receives 8001.
        fragment.startActivityForResult(intent, 8001);
    }

    /** Opens an image in the viewer activity. */
    public static void openImageViewer(AttachFile attach) {
        List attachs = new ArrayList<>();
        attachs.add(attach);
        openImageList(attachs, 0);
    }

    /** Opens a list of images in the viewer activity at the given position. */
    public static void openImageList(List attachs, int position) {
        Intent intent = new Intent(App.getInstance(), AttachImageActivity.class);
        // Started from the application context, which needs NEW_TASK because it is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // AttachImageActivity reads this index into the list and needs it in range.
        intent.putExtra("position", position);
        intent.putExtra("attach", new Gson().toJson(attachs));
        App.getInstance().startActivity(intent);
    }

    /** Opens a video attachment in the player. */
    public static void openVideoPlayer(AttachFile attach) {
        Intent intent = new Intent(App.getInstance(), AttachPlayerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("attach", new Gson().toJson(attach));
        App.getInstance().startActivity(intent);
    }

    /** Resolves the save-to action — shows path options if the file can be synced, otherwise saves directly. */
    private static void resolveSaveAction(Activity activity, AttachFile attach) {
        // Syncable files offer a drive choice. Others go straight to downloads.
        if (attach.canSync()) {
            showPathMenu(activity, attach);
        } else {
            handleAction(activity, attach, 1001);
        }
    }

    /**
     * Shows the file options dialog.
     *
     * @param activity Activity context
     * @param attach   attachment metadata
     */
    public static void showActionMenu(Activity activity, AttachFile attach) {
        new MaterialDialog.Builder(activity)
                .title(attach.getFileName())
                .items(R.array.select_attach)
                .itemsCallback((dialog, itemView, which, text) -> onActionChosen(activity, attach, dialog, itemView, which, text))
                .show();
    }

    /** Shows a confirmation dialog when the file already exists locally. */
    private static void askOverwrite(Activity activity, AttachFile attach, int action) {
        new MaterialDialog.Builder(activity)
                .content(R.string.ask_file_exist)
                .positiveText(R.string.dialog_positive)
                .negativeText(R.string.dialog_negative)
                .onPositive((dialog, which) -> confirmOverwrite(attach, activity, action, dialog, which)).show();
    }

    /** Shows the drive folder selection dialog for saving attachments. */
    private static void showPathMenu(Activity activity, AttachFile attach) {
        new MaterialDialog.Builder(activity)
                .title("選擇路徑")
                .items(R.array.select_attach_path)
                .itemsCallback((dialog, itemView, which, text) -> onDriveOptionChosen(activity, attach, dialog, itemView, which, text))
                .show();
    }

    /** Routes the attachment through handleAction() with the open request. */
    public static void openFile(Activity activity, AttachFile attach) {
        handleAction(activity, attach, 1002);
    }

    /**
     * Central dispatcher for all attachment actions based on request intent.
     *
     * @param activity Activity context
     * @param attach   attachment metadata
     * @param request  action code (save, share, open, save-as)
     */
    public static void handleAction(Activity activity, AttachFile attach, int request) {
        // Order matters here. 999 never downloads in this method, and 1001 and 1002 first look for
        // an existing local copy.
        if (request == 999) {
            resolveSaveAction(activity, attach);
        } else if (request == 1001 && FileUtil.getDownloadFile(attach.getFileName()).exists()) {
            askOverwrite(activity, attach, request);
        } else if (request == 1002 && FileUtil.getCacheFile(attach.getDisplayName()).exists()) {
            FileUtil.openFile(activity, FileUtil.getCacheFile(attach.getDisplayName()));
        } else if (request == 1004) {
            // Keeps the cache flag true, like downloadAndHandle.
            downloadAndHandleWithCache(activity, attach, 1004, true);
        } else {
            downloadAndHandle(activity, attach, request);
        }
    }
}
