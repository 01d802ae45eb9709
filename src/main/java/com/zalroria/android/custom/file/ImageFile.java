package com.zalroria.android.custom.file;

import android.net.Uri;

import com.zalroria.android.App;
import com.zalroria.android.utils.FileUtil;

import java.io.File;

/**
 * Singleton holding the target file of the latest image capture.
 */
public class ImageFile {

    private File file;

    public static ImageFile getInstance() {
        return Loader.instance;
    }

    private static class Loader {
        static volatile ImageFile instance = new ImageFile();
    }

    /**
     * Replaces the previously held file; call this before any getter.
     */
    public ImageFile createNewFile() {
        String fileName = FileUtil.buildFileName("IMG", "yyyyMMdd_HHmmss", "jpg");
        file = FileUtil.getCacheFile(fileName);
        FileUtil.prepareFile(file);
        return this;
    }

    public boolean exists() {
        // False before createNewFile or when the file has since been deleted.
        return getFile() != null && getFile().exists();
    }

    public File getFile() {
        return file;
    }

    public Uri getContentUri() {
        return FileUtil.getFileUri(App.getInstance(), getFile());
    }

    /**
     * Uri.fromFile throws on null, so createNewFile must have run first.
     */
    public Uri getFileUri() {
        return Uri.fromFile(getFile());
    }
}
