/*
 * Provides the app's file handling: reading assets and private files, choosing cache, share, log
 * and download locations, naming and preparing new files, deleting directory trees, and
 * classifying files by a MIME type guessed from the file name. Size and extension checks show a
 * toast when they reject something, and files are passed to other apps through FileProvider
 * content URIs on newer systems. Picking and saving flows first go through PermissionsManager and
 * run their real work as the permission result action. The static pdfFileName is written by
 * openFile and read through getPdfFileName. Most methods catch exceptions and print them or return
 * "" instead of throwing.
 */
package com.zalroria.android.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.anthonycr.grant.PermissionsManager;
import com.bumptech.glide.Glide;
import com.zalroria.android.App;
import com.zalroria.android.Product;
import com.zalroria.android.Setting;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.callback.PermissionsAction;
import com.zalroria.android.custom.file.FileChooser;
import com.zalroria.android.custom.file.ImageFile;
import com.orhanobut.logger.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

public class FileUtil {

    /**
     * Tag passed to Logger.t for the delete and create messages in this class.
     */
    private static final String logTag = FileUtil.class.getSimpleName();
    /**
     * Holds the name of the last file openFile tried to open if it was a PDF, otherwise ""; it
     * stays null until openFile first runs.
     */
    private static String pdfFileName;

    /**
     * Reads line by line and appends "\n" after every line, so any line separator becomes "\n" and
     * non-empty text always ends with one. It uses the platform default charset, and closing the
     * reader also closes the stream.
     */
    private static String readStream(InputStream is) throws IOException {
        InputStreamReader isr = new InputStreamReader(is);
        BufferedReader br = new BufferedReader(isr);
        StringBuilder sb = new StringBuilder();
        String temp;
        while ((temp = br.readLine()) != null) {
            sb.append(temp);
            sb.append("\n");
        }
        br.close();
        return sb.toString();
    }

