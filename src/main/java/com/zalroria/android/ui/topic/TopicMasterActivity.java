/*
 * Lets the user review and add to the list of topic moderators. start sends the current list under
 * the master extra with request code 1001. setupList parses that list back into the adapter and,
 * when it is empty, opens the contact picker at once. People picked there are converted to
 * TopicMaster and appended. Pressing back returns RESULT_OK with the adapter's result intent, so
 * leaving by back always hands a list to the caller.
 */
package com.zalroria.android.ui.topic;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.contact.ContactMode;
import com.zalroria.android.ui.contact.ContactProxyActivity;
import com.zalroria.android.ui.contact.model.ContactPerson;
import com.zalroria.android.ui.topic.adapter.TopicMasterAdapter;
import com.zalroria.android.ui.topic.model.TopicMaster;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.util.List;

public class TopicMasterActivity extends BaseActivity {
    @BindView(R.id.add)
    FloatingActionButton mAdd;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private TopicMasterAdapter adapter;

    /**
     * Each picked contact is converted and appended through the adapter, then a single
     * notifyDataSetChanged refreshes the whole list.
     */
    private void addContacts(Intent data) {
        final List contacts = ContactPerson.parseList(data.getStringExtra("people"));
        for (Object item: contacts) {
            this.adapter.addMaster(TopicMaster.fromContactPerson((ContactPerson) item));
        }

        this.adapter.notifyDataSetChanged();
    }

    private String getMasterJson() {return getIntent().getStringExtra("master");}

    /**
     * The list is sent as Gson JSON; the result is read back through TopicMaster.parseList.
     */
    public static void start(Activity activity, List masters) {
        final Intent intent = new Intent(activity, TopicMasterActivity.class);
        intent.putExtra("master", new Gson().toJson(masters));
        activity.startActivityForResult(intent, 1001);
    }

    private void setupList() {
        this.adapter = new TopicMasterAdapter();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(this.adapter);

        this.adapter.setMasters(TopicMaster.parseList(getMasterJson()));

        // 沒有資料直接進行新增行為
        if (this.adapter.getItemCount() == 0) {
            // performClick runs onAdd through the bound listener, the same as a user tap.
            mAdd.performClick();
        }
    }

    // ===============================================================================================
    // Override
    // ===============================================================================================
    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_fab;
    }

    @Override
    protected void initData() {
        setupList();
        this.mAdd.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker adds nobody to the list.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        addContacts(data);
    }

    @OnClick(R.id.add)
    public void onAdd() {
        ContactProxyActivity.start(this, ContactMode.EXTRA_INVITE_MODE, true);
    }

    /**
     * Always sets RESULT_OK with the adapter's intent before finishing, so the caller replaces its
     * moderator list even when nothing changed.
     */
    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_OK, adapter.buildResultIntent());
        super.onBackPressed();
    }
}
