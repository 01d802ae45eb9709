package com.zalroria.android.ui.mail.helper;

import android.Manifest;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.Contacts;

import com.anthonycr.grant.PermissionsManager;
import com.zalroria.android.ui.contact.model.ContactPerson;
import com.zalroria.android.ui.mail.adapter.MailContactAdapter;
import com.zalroria.android.ui.mail.impl.MailContactCallback;
import com.zalroria.android.utils.Prefers;

import android.util.Pair;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 讀取聯絡人 以便傳送郵件
 */
public class GetContact extends AsyncTask<Long, Void, Boolean> {

    /**
     * Held weakly so that a task still running after the screen is gone does not keep the context
     * alive. Every use reads it again.
     */
    private final WeakReference contextRef;
    private final MailContactCallback callback;
    private final MailContactAdapter adapter;
    private final List<Pair<String, ContactPerson>> loaded = new ArrayList<Pair<String, ContactPerson>>();
    private Cursor cursor;

    /**
     * Below API 23 the grant is read from the stored preference. From 23 on, the runtime
     * permission manager is asked. Both branches check READ_CONTACTS only.
     */
    private boolean checkPermission(){
        // runtime permissions only exist from API 23 on
        return
                Build.VERSION.SDK_INT < Build.VERSION_CODES.M && Prefers.isPermissionGranted(Manifest.permission.READ_CONTACTS)
                ||
                Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && PermissionsManager.getInstance().hasPermission((Context) contextRef.get(),
                Manifest.permission.READ_CONTACTS);
    }

    private Cursor queryContacts() {
        return ((Context) contextRef.get()).getContentResolver().query(
            Contacts.CONTENT_URI, null, null, null, null);
    }

    /**
     * Reads the current row of an email cursor queried with all columns, so these column names
     * must exist there. The row is kept as a "person" node with its account type, and is added
     * to the adapter on the main thread.
     */
    private void addContact(Cursor cursor) {
        String accountType = cursor.getString(cursor.getColumnIndex("account_type"));
        String name = cursor.getString(cursor.getColumnIndex("display_name"));
        String mail = cursor.getString(cursor.getColumnIndex(Email.DATA1));
        ContactPerson item = new ContactPerson();
        item.setNodeType("person");
        item.setDisplayName(name);
        item.setMail(mail);
        loaded.add(new Pair<String, ContactPerson>(accountType, item));
    }

    public static void startLoading(Context context, MailContactCallback callback, MailContactAdapter adapter) {
        // The shared thread pool is used, so the load never waits behind other serial
        // AsyncTasks. No parameters are passed, and doInBackground reads none.
        new GetContact(context, callback, adapter).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Long[0]);
    }

    private GetContact(Context context, MailContactCallback callback, MailContactAdapter adapter) {
        this.contextRef = new WeakReference(context);
        this.callback = callback;
        this.adapter = adapter;
    }

    @Override
    protected Boolean doInBackground(Long... params) {
        // Without permission nothing is queried, but onPostExecute still runs, so the callback
        // fires with the adapter unchanged.
        if (checkPermission()) {
            this.cursor = queryContacts();
            if (this.cursor != null) {
                while (this.cursor.moveToNext()) {
                    // get the unique ID of this contact
                    String contactId = cursor.getString(
                        cursor.getColumnIndex(Contacts._ID));

                    // get all email addresses associated with the current contact ID
                    String where = Email.CONTACT_ID + " = ?";
                    // One email query per contact, sorted by account_type, so rows of the same
                    // account reach the adapter together.
                    Cursor emails = ((Context) contextRef.get()).getContentResolver().query(
                        Email.CONTENT_URI,null, where, new String[] { contactId }, "account_type");
                    if (emails != null) {
                        while (emails.moveToNext()) {
                            addContact(emails);
                        }
                        // Each per-contact cursor is closed before the next contact is read.
                        emails.close();
                    }
                }
                this.cursor.close();
            }
        }
        return Boolean.valueOf(false);
    }

    @Override
    protected void onPostExecute(Boolean success) {
        // Runs on the main thread; every row read is added here, so the list refreshes once.
        for (Pair<String, ContactPerson> entry : this.loaded) {
            this.adapter.addPerson(entry.first, entry.second);
        }
        this.adapter.notifyDataSetChanged();
        this.callback.onContactsLoaded();
    }

}
