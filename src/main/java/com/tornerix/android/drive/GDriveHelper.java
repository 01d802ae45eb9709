/*
 * Wraps a Drive service client to list folder contents and download files, running each network
 * call as a Play services Task on a single-thread executor. Listing asks for a folder's children
 * that are not in the trash, with folders first and then by name. Downloading first reads the
 * file's metadata for its name, then streams the content into the public Downloads directory.
 * Static helpers map a MIME type to an icon resource and a file id to a preview URL.
 */
package com.tornerix.android.drive;

import android.os.Environment;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.FileList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class GDriveHelper {

    private Drive drive;
    private Executor executor;

    public static int iconForMimeType(String mimeType) {
        // Checks run in order and the first substring match wins; for example
        // "application/vnd.google-apps.spreadsheet" contains "sheet" and is caught before the
        // "document" check, and a type that matches nothing gets the last resource.
        if (mimeType.contains("folder")) return R.drawable.c;
        else if (mimeType.contains("audio")) return R.drawable.e;
        else if (mimeType.contains("sheet")) return R.drawable.b;
        else if (mimeType.contains("presentation")) return R.drawable.h;
        else if (mimeType.contains("document")) return R.drawable.i;
        else if (mimeType.contains("image")) return R.drawable.g;
        else if (mimeType.contains("video")) return R.drawable.d;
        else if (mimeType.contains("pdf")) return R.drawable.f;
        else if (mimeType.contains("rar") || mimeType.contains("zip")) return R.drawable.j;
        else return R.drawable.a;
    }

    public static String getPreviewUrl(String fileId) {
        return "https://drive.google.com/file/d/" + fileId + "/preview";
    }

    private File loadFile(String fileId) {
        return downloadFile(fileId);
    }

    // Saves the file into the public Downloads folder, returns null on any failure
    private File downloadFile(String fileId) {
        try {
            // This request reads only metadata, to get the file's name; the content comes from a
            // second request below.
            com.google.api.services.drive.model.File target = drive.files().get(fileId).execute();
            File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            File download = new File(folder, target.getName());
            // Returns null when the name's canonical path leaves the Downloads folder, for example
            // a name containing "../".
            if (!download.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) return null;
            try (FileOutputStream outputStream = new FileOutputStream(download)) {
                drive.files().get(fileId).executeMediaAndDownloadTo(outputStream);
            }
            return download;
        } catch (Exception e) {
            return null;
        }
    }

    private FileList listFiles(String folderId) throws IOException {
        String query = "'" + folderId + "' in parents and trashed=false";
        // The order "folder,name" puts folders before files, and each group is sorted by name.
        return drive.files().list().setQ(query).setOrderBy("folder,name").execute();
    }

    public Task downloadFileAsync(String fileId) {
        // The Task's result is the downloaded java.io.File, or null when downloadFile failed, so
        // listeners check for null rather than for task failure.
        return Tasks.call(executor, () -> loadFile(fileId));
    }

    public Task listFilesAsync(String folderId) {
        return Tasks.call(executor, () -> listFiles(folderId));
    }

    public GDriveHelper(Drive drive) {
        this.drive = drive;
        // One core thread, one maximum thread and an unbounded queue make tasks run one at a time
        // in submission order; because core timeout is allowed, the idle thread exits after 30
        // seconds.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        pool.allowCoreThreadTimeOut(true);
        this.executor = pool;
    }
}
