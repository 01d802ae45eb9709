/*
 * Static helpers behind the drive screens: dialogs and server requests for delete, rename, new
 * folder, upload, bind, restore and copy or move. It also stores sort, view mode, cached bindings
 * and a saved index in preferences. Each request is a CloudInstruction sent through the Cloud
 * singleton, with a callback that reports to a DriveCallback or finishes the activity. Copy or
 * move runs as a chain: performMove opens a blocking loading dialog and moveEntry sends one entry.
 * Each success then removes that entry and sends the next or, after the last one, closes the
 * dialog and ends the activity.
 */
package com.zalroria.android.ui.drive;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.InputType;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalroria.android.Product;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.file.FileChooser;
import com.zalroria.android.custom.ui.LoadingDialog;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.drive.impl.DriveCallback;
import com.zalroria.android.ui.drive.model.Drive;
import com.zalroria.android.ui.drive.model.DriveAction;
import com.zalroria.android.ui.drive.model.DriveItem;
import com.zalroria.android.ui.drive.model.DriveMode;
import com.zalroria.android.ui.drive.model.DriveSort;
import com.zalroria.android.utils.Json;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.Utils;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class DriveUtil {

    /**
     * Preference keys for the sort option, view mode, cached binding-list JSON and saved index.
     */
    private static String sortPrefKey = "drive_sort";
    private static String modePrefKey = "drive_mode";
    private static String bindPrefKey = "drive_bind";
    private static String indexPrefKey = "drive_index";

    /**
     * Used by folder creation and both upload helpers: success asks the screen to refresh. A
     * silent response goes through handleResponse, which may prompt about a cover and resend with
     * this same callback.
     */
    private static AsyncTaskRunnerCallback createUploadCallback(Activity activity, DriveCallback callback) {
        return new AsyncTaskRunnerCallback(activity) {
            @Override
            public void onError(String error) {
                Utils.showDialog(error);
            }

            @Override
            public void onResponse(Response response) {
                callback.onRefresh();
            }

            @Override
            public void onSilentResponse(Response response) {
                DriveUtil.handleResponse(activity, response, this);
            }
        };
    }

    /**
     * On success the same item instance that was passed in is handed to onItemRemoved.
     */
    private static AsyncTaskRunnerCallback createDeleteCallback(Activity activity, DriveCallback callback, DriveItem item) {
        return new AsyncTaskRunnerCallback(activity) {
            @Override
            public void onError(String error) {
                Utils.showDialog(error);
            }

            @Override
            public void onResponse(Response response) {
                callback.onItemRemoved(item);
            }
        };
    }

    /**
     * On success the unencoded name is written into the item, although the request carried the
     * URL-encoded one.
     */
    private static AsyncTaskRunnerCallback createRenameCallback(Activity activity, DriveCallback callback, DriveItem item, String name) {
        return new AsyncTaskRunnerCallback(activity) {
            @Override
            public void onError(String error) {
                Utils.showDialog(error);
            }

            @Override
            public void onResponse(Response response) {
                item.setEfolderDesc(name);
                callback.onItemRenamed(item);
            }
        };
    }

    /**
     * Built without an activity; after a successful bind the cached binding list is fetched again.
     */
    private static AsyncTaskRunnerCallback createBindCallback() {
        return new AsyncTaskRunnerCallback() {
            @Override
            public void onResponse(Response response) {
                DriveUtil.loadBindList();
            }
        };
    }

    /**
     * Stores the raw listing JSON under the bind key, where getBindings later parses it.
     */
    private static AsyncTaskRunnerCallback createBindListCallback() {
        return new AsyncTaskRunnerCallback() {
            @Override
            public void onSuccess(String result) {
                Prefers.put(DriveUtil.getBindKey(), result);
            }
        };
    }

    /**
     * Parses the response body as a DriveAction. With a cover, the user confirms before
     * efolderCover.do is sent with the given callback, so any further cover prompts come back
     * through it. Without a cover, the server's message is shown in a dialog.
     */
    static void handleResponse(Activity activity, Response response, AsyncTaskRunnerCallback callback) {
        DriveAction action = DriveAction.fromJson(response.getRawBody());
        if (action.hasCover()) {
            confirmAction(activity, action, callback);
        } else {
            Utils.showDialog(response.getErrorMessage());
        }
    }

    /**
     * changeOus is the value accumulated so far and is passed on when the next entry is sent.
     * Errors dismiss the loading dialog opened by performMove before showing the message.
     */
    private static AsyncTaskRunnerCallback createMoveCallback(Activity activity, DriveAction action, boolean move, String changeOus) {
        return new AsyncTaskRunnerCallback(activity) {

            @Override
            public void onError(String error) {
                LoadingDialog.getInstance().dismiss();
                Utils.showDialog(error);
            }

            @Override
            public void onSuccess(String result) {
                DriveUtil.finishMove(activity, action, move, changeOus, result);
            }
        };
    }

    private static void confirmAction(Activity activity, DriveAction action, AsyncTaskRunnerCallback callback) {
        new MaterialDialog.Builder(activity)
                .content(action.getReturnMsg())
                .positiveText(R.string.dialog_positive)
                .negativeText(R.string.dialog_negative)
                .onPositive((dialog, which) -> onConfirmAction(activity, action, callback, dialog, which))
                .show();
    }

    /**
     * Sends deleteKey=destroy without a callback, so the outcome is not reported.
     */
    public static void destroyItem(DriveItem item) {
        CloudInstruction cloudInstruction = new CloudInstruction();
        cloudInstruction.addParam("efolderDn", item.getEfolderDn());
        cloudInstruction.addParam("deleteKey", "destroy");
        Cloud.getInstance().request("efolderDrop.do", cloudInstruction);
    }

    /**
     * A plain drop request without a callback; finishAction uses it to remove the source after a
     * move.
     */
    public static void deleteEntry(String dn) {
        CloudInstruction cloud = new CloudInstruction();
        cloud.addParam("efolderDn", dn);
        Cloud.getInstance().request("efolderDrop.do", cloud);
    }

    /**
     * The dialog cannot be cancelled and stays up until the last entry is moved or an error
     * arrives. The chain starts with an empty changeOus.
     */
    static void performMove(Activity activity, String result, boolean move) {
        new LoadingDialog.Builder(activity).setIndeterminate(true).setCancelable(false).show();
        moveEntry(activity, DriveAction.fromJson(result), move, "");
    }

    /**
     * Sends only the first remaining entry of the action; the success callback sends the next one.
     */
    private static void moveEntry(Activity activity, DriveAction action, boolean move, String changeOus) {
        CloudInstruction cloud = new CloudInstruction();
        cloud.addParam("moveTo", action.getEntryMoveTo());
        cloud.addParam("moveBaseDn", action.getEntryMoveDn());
        cloud.addParam("moveDn", action.getFirstEntryDn());
        cloud.addParam("changeOus", changeOus);
        cloud.setCallback(createMoveCallback(activity, action, move, changeOus));
        Cloud.getInstance().request("efolderMove.do", cloud);
    }

    static void finishMove(Activity activity, DriveAction action, boolean move, String changeOus, String result) {
        executeMove(activity, action, move, changeOus, result);
    }

    /**
     * hasSingleMoveDoc means the entry just sent was the last one, so the chain ends instead of
     * sending again. changeOus grows with a leading comma per reply: starting empty, a reply with
     * a gives ",a", then a reply with b gives ",a,b".
     */
    private static void executeMove(Activity activity, DriveAction action, boolean move, String changeOus, String result) {
        if (action.hasSingleMoveDoc()) {
            LoadingDialog.getInstance().dismiss();
            finishAction(activity, action, move);
        } else {
            action.removeFirstMoveDoc();
            moveEntry(activity, action, move, changeOus.concat(",").concat(Json.getString(result, "changeOus")));
        }
    }

    /**
     * For a move, the source is dropped only after every entry has been sent successfully. That
     * drop is not awaited before the activity finishes with RESULT_OK.
     */
    private static void finishAction(Activity activity, DriveAction action, boolean fromCut) {
        if (fromCut) {
            deleteEntry(action.getEntryMoveDn());
        }
        Utils.showToast(fromCut ? R.string.drive_action_move_success : R.string.drive_action_copy_success);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    /**
     * On completion the item is passed to the callback's onItemRemoved.
     */
    public static void deleteItem(Activity activity, DriveCallback callback, DriveItem item) {
        // Unlike deleteEntry, this drop has a callback, so a failure shows an error dialog.
        CloudInstruction cloudInstruction = new CloudInstruction();
        cloudInstruction.addParam("efolderDn", item.getEfolderDn());
        cloudInstruction.configureWithCancel(activity);
        cloudInstruction.setCallback(createDeleteCallback(activity, callback, item));
        Cloud.getInstance().request("efolderDrop.do", cloudInstruction);
    }

    /**
     * Files and folders get different confirmation texts; only the positive button sends the
     * delete request.
     */
    public static void confirmDelete(Activity activity, DriveCallback callback, DriveItem item) {
        new MaterialDialog.Builder(activity)
                .content(item.isFile() ? R.string.ask_drive_delete : R.string.ask_drive_delete_folder)
                .positiveText(R.string.dialog_positive)
                .negativeText(R.string.dialog_negative)
                .onPositive((dialog, which) -> onConfirmDelete(activity, callback, item, dialog, which)).show();
    }

    /**
     * Files and folders use different endpoints; a folder is renamed through efolderSave.do, the
     * endpoint createFolder calls with a parentDn.
     */
    private static void renameItem(Activity activity, DriveCallback callback, DriveItem item, String name) {
        CloudInstruction cloudInstruction = new CloudInstruction();
        cloudInstruction.addParam("efolderDn", item.getEfolderDn());
        cloudInstruction.addParam("efolderName", Utils.urlEncode(name));
        cloudInstruction.configureWithCancel(activity);
        cloudInstruction.setCallback(createRenameCallback(activity, callback, item, name));
        Cloud.getInstance().request(item.isFile() ? "efolderFileRename.do" : "efolderSave.do", cloudInstruction);
    }

    /**
     * The input is prefilled with the current name and limited to 1 to 40 characters by
     * inputRange.
     */
    public static void showRenameDialog(Activity activity, DriveCallback callback, DriveItem item) {
        new MaterialDialog.Builder(activity)
                .title(R.string.drive_action_rename)
                .negativeText(R.string.dialog_negative)
                .inputType(InputType.TYPE_CLASS_TEXT).inputRange(1, 40)
                .input(null, item.getEfolderDesc(), (dialog, input) -> onRenameInput(activity, callback, item, dialog, input))
                .show();
    }

    /**
     * The name is URL-encoded as in renameItem; on success the upload callback refreshes the
     * listing.
     */
    private static void createFolder(Activity activity, DriveCallback callback, String parentDn, String name) {
        CloudInstruction cloud = new CloudInstruction();
        cloud.addParam("parentDn", parentDn);
        cloud.addParam("efolderName", Utils.urlEncode(name));
        cloud.configureWithCancel(activity);
        cloud.setCallback(createUploadCallback(activity, callback));
        Cloud.getInstance().request("efolderSave.do", cloud);
    }

    /**
     * Uses the same 1 to 40 character range as renaming; the hint resource also serves as the
     * prefilled text.
     */
    public static void showNewFolderDialog(Activity activity, DriveCallback callback, String dn) {
        new MaterialDialog.Builder(activity)
                .title(R.string.drive_new_folder)
                .negativeText(R.string.dialog_negative)
                .inputType(InputType.TYPE_CLASS_TEXT).inputRange(1, 40)
                .input(R.string.drive_new_folder_hint, R.string.drive_new_folder_hint, (dialog, input) -> onNewFolderInput(activity, callback, dn, dialog, input))
                .show();
    }

    /**
     * All chosen URIs go into one multipart request under file[]; an empty list still sends a
     * request with no files.
     */
    public static void uploadFiles(Activity activity, DriveCallback callback, String dn, List<Uri> uris) {
        CloudInstruction cloud = new CloudInstruction();
        for (Uri uri : uris) {
            cloud.addExistingFile("file[]", FileChooser.getFile(activity, uri));
        }
        cloud.setRetryOnFailure(true);
        cloud.configureDefault(activity);
        cloud.setCallback(createUploadCallback(activity, callback));
        Cloud.getInstance().request(DriveContract.buildUploadUrl(dn), cloud);
    }

    public static void uploadFileToFolder(Activity activity, DriveCallback callback, String dn, File file) {
        CloudInstruction cloud = new CloudInstruction();
        cloud.setRetryOnFailure(true);
        cloud.configureDefault(activity);
        cloud.addExistingFile("file[]", file);
        cloud.setCallback(createUploadCallback(activity, callback));
        Cloud.getInstance().request(DriveContract.buildUploadUrl(dn), cloud);
    }

    /**
     * Lists the folders that match the bind search key and caches the result through the bind-list
     * callback.
     */
    static void loadBindList() {
        CloudInstruction cloud = new CloudInstruction();
        cloud.addParam("searchKey", "[efolderBind]");
        cloud.setCallback(createBindListCallback());
        Cloud.getInstance().request("efolderList.do", cloud);
    }

    /**
     * idx is sent as switchKey; the cache is refreshed only after the server confirms the bind.
     */
    public static void bindItem(DriveItem item, int idx) {
        CloudInstruction cloud = new CloudInstruction();
        cloud.addParam("linkDn", item.getEfolderDn());
        cloud.addIntParam("switchKey", idx);
        cloud.setCallback(createBindCallback());
        Cloud.getInstance().request("efolderBinding.do", cloud);
    }

    public static void restoreItem(DriveItem item) {
        CloudInstruction cloud = new CloudInstruction();
        cloud.addParam("efolderDn", item.getEfolderDn());
        Cloud.getInstance().request("efolderRestore.do", cloud);
    }

    /**
     * A single file extra takes precedence over a file[] list; with neither, an empty immutable
     * list is returned.
     */
    public static List<DriveItem> getDriveItems(Intent intent) {
        if (intent.getStringExtra("file") != null) {
            return Collections.singletonList(
                    DriveItem.fromJson(
                            intent.getStringExtra("file")
                    )
            );
        } else if (intent.getStringExtra("file[]") != null) {
            return DriveItem.parseList(intent.getStringExtra("file[]"));
        }
        return Collections.emptyList();
    }

    /**
     * Reads the folder list from the cached binding JSON, or returns an empty list before any bind
     * list has been stored.
     */
    public static List getBindings() {
        String json = Prefers.getString(getBindKey());
        return TextUtils.isEmpty(json) ? Collections.emptyList() : Drive.fromJson(json).getFolderList();
    }

    static String getBindKey() {
        return bindPrefKey;
    }

    static void saveIndex(int idx) {
        Prefers.put(indexPrefKey, idx);
    }

    /**
     * reset selects type 1 descending, which DriveSorter orders newest modification first.
     * Otherwise it selects type 0, by name, ascending unless the product defaults to descending.
     */
    public static void updateSort(boolean reset) {
        DriveSort sort = DriveSort.createDefault();
        sort.setAsc(reset ? false : !Product.isDescendingByDefault());
        sort.setType(reset ? 1 : 0);
        saveSort(sort);
    }

    /**
     * Returns 0 when no index has been saved.
     */
    static int getSavedIndex() {
        return Prefers.getInt(indexPrefKey, 0);
    }

    /**
     * Falls back to the default mode when nothing is stored; getSavedSort does the same for the
     * sort option.
     */
    public static DriveMode getSavedMode() {
        String saved = Prefers.getString(modePrefKey);
        return TextUtils.isEmpty(saved) ? DriveMode.createDefault() : DriveMode.fromJson(saved);
    }

    public static void saveMode(DriveMode mode) {
        Prefers.put(modePrefKey, mode.toString());
    }

    public static DriveSort getSavedSort() {
        String saved = Prefers.getString(sortPrefKey);
        return TextUtils.isEmpty(saved) ? DriveSort.createDefault() : DriveSort.fromJson(saved);
    }

    public static void saveSort(DriveSort sort) {
        Prefers.put(sortPrefKey, sort.toString());
    }

    /**
     * Sends only the first cover of the action; the callback decides what happens next.
     */
    private static void sendCover(Activity activity, DriveAction action, AsyncTaskRunnerCallback callback) {
        CloudInstruction cloud = new CloudInstruction();
        cloud.addParam("sFilename", action.getFirstCover().getFileName());
        cloud.addParam("tempFilename", action.getFirstCover().getTempName());
        cloud.addIntParam("filesize", action.getFirstCover().getFileSize());
        cloud.addParam("efolderDn", action.getEfolderDn());
        cloud.configureWithCancel(activity);
        cloud.setCallback(callback);
        Cloud.getInstance().request("efolderCover.do", cloud);
    }

    /**
     * The dialog and button arguments are ignored; only the action and callback are passed on.
     */
    private static void onConfirmAction(Activity activity, DriveAction action, AsyncTaskRunnerCallback callback,
                                        MaterialDialog dialog, DialogAction which) {
        sendCover(activity, action, callback);
    }

    private static void onNewFolderInput(Activity activity, DriveCallback callback,
                                         String dn, MaterialDialog dialog, CharSequence input) {
        createFolder(activity, callback, dn, input.toString());
    }

    private static void onConfirmDelete(Activity activity, DriveCallback callback,
                                        DriveItem item, MaterialDialog dialog, DialogAction which) {
        deleteItem(activity, callback, item);
    }

    private static void onRenameInput(Activity activity, DriveCallback callback,
                                      DriveItem item, MaterialDialog dialog, CharSequence input) {
        renameItem(activity, callback, item, input.toString());
    }
}
