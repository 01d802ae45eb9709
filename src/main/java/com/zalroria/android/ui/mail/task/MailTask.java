/*
 * Parses a raw mail response string off the main thread and hands the result to a mail adapter on
 * the main thread. The static start method is the only way to create and run the task because the
 * constructor is private. doInBackground stores its result in parsedList, and onPostExecute then
 * reads it to show any filter message, fill the adapter and signal the callback.
 */
package com.zalroria.android.ui.mail.task;

import android.os.AsyncTask;

import com.zalroria.android.ui.mail.adapter.MailAdapter;
import com.zalroria.android.ui.mail.impl.MailActionCallback;
import com.zalroria.android.ui.mail.model.MailList;
import com.zalroria.android.utils.Utils;

public class MailTask extends AsyncTask<String, Void, Void> {

    private MailActionCallback callback;
    private MailAdapter adapter;
    private boolean firstPage;
    private MailList parsedList;

    public static void start(MailActionCallback callback, MailAdapter adapter, String data, boolean firstPage) {
        MailTask task = new MailTask(callback, adapter, firstPage);
        task.execute(data);
    }

    @Override
    protected Void doInBackground(String... param) {
        MailList list = MailList.parse(param[0]);
        // When firstPage is true, the list is saved under the adapter's folder before the adapter
        // receives it.
        if (firstPage)
            list.saveToFolder(adapter.getFolderName());

        // The result is kept in a field rather than returned; AsyncTask makes it visible to
        // onPostExecute.
        parsedList = list;

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        if (parsedList.hasFilter()) {
            Utils.showDialog(parsedList.getFilterMessage());
        }
        // The adapter is filled before the callback fires, so the callback sees the new data.
        adapter.setData(parsedList);
        callback.onActionDone();
    }

    private MailTask(MailActionCallback callback, MailAdapter adapter, boolean firstPage) {
        this.callback = callback;
        this.adapter = adapter;
        this.firstPage = firstPage;
    }
}
