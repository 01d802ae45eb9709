/*
 * Opens the contact fragment for a caller-chosen mode and returns the people held by the shared
 * InviteView as JSON when a menu item is picked. Callers use the start overloads, which fill in
 * defaults and launch for a result. The mode and self values travel as intent extras that
 * initViews reads back.
 */
package com.zalroria.android.ui.contact;

import android.app.Activity;
import android.content.Intent;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.contact.custom.InviteView;
import com.zalroria.android.ui.contact.fragment.ContactFragment;
import com.google.gson.Gson;

public class ContactProxyActivity extends BaseActivity {
    private int getMode() {
        return getIntent().getIntExtra("mode", ContactMode.DEFAULT_MODE);
    }

    private boolean isSelf() {
        return getIntent().getBooleanExtra("self", false);
    }

    /**
     * Chains defaults of self false and request code 7000, so a caller using the short form must
     * match 7000 in its result handler.
     */
    public static void start(Activity activity, int mode) {
        start(activity, mode, false);
    }

    public static void start(Activity activity, int mode, boolean self) {
        start(activity, mode, self, 7000);
    }

    public static void start(Activity activity, int mode, boolean self, int requestCode) {
        Intent intent = new Intent(activity, ContactProxyActivity.class);
        intent.putExtra("mode", mode);
        intent.putExtra("self", self);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    protected void initViews() {
        // Passes true as the fragment's second flag in every case, plus the self extra, which
        // defaults to false when absent.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(org.altbeacon.beacon.R.id.container, ContactFragment.newInstanceWithSelf(getMode(), true, isSelf()))
                .commitAllowingStateLoss();
    }

    @Override
    protected void onMenuItemSelected(int menuId) {
        Intent data = new Intent();
        data.putExtra("people", new Gson().toJson(InviteView.getInstance().getPeople()));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        InviteView.getInstance().clear();
        super.onDestroy();
    }
}