    /**
     * Commons IO overwrites an existing target. Both paths are then sent to the media scanner so
     * that its index matches, and errors are only printed.
     */
    public static void copyFile(File sourceFile, File targetFile) {
        try {
            FileUtils.copyFile(sourceFile, targetFile);
            scanMediaFile(sourceFile);
            scanMediaFile(targetFile);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing or unreadable asset returns "".
     */
    public static String readAsset(String fileName) {
        try {
            return readStream(App.getInstance().getAssets().open(fileName));

        } catch (Exception e) {
            return "";
        }
    }

    /**
     * MODE_PRIVATE replaces the existing contents, so writing "" leaves an empty file and creates
     * it if it does not exist.
     */
    public static void clearInternalFile(String fileName) {
        try (OutputStreamWriter outputStreamWriter = new OutputStreamWriter(App.getInstance().openFileOutput(fileName, Context.MODE_PRIVATE))) {
            outputStreamWriter.write("");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the whole file; the writer and the underlying stream are closed by
     * try-with-resources.
     */
    public static void writeInternalFile(String fileName, String content) {
        try (OutputStreamWriter outputStreamWriter = new OutputStreamWriter(App.getInstance().openFileOutput(fileName, Context.MODE_PRIVATE))) {
            outputStreamWriter.write(content);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when MimeTypeMap knows no type for the extension.
     */
    public static String getMimeType(File file) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath());
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
    }

    private static String guessMimeType(String fileName) {
        String contentType = "*/*";
        try {
            String guessedType = URLConnection.guessContentTypeFromName(fileName);
            if (!TextUtils.isEmpty(guessedType)) {
                contentType = guessedType;
            }
        } catch (Exception ignored) {}

        return contentType;
    }

    /**
     * The authority must match a provider declared as the package name plus ".provider", and the
     * file must lie under a path that provider exposes, or FileProvider throws
     * IllegalArgumentException.
     */
    public static Uri getFileUri(Context context, File file) {
        return FileProvider.getUriForFile(
                context,
                context.getPackageName() + ".provider", file
        );
    }

    public static File getInternalFilesDir() {
        return App.getInstance().getFilesDir();
    }

    public static File getShareDir() {
        // getExternalFilesDir can return null when external storage is unavailable;
        // deleteRecursively ignores null.
        return App.getInstance().getExternalFilesDir("share");
    }

    private static File getLogDir() {
        return App.getInstance().getExternalFilesDir("logger");
    }

    private static File getDownloadsDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    public static File getLogFile() {
        // The log file is a file named ".log" inside the logger directory.
        return new File(FileUtil.getLogDir(), ".log");
    }

    public static File getCacheDir() {
        return App.getInstance().getExternalCacheDir();
    }

    /**
     * Adds a trailing slash and then adds or removes the "/usr/java/docmgr2" prefix depending on
     * Setting. If the prefix is not omitted, "/docs" becomes "/docs/" and then
     * "/usr/java/docmgr2/docs/". If it is omitted, "/usr/java/docmgr2/docs" becomes "/docs/".
     * replace removes every occurrence of the prefix, not only the first.
     */
    public static String normalizeDirPath(String dirPath) {
        String path = dirPath;

        if (!TextUtils.isEmpty(path) && !path.endsWith("/")) {
            path = path + "/";
        }

        if (Setting.isDocMgrPathOmitted() && path.contains("/usr/java/docmgr2")) {
            path = path.replace("/usr/java/docmgr2", "");
        }

        if (!Setting.isDocMgrPathOmitted() && !path.contains("/usr/java/docmgr2")) {
            path = "/usr/java/docmgr2" + path;
        }

        return path;
    }

    public static File getCacheFile(String fileName) {
        return new File(getCacheDir(), fileName);
    }

    /**
     * The name has the form user_yyyyMMddHHmmss.format, so two calls in the same second produce
     * the same file name, and prepareFile deletes the earlier file.
     */
    public static File createCacheFile(String format) {
        final File newFile = getCacheFile(
                buildFileName(Prefers.getUserName(), "yyyyMMddHHmmss", format)
        );
        prepareFile(newFile);
        return newFile;
    }

    public static String buildFileName(String prefix, String dateFormat, String format) {
        return prefix + "_" + DateTime.formatNow(dateFormat) + "." + format;
    }

    public static File getDownloadFile(String fileName) {
        return new File(getDownloadsDir(), fileName);
    }

    /**
     * Looks in the external cache first and then in public Downloads, and returns null if the file
     * is in neither.
     */
    public static File findExistingFile(String fileName) {
        if (getCacheFile(fileName).exists()) {
            return getCacheFile(fileName);
        } else if (getDownloadFile(fileName).exists()) {
            return getDownloadFile(fileName);
        } else {
            return null;
        }
    }

    public static void deletePath(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        deleteRecursively(new File(filePath));
    }

    /**
     * The WebView cache is cleared on the caller's thread, while directory deletion runs on a new
     * background thread, so the files may still exist when this method returns.
     */
    public static void clearFiles() {
        new WebView(App.getInstance()).clearCache(true);
        new Thread(
                FileUtil::clearCacheDirs
        ).start();
    }

    /**
     * deleteRecursively removes each directory itself as well as its contents.
     */
    private static void clearCacheDirs() {
        deleteRecursively(getCacheDir());
        deleteRecursively(getShareDir());
        deleteRecursively(getInternalFilesDir());
        Glide.get(App.getInstance()).clearMemory();
    }

    /**
     * Deletes depth first because File.delete fails on a directory that is not empty. Failed
     * deletions are ignored silently, and only successes are logged.
     */
    public static void deleteRecursively(final File file) {
        if (file == null) {
            return;
        }

        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                deleteRecursively(child);
            }
        }

        if (file.delete()) {
            Logger.t(logTag).d(file.getPath() + " File Deleted");
        }
    }

    /**
     * The target is removed first because Commons IO moveFile refuses a destination that already
     * exists. Errors are only printed, so callers have to check the result on disk.
     */
    public static void moveFile(File source, File target) {
        try {
            deleteRecursively(target);
            FileUtils.moveFile(source, target);
            scanMediaFile(target);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void scanMediaFile(File file) {
        if (file != null) {
            MediaScannerConnection.scanFile(App.getInstance(), new String[]{file.getPath()}, null, null);
        }
    }

    /**
     * Lowercases before extracting: "Report.PDF" gives "pdf" and "README" gives "".
     */
    public static String getFileExtension(String fileName) {
        final String extension = FilenameUtils.getExtension(fileName.toLowerCase());
        return TextUtils.isEmpty(extension) ? "" : extension;
    }

    /**
     * Any name that is not a PDF clears the stored value to "".
     */
    private static void setPdfFileName(String fileName) {
        pdfFileName = isPdf(fileName) ? fileName : "";
    }

    public static String getPdfFileName() {
        return TextUtils.isEmpty(pdfFileName) ? "" : pdfFileName;
    }

    /**
     * Creates missing parent directories and deletes an existing file so the caller can write
     * fresh; the file itself is not created here.
     */
    public static void prepareFile(File file) {
        final File parentFile = file.getParentFile();
        if (!parentFile.exists()) {
            if (parentFile.mkdirs()) {
                Logger.t(logTag).d(parentFile.getPath() + " Folder Created");
            }
        }

        if (file.exists()) {
            if (file.delete()) {
                Logger.t(logTag).d(file.getPath() + " File Recreated");
            }
        }
    }

    /**
     * Resolves the picked URI to a File through FileChooser and copies it into a new file from
     * ImageFile, which also triggers a media scan.
     */
    public static void copyUriToImage(Activity activity, Uri fileUri) throws FileNotFoundException {
        final File sourceFile = FileChooser.getFile(activity, fileUri);
        final File targetFile = ImageFile.getInstance().createNewFile().getFile();
        copyFile(sourceFile, targetFile);
    }

    /**
     * digitGroups is the power of 1024 to divide by: 1536 gives log10(1536)/log10(1024) ≈ 1.06,
     * which truncates to 1, so the result is "1.5 KB". 1023 gives 0 and so "1,023 bytes". Zero and
     * negative sizes return "0 bytes".
     */
    public static String formatFileSize(long sizeBytes) {
        if (sizeBytes <= 0) {
            return "0 bytes";
        }

        final String[] units = new String[]{"bytes", "KB", "MB", "GB", "TB"};
        final int digitGroups = (int) (Math.log10(sizeBytes) / Math.log10(1024));
        final DecimalFormat decimalFormat = new DecimalFormat("#,##0.#");

        return decimalFormat.format(
                sizeBytes / Math.pow(1024, digitGroups)
        ) + " " + units[digitGroups];
    }

    /**
     * Checks only the name's extension; the file contents are not read.
     */
    public static boolean isImage(String fileName) {
        return guessMimeType(fileName).startsWith("image");
    }

    public static boolean isVideo(String fileName) {
        return guessMimeType(fileName).startsWith("video");
    }

    /**
     * Matches substrings of the guessed type, so any type containing "word", "vnd.ms" or
     * "vnd.open" counts as an Office document.
     */
    public static boolean isOfficeFile(String fileName) {
        final String mimeType = guessMimeType(fileName);
        return mimeType.contains("word") ||
                mimeType.contains("vnd.ms") ||
                mimeType.contains("vnd.open");
    }

    public static boolean isPdf(String fileName) {
        return guessMimeType(fileName).contains("pdf");
    }

    public static boolean isTooLarge(Activity activity, long byteSize, long sizeLimit) {
        return checkSizeLimit(activity, byteSize, sizeLimit, R.string.error_file_large);
    }

    public static boolean isWithinSizeLimit(Activity activity, long byteSize, long sizeLimit) {
        return !isTooLarge(activity, byteSize, sizeLimit);
    }

    /**
     * Because of short-circuit evaluation, the size toast appears only when the extension passes,
     * and a null file is rejected with no toast. isAcceptable is the exact negation and has the
     * same toast side effects.
     */
    public static boolean isFileRejected(Activity activity, File file, long sizeLimit) {
        return file == null || isIllegalExtension(activity, file.getName()) || isTooLarge(activity,
                file.length(), sizeLimit);
    }

    public static boolean isAcceptable(Activity activity, File file, long sizeLimit) {
        return file != null && !isIllegalExtension(activity, file.getName()) && !isTooLarge(activity,
                file.length(), sizeLimit);
    }

    public static boolean isIllegalExtension(Activity activity, String fileName) {
        if (TextUtils.isEmpty(getFileExtension(fileName))) {
            return false;
        }

        // The blacklist is split on every run of characters that are not lowercase letters or
        // digits, so "exe, bat;sh" gives exe, bat and sh. A file with no extension is always
        // allowed.
        final boolean illegal = Arrays.asList(Prefers.getImFileBlackTypes().toLowerCase().split("[^a-z0-9]+"))
                .contains(getFileExtension(fileName).toLowerCase());

        if (illegal) {
            Utils.showToast(
                    activity,
                    ResUtil.getString(R.string.error_file_illegal, getFileExtension(fileName))
            );
        }

        return illegal;
    }

    public static boolean checkSizeLimit(Activity activity, long byteSize, long sizeLimit, int textRes) {
        // A limit of 0 means no limit, and the check is strictly greater-than: a limit of 1048576
        // with a size of 1048577 is exceeded, and the toast shows "1 MB".
        boolean exceeded = byteSize > sizeLimit && sizeLimit != 0;

        if (exceeded) {
            Utils.showToast(
                    activity,
                    ResUtil.getString(textRes, formatFileSize(sizeLimit))
            );
        }

        return exceeded;
    }

    /**
     * The PDF name is recorded before launching, so it stays set even if no app can open the file.
     * The launch error is caught, and the toast text is chosen by file type.
     */
    public static void openFile(Activity activity, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(toUri(activity, file), guessMimeType(file.getName()));

        try {
            setPdfFileName(file.getName());
            activity.startActivity(intent);

        } catch (Exception e) {
            final int textRes = isOfficeFile(file.getName()) ? R.string.error_file_open_office
                    : isPdf(file.getName()) ? R.string.error_file_open_pdf
                    : R.string.error_file_open;
            Utils.showToast(textRes);
        }
    }

    private static Uri toUri(Context context, File file) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Uri.fromFile(file);
        } else {
            return getFileUri(context, file);
        }
    }

    public static void shareFile(Activity activity, File file) {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(guessMimeType(file.getName()));
        intent.putExtra(Intent.EXTRA_STREAM, toUri(activity, file));
        activity.startActivity(Intent.createChooser(intent, ResUtil.getString(R.string.file_share_to)));
    }

    /**
     * Grants read and write on the URI to every package whose activity matches the intent, for
     * cases where the receiving app is not known in advance.
     */
    public static void grantUriToActivities(Context context, Intent intent, Uri fileUri) {
        int flags = Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION;
        intent.addFlags(flags);

        final PackageManager packageManager = context.getPackageManager();
        final List<ResolveInfo> resInfoList = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);

        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(packageName, fileUri, flags);
        }
    }

