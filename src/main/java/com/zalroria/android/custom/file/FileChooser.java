package com.zalroria.android.custom.file;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.zalroria.android.cmu.R;
import com.zalroria.android.utils.FileUtil;
import com.zalroria.android.utils.ResUtil;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Launches the system document picker and turns returned URIs into readable Files.
 */
public class FileChooser {

    private final static String TAG = "FileChooser";

    private Activity activity;
    private Fragment fragment;

    /**
     * Copies the content into the share directory under its display name and returns null on any
     * failure or on an empty cursor.
     */
    private static File copyToCache(Context context, Uri uri) {
        String fileName = null;
        String[] projection = {MediaStore.Files.FileColumns.DISPLAY_NAME};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            try {
                final String DISPLAY_NAME_KEY = projection[0];
                InputStream input = context.getContentResolver().openInputStream(uri);
                if (input == null) {
                    return null;
                }
                int BUFFER_SIZE = 4096;
                byte[] buffer = new byte[BUFFER_SIZE];
                int columnIndex = cursor.getColumnIndexOrThrow(DISPLAY_NAME_KEY);
                // getName() drops directory parts of the display name, so "../x/a.pdf" becomes
                // "a.pdf".
                fileName = new File(cursor.getString(columnIndex)).getName();
                File file = new File(FileUtil.getShareDir(), fileName);
                // Refuses to write when the target's canonical parent is not the share directory,
                // for example through a symlink.
                if (!isDirectChild(file)) {
                    input.close();
                    return null;
                }
                // An existing file with the same name is overwritten.
                FileOutputStream output = null;
                try {
                    output = new FileOutputStream(file);
                    int read;
                    while ((read = input.read(buffer)) != -1) {
                        output.write(buffer, 0, read);
                    }
                } finally {
                    try {
                        if (output != null) {
                            output.close();
                        }
                    } finally {
                        input.close();
                    }
                }
                return file;
            } catch (Exception e) {
                return null;
            } finally {
                cursor.close();
            }
        } else if (cursor != null) {
            cursor.close();
        }
        return null;
    }

    /**
     * True only when the file's canonical parent equals its declared parent's canonical path; a
     * path with no parent gives false.
     */
    private static boolean isDirectChild(File file) throws java.io.IOException {
        File parent = file.getParentFile();
        if (parent == null) {
            return false;
        }
        File canonicalParent = file.getCanonicalFile().getParentFile();
        return canonicalParent != null && canonicalParent.equals(parent.getCanonicalFile());
    }

    public static FileChooser of(Activity activity) {
        return new FileChooser(activity);
    }

    public static FileChooser of(Fragment fragment) {
        return new FileChooser(fragment);
    }

    private static Uri getAudioContentUri() {
        // API 29 and later address the external volume explicitly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
        } else {
            return MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        }
    }

    /**
     * Reads the legacy DATA path column and returns null when the row or column is missing.
     */
    private static String getDataColumn(Context context, Uri uri) {
        String[] projection = {MediaStore.Files.FileColumns.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            try {
                final String DATA_KEY = projection[0];
                int columnIndex = cursor.getColumnIndexOrThrow(DATA_KEY);
                return cursor.getString(columnIndex);
            } catch (Exception e) {
                return null;
            } finally {
                cursor.close();
            }
        } else if (cursor != null) {
            cursor.close();
        }
        return null;
    }

    /**
     * Tries document URIs first, then content, then file schemes; a missing or unreadable path
     * falls back to copying.
     */
    public static File getFile(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        Logger.t(TAG).e(uri.toString());
        String result = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            result = getDocumentPath(context, uri);
        } else if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            result = getDataColumn(context, uri);
        } else if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            result = uri.getPath();
        }
        if (result != null) {
            if (new File(result).canRead()) {
                return new File(result);
            }
        }
        return copyToCache(context, uri);
    }

    private static Uri getImageContentUri() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
        } else {
            return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }
    }

    private static String getDisplayName(Context context, Uri uri) {
        String fileName = null;
        String[] projection = {MediaStore.Files.FileColumns.DISPLAY_NAME};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            try {
                final String DISPLAY_NAME_KEY = projection[0];
                int columnIndex = cursor.getColumnIndexOrThrow(DISPLAY_NAME_KEY);
                fileName = cursor.getString(columnIndex);
            } catch (Exception e) {
                fileName = null;
            } finally {
                cursor.close();
            }
        } else if (cursor != null) {
            cursor.close();
        }
        return fileName;
    }

    private static String getDownloadsPath(Context context, Uri uri, String documentId) {
        String fileName = getDisplayName(context, uri);
        // A "raw:" id carries the path itself: "raw:/sdcard/Download/a.pdf" gives
        // "/sdcard/Download/a.pdf".
        if (documentId.startsWith("raw:")) {
            return documentId.replaceFirst("raw:", "");
        }
        // This assumes the file sits directly in Download; if it is not there, getFile's
        // readability check falls back to copying.
        if (fileName != null) {
            return Environment.getExternalStorageDirectory() + "/Download/" + fileName;
        }
        // Reached only when no display name was found; documentId must then be numeric.
        Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(documentId));
        return getDataColumn(context, contentUri);
    }

    /**
     * split comes from an id like "image:42", giving row 42 of the image collection; it needs at
     * least two parts.
     */
    private static String getMediaPath(Context context, String[] split) {
        String type = split[0];
        Uri contentUri;
        switch (type) {
            case "image":
                contentUri = getImageContentUri();
                break;
            case "video":
                contentUri = getVideoContentUri();
                break;
            case "audio":
                contentUri = getAudioContentUri();
                break;
            default:
                contentUri = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL);
                break;
        }

        return getDataColumn(context, ContentUris.withAppendedId(contentUri, Long.parseLong(split[1])));
    }

    /**
     * "primary:Documents/a.pdf" maps to the external storage root plus "/Documents/a.pdf", and
     * "ABCD-1234:a.pdf" maps to "/storage/ABCD-1234/a.pdf".
     */
    private static String getExternalPath(String documentId, String[] split) {
        String type = split[0];
        String path;
        if ("primary".equalsIgnoreCase(type)) {
            if (split.length > 1) {
                path = Environment.getExternalStorageDirectory() + "/" + split[1];
            } else {
                path = Environment.getExternalStorageDirectory() + "/";
            }
        } else {
            /*Non-primary volume, such as an external card*/
            path = "/storage/" + documentId.replace(":", "/");
        }
        return path;
    }

    /**
     * Unknown authorities return null, so getFile falls back to copying.
     */
    private static String getDocumentPath(Context context, Uri uri) {
        final String documentId = DocumentsContract.getDocumentId(uri);
        final String[] split = documentId.split(":");
        if (isExternalStorageDocument(uri)) {
            return getExternalPath(documentId, split);
        } else if (isDownloadsDocument(uri)) {
            return getDownloadsPath(context, uri, documentId);
        } else if (isMediaDocument(uri)) {
            return getMediaPath(context, split);
        }
        return null;
    }

    private static Uri getVideoContentUri() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
        } else {
            return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }
    }

    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    private static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    private FileChooser(Activity activity) {
        this.activity = activity;
    }

    public void open() {
        open("*/*");
    }

    /**
     * The result arrives in onActivityResult with request code 9972.
     */
    public void open(String mimeType) {
        startPicker(mimeType, 9972);
    }

    private FileChooser(Fragment fragment) {
        this.fragment = fragment;
    }

    public void startPicker(String mimeTypes, int requestCode) {
        /*可以使用空格来分割的多个选择文件*/
        /*Multiple MIME types can be separated using spaces*/
        String[] types = mimeTypes.split(" ");

        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);

        intent.setType(types[0]);
        /*可以选择多种类型的文件*/
        /*Support selecting multiple types of files*/
        intent.putExtra(Intent.EXTRA_MIME_TYPES, types);

        /*Only offer files available locally*/
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);

        /*Only a single file can be selected*/
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);

        /*给用户一个可以选择的应用程序列表*/
        /*Give the user a list of applications to choose from*/
        Intent chooserIntent;
        chooserIntent = Intent.createChooser(intent, ResUtil.getString(R.string.file_select));

        // Each constructor sets only one of activity and fragment, so exactly one launch happens.
        if (activity != null) {
            activity.startActivityForResult(chooserIntent, requestCode);
        }

        if (fragment != null) {
            fragment.startActivityForResult(chooserIntent, requestCode);
        }
    }
}
