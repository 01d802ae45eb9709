/*
 * Hosts the contact list fragment in default mode and hands the people gathered in the shared
 * InviteView back to the caller as a JSON result. The selection is emptied when the activity is
 * destroyed.
 */
package com.zalroria.android.ui.contact;

import android.content.Intent;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.contact.custom.InviteView;
import com.zalroria.android.ui.contact.fragment.ContactFragment;
import com.google.gson.Gson;

import java.util.List;

public class ContactActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    protected void initViews() {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(org.altbeacon.beacon.R.id.container, ContactFragment.newInstance(ContactMode.DEFAULT_MODE))
                .commitAllowingStateLoss();
    }

    /**
     * Serializes the list with Gson into the "people" extra, sets RESULT_OK and closes, so the
     * caller reads it in its activity-result handler.
     */
    private void returnPeople(List people) {
        Intent data = new Intent();
        data.putExtra("people", new Gson().toJson(people));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onMenuItemSelected(int menuId) {
        returnPeople(InviteView.getInstance().getPeople());
    }

    @Override
    protected void onDestroy() {
        InviteView.getInstance().clear();
        super.onDestroy();
    }
}