    private static void openFileChooserFragment(Fragment fragment) {
        FileChooser.of(fragment).open();
    }

    private static void openFileChooser(Activity activity, String mimeType) {
        FileChooser.of(activity).open(mimeType);
    }

    // Pick any file
    public static void chooseAnyFile(Activity activity) {
        requestChooseFile(activity, "*/*");
    }

    // Pick files which match the mimeTypes
    public static void requestChooseFile(Activity activity, String mimeType) {
        // Requests the permissions from Utils.getCameraPermissions if they are not already held,
        // and passes the chooser launch to PermissionsAction as the result action.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(
                activity,
                Utils.getCameraPermissions(),
                PermissionsAction.create(() -> openFileChooser(activity, mimeType))
        );
    }

    // Pick a file from a fragment
    public static void requestChooseFileFromFragment(Fragment fragment) {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(
                fragment,
                Utils.getCameraPermissions(),
                PermissionsAction.create(() -> openFileChooserFragment(fragment))
        );
    }

    /**
     * Content that Json.isMalformedJson rejects is dropped, so this is meant for JSON files; a
     * missing file also gives "".
     */
    public static String readInternalFile(String fileName) {
        String content = "";

        try {
            content = readStream(
                    App.getInstance().openFileInput(fileName)
            );

            if (Json.isMalformedJson(content)) {
                content = "";
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return content;
    }

    /**
     * Index 0 starts camera capture and index 1 starts the gallery picker, following the order of
     * R.array.select_photo; any other index does nothing.
     */
    private static void onPhotoSourceSelected(Activity activity, int requestNo, MaterialDialog dialog,
                                              View view, int which, CharSequence text) {
        switch (which) {
            case 0:
                ImageUtil.captureImage(activity, requestNo);
                break;
            case 1:
                ImageUtil.pickImage(activity, requestNo);
                break;
        }
    }

    public static void showPhotoPicker(Activity activity) {
        // Uses request number 0.
        showPhotoDialog(activity, 0);
    }

    public static void showPhotoDialog(Activity activity, int requestNo) {
        new MaterialDialog.Builder(activity)
                .items(R.array.select_photo)
                .itemsCallback(
                        (dialog, view, which, text) -> onPhotoSourceSelected(activity, requestNo, dialog, view, which, text)
                )
                .show();
    }

    public static void requestSaveToDownloads(Activity activity, final File sourceFile) {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(
                activity,
                Utils.getCameraPermissions(),
                PermissionsAction.create(
                        () -> saveToDownloads(sourceFile, activity)
                )
        );
    }

    /**
     * Success is judged from the file system because moveFile swallows errors: the target must
     * exist and the source must be gone.
     */
    private static void saveToDownloads(final File sourceFile, Activity activity) {
        final File targetFile = getDownloadFile(sourceFile.getName());
        moveFile(sourceFile, targetFile);
        if (!targetFile.exists() || sourceFile.exists()) {
            Utils.showDialog(activity, "儲存失敗：" + sourceFile.getName());
            return;
        }
        Utils.showDialog(activity,
                ResUtil.getString(R.string.file_save_success, sourceFile.getName()));
    }

    public static void requestSaveToGallery(Activity activity, final File sourceFile) {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(
                activity,
                Utils.getCameraPermissions(),
                PermissionsAction.create(
                        () -> saveToGallery(sourceFile, activity)
                )
        );
    }

    /**
     * From Android Q on, a row is inserted into the MediaStore images collection under Pictures/
     * followed by the product display name, and the bytes are streamed into it. Older versions
     * copy into the public Pictures directory and then scan the copy. Any exception is shown in a
     * failure dialog.
     */
    private static void saveToGallery(File sourceFile, Activity activity) {
        try {
            String mimeType = getMimeType(sourceFile);  // 取得檔案的 MIME 類型

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android 10 以上，使用 MediaStore API
                String relativePath = Environment.DIRECTORY_PICTURES + "/" + Product.getDisplayName();

                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, sourceFile.getName());
                values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);  // 相簿中指定的顯示目錄名稱

                Uri uri = activity.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        values
                );

                if (uri != null) {
                    try (OutputStream out = activity.getContentResolver().openOutputStream(uri);
                         FileInputStream in = new FileInputStream(sourceFile)) {
                        // Copies in 4096-byte chunks until read returns -1, writing only the len
                        // bytes actually read each time.
                        byte[] buffer = new byte[4096];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }

                        Utils.showDialog(activity, sourceFile.getName() + " 已儲存到相簿");
                    }
                } else {
                    Utils.showDialog(activity, "儲存失敗：無法建立相簿檔案");
                }
            } else {
                // Android 10 之前，直接用檔案系統
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                // A file with the same name already in Pictures is overwritten.
                File outFile = new File(dir, sourceFile.getName());

                try (FileInputStream in = new FileInputStream(sourceFile);
                     FileOutputStream out = new FileOutputStream(outFile)) {
                    byte[] buffer = new byte[4096];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }

                    // 掃描讓相簿能看到
                    MediaScannerConnection.scanFile(activity, new String[]{outFile.getAbsolutePath()}, new String[]{mimeType}, null);

                    Utils.showDialog(activity, sourceFile.getName() + " 已儲存到相簿");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Utils.showDialog(activity, "儲存失敗：" + e.getMessage());
        }
    }
}
