/*
 * Hosts a tabbed picker for mail recipients and returns the chosen addresses to its caller. Tab 0
 * shows the current To, Cc and Bcc lists, seeded from intent extras. The other tabs list contacts,
 * and picking one calls addContactRecipient, which edits tab 0's adapter. The starting tab depends
 * on the "edit" extra, and switching to tab 2 asks for contact access. Confirm sends the three
 * joined lists back as extras, while cancel leaves without a result.
 */
package com.zalroria.android.ui.mail;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import androidx.fragment.app.Fragment;

import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.zalroria.android.Product;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.ui.OnPageChangeListener;
import com.zalroria.android.ui.base.BaseTabActivity;
import com.zalroria.android.ui.contact.ContactMode;
import com.zalroria.android.ui.contact.fragment.ContactFragment;
import com.zalroria.android.ui.contact.model.ContactPerson;
import com.zalroria.android.ui.mail.adapter.MailToAdapter;
import com.zalroria.android.ui.mail.fragment.MailContactFragment;
import com.zalroria.android.ui.mail.fragment.MailToFragment;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.ResUtil;

public class MailToActivity extends BaseTabActivity {

    /**
     * Stores true only when the positive button was pressed. The dialog is not cancelable, so
     * pressing a button is the only way to close it.
     */
    private static void saveContactPermissionChoice(final MaterialDialog dialog, final DialogAction action) {
        Prefers.put(Manifest.permission.READ_CONTACTS, action == DialogAction.POSITIVE);
    }

    private MailToAdapter getMailToAdapter() {
        // Casts the fragment for position 0, which createFragment builds as a MailToFragment;
        // every recipient change and the confirm result go through its adapter.
        return ((MailToFragment) findFragmentByPosition(0)).getAdapter();
    }

    private String getBccFromIntent() {
        return getIntent().getStringExtra("bcc");
    }

    private String getCcFromIntent() {
        return getIntent().getStringExtra("cc");
    }

    private String getEditFromIntent() {
        return getIntent().getStringExtra("edit");
    }

    private String getTargetFromIntent() {
        return getIntent().getStringExtra("target");
    }

    private String getToFromIntent() {
        return getIntent().getStringExtra("to");
    }

    /**
     * Only tab 2 needs contact access. Below Android 6.0, where permissions are granted at
     * install, the app asks with its own dialog unless a stored grant exists. From 6.0 on it uses
     * the runtime request, whose result callbacks do nothing here.
     */
    private void requestContactPermission(final int position) {
        if (position != 2) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !Prefers.isPermissionGranted(Manifest.permission.READ_CONTACTS)) {
            new MaterialDialog.Builder(this)
                .content(ResUtil.getString(R.string.ask_permission_contact, Product.getAppName()))
                .positiveText(R.string.dialog_allow)
                .negativeText(R.string.dialog_deny)
                .cancelable(false)
                .onAny(MailToActivity::saveContactPermissionChoice)
                .show();
        } else {
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(
                this,
                new String[]{Manifest.permission.READ_CONTACTS},
                new PermissionsResultAction() {
                    @Override
                    public void onDenied(String permission) {
                    }

                    @Override
                    public void onGranted() {
                    }
                }
            );
        }
    }

    @Override
    protected Fragment createFragment(int position) {
        switch (position) {
            case 0 :
                return MailToFragment.newInstance(getToFromIntent(), getCcFromIntent(), getBccFromIntent());
            case 1 :
                return ContactFragment.newInstance(ContactMode.MAIL_MODE);
        }
        // Any position other than 0 and 1 falls through to MailContactFragment.
        return MailContactFragment.newInstance();
    }

    @Override
    protected CharSequence[] getTabTitles() {
        return ResUtil.getTextArray(R.array.tab_mail_to);
    }

    /**
     * Picks which list a selected contact joins. The "edit" extra decides, unless it is "contact",
     * in which case the "target" extra decides; null or empty means "to". For example, edit
     * "contact" with target "cc" adds to Cc, and edit "bcc" adds to Bcc. Any unrecognised type
     * also lands in To. Deselecting removes the person whatever the type.
     */
    public void addContactRecipient(ContactPerson person, boolean isSelected) {
        String type = getEditFromIntent();
        if ("contact".equals(type)) {
            type = getTargetFromIntent();
        }
        if (type == null || type.length() == 0) {
            type = "to";
        }
        if (isSelected) {
            if ("cc".equals(type)) {
                getMailToAdapter().addCcContact(person);
            } else if ("bcc".equals(type)) {
                getMailToAdapter().addBccContact(person);
            } else {
                getMailToAdapter().addToContact(person);
            }
        } else {
            getMailToAdapter().removeContact(person);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mail_to;
    }

    @Override
    protected void initListeners() {
        // Registered before the initial jump below, so a page change from that jump also updates
        // the title and runs the permission check.
        mViewPager.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                setTitle(getTabTitles()[position]);
                requestContactPermission(position);
            }
        });

        // The starting tab is 2 when device contacts are the product default and 1 otherwise.
        // "contact" forces tab 1, and "to", "cc" or "bcc" forces tab 0, so edit "cc" opens on tab
        // 0 whatever the default.
        int target = Product.isDeviceContactsDefault() ? 2 : 1;
        if ("contact".equals(getEditFromIntent())) {
            target = 1;
        } else if ("to".equals(getEditFromIntent()) || "cc".equals(getEditFromIntent()) || "bcc".equals(getEditFromIntent())) {
            target = 0;
        }

        // Passing false switches tabs without the scroll animation.
        mViewPager.setCurrentItem(target, false);
    }

    @OnClick(R.id.cancel)
    public void onCancel() {
        // Finishing without setResult gives the caller RESULT_CANCELED.
        finish();
    }

    @OnClick(R.id.confirm)
    public void onConfirm() {
        // Each extra holds the adapter's addresses of one type, selected by the To, Cc or Bcc
        // label resource, under the same names the incoming extras use.
        Intent data = new Intent();
        data.putExtra(
            "to",
            getMailToAdapter().joinAddressesByType(R.string.edit_mail_to)
        );
        data.putExtra(
            "cc",
            getMailToAdapter().joinAddressesByType(R.string.edit_mail_cc)
        );
        data.putExtra(
            "bcc",
            getMailToAdapter().joinAddressesByType(R.string.edit_mail_bcc)
        );
        setResult(Activity.RESULT_OK, data);
        finish();
    }

}
