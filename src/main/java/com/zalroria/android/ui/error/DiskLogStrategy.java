/*
 * Moves log writes off the caller's thread. log posts each entry as a Message whose what is the
 * level and whose obj is the text, and WriteHandler appends it on its looper's thread. Each record
 * is "@" followed by the Crypto.encrypt output for the text.
 */
package com.zalroria.android.ui.error;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zalroria.android.utils.FileUtil;
import com.orhanobut.logger.LogStrategy;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;

class DiskLogStrategy implements LogStrategy {

    private final Handler handler;

    @Override
    public void log(int level, String tag, String message) {
        // The tag is dropped here; only the level and the message travel to the handler.
        handler.sendMessage(handler.obtainMessage(level, message));
    }

    DiskLogStrategy(Handler handler) {
        this.handler = handler;
    }

    static class WriteHandler extends Handler {

        private final int maxSize;

        // Drops the log file once it has reached the size limit
        private File getLogFile() {
            File file = FileUtil.getLogFile();
            if (file.exists()) {
                // The size is checked before each write, so the file can pass maxSize by one
                // record. Once it does, the whole file is deleted rather than trimmed.
                if (file.length() >= maxSize) {
                    FileUtil.deleteRecursively(file);
                }
            }
            return file;
        }

        WriteHandler(Looper looper, int maxSize) {
            super(looper);
            this.maxSize = maxSize;
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                File file = getLogFile();
                String content = (String) msg.obj;
                // The file is opened in append mode for each message, and the finally block closes
                // it even when the append throws.
                Writer fileWriter = new FileWriter(file, true);
                try {
                    // Base64.DEFAULT output breaks into lines and ends with a newline. "@" is
                    // outside the Base64 alphabet, so it marks where each record begins.
                    fileWriter.append("@")
                            .append(Crypto.encrypt(content));
                    fileWriter.flush();
                } finally {
                    fileWriter.close();
                }
            } catch (Throwable e) {
                // Errors are printed and swallowed, so one failed write does not escape
                // handleMessage on the writer thread.
                e.printStackTrace();
            }
        }
    }
}
