/*
 * Lets the user build a list of calendar invitees and hands that list back to the calling screen
 * as JSON. The caller passes the existing invites as a JSON string extra, which is parsed into the
 * adapter. If that leaves the list empty, the add button is clicked at once so the contact picker
 * opens immediately. Contacts returned by the picker become invites and are appended, skipping any
 * the adapter already holds. Going back always returns RESULT_OK with the current list, serialized
 * by Gson under "result".
 */
package com.zalroria.android.ui.calendar;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.calendar.adapter.CalendarInviteAdapter;
import com.zalroria.android.ui.calendar.model.CalendarInvite;
import com.zalroria.android.ui.contact.ContactMode;
import com.zalroria.android.ui.contact.ContactProxyActivity;
import com.zalroria.android.ui.contact.model.ContactPerson;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.util.List;

public class CalendarInviteActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(androidx.appcompat.R.id.add)
    FloatingActionButton mAdd;

    /**
     * Created in setupRecyclerView; every helper that reads it must run after that.
     */
    private CalendarInviteAdapter adapter;

    /**
     * JSON of the caller's invites, or null when the screen is started without the extra; the
     * value goes unchanged to CalendarInvite.parseList.
     */
    private String getInviteExtra() {
        return getIntent().getStringExtra("invite");
    }

    private boolean isAdapterEmpty() {
        return adapter.getItemCount() == 0;
    }

    /**
     * Starts this screen for a result with request code 1002; the caller reads the edited list
     * back from the "result" extra set in onBackPressed.
     */
    public static void start(Activity activity, String invite) {
        Intent intent = new Intent(activity, CalendarInviteActivity.class);
        intent.putExtra("invite", invite);

        activity.startActivityForResult(intent,1002);
    }

    /**
     * Fills the adapter from the intent. On an empty list it simulates a tap on the add button, so
     * onAdd opens the contact picker without user input.
     */
    private void loadInvites() {
        adapter.addInvites(CalendarInvite.parseList(getInviteExtra()));
        adapter.notifyDataSetChanged();

        if (isAdapterEmpty()) {
            mAdd.performClick();
        }
    }

    private void setupRecyclerView() {
        adapter = new CalendarInviteAdapter();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Each picked person becomes an invite, and containsInvite keeps an already listed invitee
     * from being added a second time.
     */
    private void addContacts(String json) {
        List<ContactPerson> people = ContactPerson.parseList(json);
        for (ContactPerson person : people) {
            CalendarInvite invite = CalendarInvite.fromContact(person);
            if (!adapter.containsInvite(invite)) {
                adapter.addInvite(invite);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_fab;
    }

    /**
     * Order matters: the adapter must exist before loadInvites fills it, and loadInvites may
     * already have fired the add button's click.
     */
    @Override
    protected void initViews() {
        setupRecyclerView();
        loadInvites();
        mAdd.show();
    }

    /**
     * Any OK result is read as a picker reply carrying a "people" JSON extra. A cancelled pick
     * while the list is still empty closes the screen through onBackPressed, so the caller still
     * receives a result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            addContacts(data.getStringExtra("people"));
        }
        else if (isAdapterEmpty()) {
            onBackPressed();
        }
    }

    /**
     * Tied to the add button by the view binding; opens the contact picker in invite mode, and its
     * reply arrives in onActivityResult.
     */
    @OnClick(androidx.appcompat.R.id.add)
    public void onAdd() {
        ContactProxyActivity.start(this, ContactMode.EXTRA_INVITE_MODE);
    }

    /**
     * The result is set before super.onBackPressed finishes the activity, so the caller gets
     * RESULT_OK even when the list is empty.
     */
    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putExtra("result", new Gson().toJson(adapter.getInvites()));
        setResult(RESULT_OK, data);
        super.onBackPressed();
    }
}
