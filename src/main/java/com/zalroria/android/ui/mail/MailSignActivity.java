/*
 * Lists the user's mail signatures from the server and lets the user add, edit, delete or choose
 * the default one. initData shows the loading state, builds the recycler and requests the list.
 * The load callback hands the parsed signs to MailSignAdapter, which reports taps back through
 * OnItemClickListener. Editing opens a dialog filled from the sign; confirming copies the fields
 * back into that same MailSign and posts it, and the reply triggers a full reload of the list.
 */
package com.zalroria.android.ui.mail;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.mail.adapter.MailSignAdapter;
import com.zalroria.android.ui.mail.model.MailSign;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class MailSignActivity extends BaseActivity implements MailSignAdapter.OnItemClickListener {

    /**
     * Created in initRecycler.
     */
    private MailSignAdapter adapter;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    @BindView(androidx.appcompat.R.id.add)
    FloatingActionButton mAdd;

    /**
     * On success the adapter is refilled and showResult receives the new item count. On error a
     * toast shows the response text and the layout shows its error state.
     */
    private AsyncTaskRunnerCallback createLoadCallback() {
        return new AsyncTaskRunnerCallback(this) {

            @Override
            public void onError(final String responseText) {
                Utils.showToast(responseText);
                MailSignActivity.this.mProgressLayout.showError();
            }

            @Override
            public void onSuccess(final String responseText) {
                MailSignActivity.this.adapter.setSigns(MailSign.parseList(responseText));
                MailSignActivity.this.mProgressLayout.showResult(MailSignActivity.this.adapter.getItemCount());
            }
        };
    }

    /**
     * Sends no parameters; the reply carries the whole list.
     */
    private void loadSigns() {
        final CloudInstruction instruction = new CloudInstruction();
        instruction.setCallback(createLoadCallback());
        Cloud.getInstance().request(MailContract.setupSignUrl, instruction);
    }

    private void onDialogPositive(final MailSign mailSign, final MaterialDialog materialDialog, final DialogAction dialogAction) {
        this.readDialogInput(materialDialog, mailSign);
    }

    public static void start(final Activity activity) {
        final Intent intent = new Intent(activity, MailSignActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Writes the inputs into the given MailSign itself, so a sign opened from the list is changed
     * before the server replies.
     */
    private void readDialogInput(final MaterialDialog materialDialog, final MailSign mailSign) {
        final EditText nameEdit = (EditText) materialDialog.getCustomView().findViewById(R.id.name);
        final EditText plainEdit = (EditText) materialDialog.getCustomView().findViewById(R.id.plain);
        mailSign.setName( nameEdit.getText().toString());
        mailSign.setPlain( plainEdit.getText().toString());
        saveSign(mailSign);
    }

    /**
     * The builder shows the dialog immediately; fillDialog runs afterwards on the shown dialog's
     * custom view.
     */
    private MaterialDialog createEditDialog(final MailSign sign) {
        return new MaterialDialog.Builder(this).customView(R.layout.dialog_mail_sign_edit, true).title(R.string.edit_mail_sign)
                .positiveText(R.string.dialog_positive)
                .negativeText( R.string.dialog_negative)
                .onPositive((materialDialog, dialogAction) -> onDialogPositive(sign, materialDialog, dialogAction)).show();
    }

    /**
     * onResponse reloads the list from the server. onFailureResponse shows the server's error
     * message.
     */
    private AsyncTaskRunnerCallback createSaveCallback() {
        return new AsyncTaskRunnerCallback(this) {

            @Override
            public void onFailureResponse(final Response response) {
                Utils.showDialog(response.getErrorMessage());
            }

            @Override
            public void onResponse(final Response response) {
                MailSignActivity.this.loadSigns();
            }
        };
    }

    /**
     * The plain text is converted to HTML before sending. setDefault is sent as "on" or "off"
     * according to the sign's default flag.
     */
    private void saveSign(final MailSign mailSign) {
        final CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("id", mailSign.getId());
        instruction.addParam("name", mailSign.getName());
        instruction.addParam("content", Utils.toHtml(mailSign.getPlain()));
        instruction.addParam("setDefault", mailSign.isDefault() ? "on" : "off");
        instruction.setCallback(createSaveCallback());
        Cloud.getInstance().request(MailContract.setupSignSaveUrl, instruction);
    }

    /**
     * Sets the name and plain text, then focuses the name field and shows the keyboard.
     */
    private void fillDialog(final MaterialDialog materialDialog, final MailSign mailSign) {
        final EditText nameEdit = (EditText) materialDialog.getCustomView().findViewById(R.id.name);
        final TextView plainEdit = (EditText) materialDialog.getCustomView().findViewById(R.id.plain);
        nameEdit.setText(mailSign.getName());
        plainEdit.setText(mailSign.getPlain());
        Utils.focusAndShowKeyboard(nameEdit);
    }

    /**
     * Adds 6 dp of padding on every side, with clipping off so items scroll beneath the padding. A
     * change duration of 0 removes the change animation when the list refreshes.
     */
    private void initRecycler() {
        this.adapter = new MailSignAdapter();
        this.mRecyclerView.setHasFixedSize(true);
        this.mRecyclerView.setClipToPadding(false);
        this.mRecyclerView.setPadding(ResUtil.dpToPx(6), ResUtil.dpToPx(6), ResUtil.dpToPx(6), ResUtil.dpToPx(6));
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.mRecyclerView.getItemAnimator().setChangeDuration(0L);
        this.mRecyclerView.setAdapter(this.adapter);
    }

    private void openEditDialog(final MailSign mailSign) {
        this.fillDialog(this.createEditDialog(mailSign), mailSign);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_fab;
    }

    @Override
    protected void initListeners() {
        this.adapter.setListener(this);
    }

    @Override
    protected void initData() {
        this.mProgressLayout.showLoading();
        this.initRecycler();
        this.mAdd.show();
        this.loadSigns();
    }

    @Override
    public void onSignClick(final MailSign mailSign) {
        this.openEditDialog(mailSign);
    }

    /**
     * Sends the sign's id when isDefault is true and "-1" otherwise. No callback is set, so the
     * reply is not handled here.
     */
    @Override
    public void onSignLock(final MailSign mailSign) {
        final CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("id", mailSign.isDefault() ? mailSign.getId() : "-1");
        Cloud.getInstance().request(MailContract.setupSignSetDefaultUrl, instruction);
    }

    /**
     * Posts the id to the delete endpoint. No callback is set.
     */
    @Override
    public void onSignRemove(final MailSign mailSign) {
        final CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("id", mailSign.getId());
        Cloud.getInstance().request(MailContract.setupSignDeleteUrl, instruction);
    }

    /**
     * Opens the editor on a new sign from MailSign.create().
     */
    @OnClick(androidx.appcompat.R.id.add)
    public void onAdd() {
        this.openEditDialog(MailSign.create());
    }
}
