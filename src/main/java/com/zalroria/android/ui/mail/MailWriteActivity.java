/*
 * Composes and sends a mail: new mails, replies, forwards, drafts, mailto links and content shared
 * from other apps. The mail being edited lives in a static MailBean, set by the start methods or
 * by the incoming intent before the screen builds. initData fills the fields at once for a draft;
 * otherwise it first fetches the default signature and fills them when that request ends.
 * Recipients are edited in MailToActivity and attachments in AttachActivity, and both results are
 * merged back in onActivityResult. Sending gathers the fields, the bean's attachments and HTML
 * content into one multipart request; the content comes from the bean for a new mail and from the
 * WebView page otherwise.
 */
package com.zalroria.android.ui.mail;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ShareCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.anthonycr.grant.PermissionsManager;
import com.zalroria.android.App;
import com.zalroria.android.Product;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.callback.PermissionsAction;
import com.zalroria.android.custom.file.FileChooser;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.attach.AttachActivity;
import com.zalroria.android.ui.attach.model.AttachFile;
import com.zalroria.android.ui.attach.widget.AttachView;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.login.LoginUtil;
import com.zalroria.android.ui.mail.model.MailBean;
import com.zalroria.android.ui.mail.model.MailSign;
import com.zalroria.android.utils.DateTime;
import com.zalroria.android.utils.FileUtil;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class MailWriteActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shared between the static launchers and the activity instance, so it must be set before the
     * activity starts. initDraft, fillFields and sending dereference it without a null check.
     */
    private static MailBean mailBean;

    @BindView(R.id.plain) EditText mPlain;
    @BindView(R.id.subject) EditText mSubject;
    @BindView(R.id.attach) RecyclerView mAttach;
    @BindView(R.id.content) WebView mWebView;

    @BindView(R.id.to) EditText mTo;
    @BindView(R.id.text_to) TextView mTextTo;

    @BindView(R.id.cc) EditText mCc;
    @BindView(R.id.text_cc) TextView mTextCc;

    @BindView(R.id.bcc) EditText mBcc;
    @BindView(R.id.text_bcc) TextView mTextBcc;

    @BindView(R.id.layout_cc) RelativeLayout mLayoutCc;
    @BindView(R.id.layout_bcc) RelativeLayout mLayoutBcc;
    @BindView(R.id.divider_cc) View mDividerCc;
    @BindView(R.id.divider_bcc) View mDividerBcc;

    @BindView(R.id.add) ImageView mAdd;

    /**
     * Starts true to match the collapsed Cc/Bcc rows; onAdd flips it and derives every visibility
     * from it.
     */
    boolean ccBccHidden = true;

    static MailBean getCurrentBean() {
        return mailBean;
    }

    public static void setCurrentBean(MailBean bean) {
        mailBean = bean;
    }

    /**
     * loadIntentData runs here, after the title is set, so a mailto or share intent replaces the
     * static bean before initData reads it.
     */
    @Override
    protected void initTitle() {
        setTitle(R.string.app_mail_write);
        super.initTitle();
        loadIntentData();
    }

    /**
     * An ACTION_SEND intent gets a fresh bean and is filled later by handleSharedIntent. A mailto
     * URI (any data string containing "@") copies the subject and text extras into the fields at
     * once and the address into the bean. Any other intent keeps whatever bean a launcher set.
     */
    private void loadIntentData() {
        if (isSendAction()) {
            setCurrentBean(new MailBean());
        } else if (hasMailtoData()) {
            mSubject.setText(getIntent().getStringExtra(Intent.EXTRA_SUBJECT));
            mPlain.setText(getIntent().getStringExtra(Intent.EXTRA_TEXT));
            MailBean bean = new MailBean();
            // strip the "mailto:" scheme
            bean.setTo(getIntent().getDataString().substring(7));
            setCurrentBean(bean);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mail_write;
    }

    /**
     * With no bean there is no mail to send, so no menu is inflated; fillFields calls
     * invalidateOptionsMenu so this is asked again once the bean is in use.
     */
    @Override
    protected Integer getMenuId() {
        return mailBean == null ? null : R.menu.menu_send;
    }

    /**
     * The page script reaches WebViewInterface as "Android"; JavaScript must be on for the
     * getHtmlContent calls in onSend and onDiscardChoice to run.
     */
    @Override
    protected void initViews() {
        mWebView.addJavascriptInterface(new WebViewInterface(), "Android");
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
    }

    /**
     * Drafts skip the signature request and fill at once. Every other path fills the fields only
     * after the request finishes, and an error still fills them with an empty signature.
     */
    @Override
    protected void initData() {
        LoginUtil.redirectToLogin(this);
        if (isDraftIntent()) {
            initDraft();
        } else {
            fetchSign();
        }
    }

    @Override
    protected void onMenuItemSelected(int id) {
        switch (id) {
            case R.id.action_send:
                onSend();
                break;
            case R.id.action_attach:
                // Passes the current list with mode true; the chosen files come back under request
                // code 8000 in onActivityResult.
                AttachActivity.startWithMode(this, mailBean.getAttachList(), true);
                break;
        }
    }

    /**
     * Needs at least one recipient: the To field, or the bean's Cc or Bcc. A status-0 mail has no
     * page in the WebView, so its content comes from the bean. Other statuses must ask the page
     * for its edited HTML, which returns asynchronously through WebViewInterface.setHtml.
     */
    private void onSend() {
        if (TextUtils.isEmpty(mTo.getText())
                && mailBean.getCc().isEmpty()
                && mailBean.getBcc().isEmpty()) {

            Utils.showDialog(R.string.error_mail_to_write);
        } else if (mailBean.getStatus() == 0) {
            confirmLinkPassAndSend(false, mailBean.getContent());
        } else {
            // Passing false marks a real send. The discard dialog passes true, which reaches
            // sendMail as a draft.
            mWebView.evaluateJavascript("javascript:getHtmlContent(false);", null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and a missing bean are ignored, so data is non-null in the branches
        // below.
        if (resultCode != RESULT_OK || mailBean == null) {
            return;
        }
        switch (requestCode) {
            case 8000:
                // Replaces the whole list with the parsed "attach" extra and rebuilds the
                // attachment view, so removals made in AttachActivity also take effect.
                mailBean.setAttachList(AttachFile.parseList(data.getStringExtra("attach")));
                AttachView.create(this).setFiles(mailBean.getAttachList()).setRemovable(true).attachTo(mAttach);
                break;
            // Result of the onTextTo/onTextCc/onTextBcc editor. All three recipient lists come
            // back together, so they are written to the bean and fields as a set. Click handling
            // is then refreshed, because a field's tap behaviour depends on whether it is now
            // empty.
            case 1003:
                mailBean.setTo(data.getStringExtra("to"));
                mailBean.setCc(data.getStringExtra("cc"));
                mailBean.setBcc(data.getStringExtra("bcc"));
                mTo.setText(mailBean.getTo());
                mCc.setText(mailBean.getCc());
                mBcc.setText(mailBean.getBcc());
                updateToClick();
                updateCcClick();
                updateBccClick();
                break;
        }
    }

    /**
     * One flag drives the arrow icon and the four Cc/Bcc views, so they cannot get out of step.
     */
    @OnClick(R.id.add)
    public void onAdd(View v) {
        ccBccHidden = !ccBccHidden;
        mAdd.setImageResource(ccBccHidden ? R.drawable.ic_action_down_black : R.drawable.ic_action_up_black);
        mLayoutCc.setVisibility(ccBccHidden ? View.GONE : View.VISIBLE);
        mLayoutBcc.setVisibility(ccBccHidden ? View.GONE : View.VISIBLE);
        mDividerCc.setVisibility(ccBccHidden ? View.GONE : View.VISIBLE);
        mDividerBcc.setVisibility(ccBccHidden ? View.GONE : View.VISIBLE);
    }

    /**
     * Checks recipients, plain text and attachments. When any are present, the discard dialog
     * chooses between leaving and saving a draft.
     */
    @Override
    public void onBackPressed() {
        if (hasUnsavedContent()) {
            showDiscardDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Forwards any click delivered to this listener to the add button, which toggles the Cc/Bcc
     * rows.
     */
    @Override
    public void onClick(View v) {
        mAdd.performClick();
    }

    /**
     * Opens the recipient editor with all three lists; To comes from the field, Cc and Bcc from
     * the bean. An empty Bcc field opens contact picking aimed at "bcc"; otherwise the Bcc list
     * opens for editing. onTextCc and onTextTo do the same for their fields.
     */
    @OnClick(R.id.text_bcc)
    public void onTextBcc(View view) {
        if (mailBean == null) {
            return;
        }
        Intent i = new Intent(this, MailToActivity.class);
        i.putExtra("to", mTo.getText().toString().trim());
        i.putExtra("cc", mailBean.getCc());
        i.putExtra("bcc", mailBean.getBcc());
        if (TextUtils.isEmpty(mBcc.getText())) {
            i.putExtra("edit", "contact");
            i.putExtra("target", "bcc");
        } else {
            i.putExtra("edit", "bcc");
        }
        startActivityForResult(i, 1003);
    }

    @OnClick(R.id.text_cc)
    public void onTextCc(View view) {
        if (mailBean == null) {
            return;
        }
        Intent i = new Intent(this, MailToActivity.class);
        i.putExtra("to", mTo.getText().toString().trim());
        i.putExtra("cc", mailBean.getCc());
        i.putExtra("bcc", mailBean.getBcc());
        if (TextUtils.isEmpty(mCc.getText())) {
            i.putExtra("edit", "contact");
            i.putExtra("target", "cc");
        } else {
            i.putExtra("edit", "cc");
        }
        startActivityForResult(i, 1003);
    }

    @OnClick(R.id.text_to)
    public void onTextTo(View view) {
        if (mailBean == null) {
            return;
        }
        Intent i = new Intent(this, MailToActivity.class);
        i.putExtra("to", mTo.getText().toString().trim());
        i.putExtra("cc", mailBean.getCc());
        i.putExtra("bcc", mailBean.getBcc());
        if (TextUtils.isEmpty(mTo.getText())) {
            i.putExtra("edit", "contact");
            i.putExtra("target", "to");
        } else {
            i.putExtra("edit", "to");
        }
        startActivityForResult(i, 1003);
    }

    private boolean hasMailtoData() {
        return getIntent().getDataString() != null
                && getIntent().getDataString().contains("@");
    }

    /**
     * Subject and WebView content are not part of this check.
     */
    private boolean hasUnsavedContent() {
        return mTo.getText().length() > 0 ||
                mCc.getText().length() > 0 ||
                mBcc.getText().length() > 0 ||
                mPlain.getText().length() > 0 ||
                (mailBean != null && mailBean.getAttachList().size() > 0);
    }

    private boolean isDraftIntent() {
        return getIntent().getBooleanExtra("draft", false);
    }

    /**
     * Status 4 routes fillFields to the draft branch. The signature is empty because a draft
     * already holds its text.
     */
    private void initDraft() {
        mailBean.buildEditContent(false);
        mailBean.setStatus(4);
        fillFields("");
    }

    private void fetchSign() {
        CloudInstruction ins = new CloudInstruction();
        ins.configureWithCancel(this);
        ins.setCallback(createSignCallback());
        Cloud.getInstance().request(MailContract.setupSignUrl, ins);
    }

    /**
     * Both outcomes end in fillFields, so the form is never left unfilled by a failed signature
     * request.
     */
    private AsyncTaskRunnerCallback createSignCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String message) {
                fillFieldsFromSign(MailWriteActivity.this, "");
            }

            @Override
            public void onSuccess(String response) {
                fillFieldsFromSign(MailWriteActivity.this, MailSign.getDefaultSignature(response));
            }
        };
    }

    private static void fillFieldsFromSign(MailWriteActivity activity, String sign) {
        activity.fillFields(sign);
    }

    /**
     * Shared content is applied before the switch. For a new mail, text shared through ACTION_SEND
     * is therefore already in mPlain when the signature is appended. Status values other than 0,
     * 2, 3 and 4 fill no fields but still get focus and click updates.
     */
    private void fillFields(String sign) {
        if (isSendAction()) {
            handleSharedIntent();
        }
        switch (mailBean.getStatus()) {
            case 0: // new mail
                mTo.setText(mailBean.getTo());
                mCc.setText(mailBean.getCc());
                mBcc.setText(mailBean.getBcc());
                // Appends rather than replaces, so text from a mailto or share intent stays ahead
                // of the signature; e.g. "Hi" plus signature "\n--" gives "Hi\n--".
                mPlain.setText(mPlain.getText().toString().concat(sign));
                AttachView.create(this).setFiles(mailBean.getAttachList()).setRemovable(true).attachTo(mAttach);
                break;
            case 2: // reply
                mTo.setText(mailBean.getTo());
                mCc.setText(mailBean.getCc());
                mBcc.setText(mailBean.getBcc());
                mSubject.setText(ResUtil.getString(R.string.mail_write_re, mailBean.getSubject()));
                // A reply or forward starts its plain part with only the signature; the quoted
                // mail goes to the WebView below it.
                mPlain.setText(sign);
                // The webmail URL is the base, so relative links and images in the quoted mail
                // resolve against it.
                mWebView.loadDataWithBaseURL(Product.getWebmailUrl(), mailBean.getContent(), "text/html", "UTF-8", null);
                break;
            // Recipients are not copied for a forward, but the original attachments are.
            case 3: // forward
                mSubject.setText(ResUtil.getString(R.string.mail_write_fw, mailBean.getSubject()));
                mPlain.setText(sign);
                mWebView.loadDataWithBaseURL(Product.getWebmailUrl(), mailBean.getContent(), "text/html", "UTF-8", null);
                AttachView.create(this).setFiles(mailBean.getAttachList()).setRemovable(true).attachTo(mAttach);
                break;
            case 4: // draft
                mTo.setText(mailBean.getTo());
                mCc.setText(mailBean.getCc());
                mBcc.setText(mailBean.getBcc());
                mSubject.setText(mailBean.getSubject());
                // A draft's plain field is left as is; its stored content already holds the body.
                mWebView.loadDataWithBaseURL("", mailBean.getContent(), "text/html", "UTF-8", null);
                AttachView.create(this).setFiles(mailBean.getAttachList()).setRemovable(true).attachTo(mAttach);
                break;
        }
        focusFirstEmpty();
        updateToClick();
        updateCcClick();
        updateBccClick();
        // Refreshes the menu, since getMenuId depends on the bean being set.
        invalidateOptionsMenu();
    }

    /**
     * Focuses To if it is empty, else Subject if it is empty, else the plain body.
     */
    private void focusFirstEmpty() {
        Utils.focusAndShowKeyboard(TextUtils.isEmpty(mTo.getText()) ? mTo
                : TextUtils.isEmpty(mSubject.getText()) ? mSubject : mPlain);
    }

    /**
     * Request code 1001 lets the caller receive the uid set by the send callback.
     */
    public static void startNew(Activity activity) {
        setCurrentBean(new MailBean());
        activity.startActivityForResult(new Intent(activity, MailWriteActivity.class), 1001);
    }

    /**
     * Started without a result, so the send callback's result does not reach this caller.
     */
    public static void startWithTitle(Activity activity, MailBean mailBean, int title) {
        setCurrentBean(mailBean);
        Intent intent = new Intent(activity, MailWriteActivity.class);
        intent.putExtra("title", ResUtil.getString(title));
        activity.startActivity(intent);
    }

    /**
     * NEW_TASK lets this run from whatever activity startMailEditorFromApp finds in the
     * foreground.
     */
    public static void startMailEditor(Activity activity, MailBean mailBean, boolean draft) {
        setCurrentBean(mailBean);
        Intent intent = new Intent(activity, MailWriteActivity.class);
        intent.putExtra("draft", draft);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public static void startMailEditorFromApp(MailBean bean) {
        startMailEditor(App.getForegroundActivity(), bean, false);
    }

    private boolean isSendAction() {
        return getIntent().getAction() != null
                && getIntent().getAction().equals(Intent.ACTION_SEND);
    }

    /**
     * Plain text without a stream goes into the body. Anything else is treated as a file stream:
     * it is attached only after the permissions from Utils.getCameraPermissions are granted.
     */
    private void handleSharedIntent() {
        ShareCompat.IntentReader intentReader = ShareCompat.IntentReader.from(this);
        if (getIntent().getType().equals("text/plain") && intentReader.getStream() == null) {
            mPlain.setText(intentReader.getText());
        } else {
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this,
                    Utils.getCameraPermissions(),
                    PermissionsAction.create(() -> attachSharedStream(intentReader))
            );
        }
    }

    /**
     * A filled To field stops taking keyboard focus and opens the recipient editor on tap instead.
     * An empty one is typeable and has no click handler. updateCcClick and updateBccClick apply
     * the same rule.
     */
    private void updateToClick() {
        mTo.setOnClickListener(TextUtils.isEmpty(mTo.getText()) ? null : this::onTextTo);
        if (TextUtils.isEmpty(mTo.getText())) {
            mTo.setFocusable(true);
            mTo.setFocusableInTouchMode(true);
        } else {
            mTo.setFocusable(false);
        }
    }

    private void updateCcClick() {
        mCc.setOnClickListener(TextUtils.isEmpty(mCc.getText()) ? null : this::onTextCc);
        if (TextUtils.isEmpty(mCc.getText())) {
            mCc.setFocusable(true);
            mCc.setFocusableInTouchMode(true);
        } else {
            mCc.setFocusable(false);
        }
    }

    private void updateBccClick() {
        mBcc.setOnClickListener(TextUtils.isEmpty(mBcc.getText()) ? null : this::onTextBcc);
        if (TextUtils.isEmpty(mBcc.getText())) {
            mBcc.setFocusable(true);
            mBcc.setFocusableInTouchMode(true);
        } else {
            mBcc.setFocusable(false);
        }
    }

    private void showDiscardDialog() {
        new MaterialDialog.Builder(this)
                .items(R.array.select_mail_write)
                .itemsCallback((dialog, itemView, which, text) -> handleChoiceDialog(dialog, itemView, which, text))
                .show();
    }

    private void handleChoiceDialog(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        onDiscardChoice(which);
    }

    /**
     * Item 0 leaves without saving. Any other item asks the page for its HTML with the draft flag
     * set, so the save goes through the same bridge and sendMail path as a send.
     */
    private void onDiscardChoice(int which) {
        if (which == 0) {
            finish();
        } else {
            mWebView.evaluateJavascript("javascript:getHtmlContent(true);", null);
        }
    }

    /**
     * Without attachments the mail goes out with an empty link password. Otherwise a numeric input
     * dialog runs first, and its value becomes the linkPass parameter.
     */
    private void confirmLinkPassAndSend(boolean isDraft, String content) {
        if (!mailBean.hasAttachments()) {
            sendMail(isDraft, content, "");
            return;
        }
        new MaterialDialog.Builder(this)
                .title(R.string.mail_write_link_pass)
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input(R.string.mail_write_link_pass_hint, 0, (dialog, input) -> {
                    sendWithLinkPass(isDraft, content, dialog, input);
                })
                .show();
    }

    private void sendWithLinkPass(boolean isDraft, String content, MaterialDialog dialog, CharSequence input) {
        sendMail(isDraft, content, input.toString());
    }

    private void attachSharedStream(ShareCompat.IntentReader intentReader) {
        attachFile(FileChooser.getFile(getActivity(), intentReader.getStream()));
    }

    /**
     * Files rejected by FileUtil.isAcceptable under the sending size limit are dropped. An
     * accepted file replaces any existing attachments with a one-item list.
     */
    private void attachFile(File file) {
        if (FileUtil.isAcceptable(this, file, Prefers.getSendingSizeLimit())) {
            AttachFile attachFile = new AttachFile();
            attachFile.setFileName(file.getName());
            attachFile.setLocalPath(file.getPath());
            attachFile.setFileSize(FileUtils.sizeOf(file));
            List<AttachFile> list = new ArrayList<>();
            list.add(attachFile);
            mailBean.setAttachList(list);
            AttachView.create(this).setFiles(mailBean.getAttachList()).setRemovable(true).attachTo(mAttach);
        }
    }

    // JavaScript bridges

    public class WebViewInterface {

        /**
         * Called from page script with the edited HTML. It runs on the WebView's thread, which is
         * why it only forwards to handleHtmlFromWeb.
         */
        @JavascriptInterface
        public void setHtml(boolean isDraft, String content) {
            handleHtmlFromWeb(MailWriteActivity.this, isDraft, content);
        }
    }

    // The bridge is called on the WebView's own thread; the dialog and the views need the UI thread.
    private static void handleHtmlFromWeb(MailWriteActivity activity, boolean isDraft, String content) {
        activity.runOnUiThread(() -> activity.confirmLinkPassAndSend(isDraft, content));
    }

    // Send mail

    private void sendMail(boolean isDraft, String content, String linkPass) {
        // Recipients and subject are read from the fields at send time, not from the bean. actType
        // carries the bean status, and references are added only for a reply.
        CloudInstruction ins = new CloudInstruction();
        ins.addParam("to", mTo.getText().toString());
        ins.addParam("cc", mCc.getText().toString());
        ins.addParam("bcc", mBcc.getText().toString());
        ins.addParam("subject", mSubject.getText().toString());
        ins.addIntParam("actType", mailBean.getStatus());
        ins.addParam("uid", mailBean.getUid());
        ins.addParam("linkPass", linkPass);
        ins.addBooleanParam("draft", isDraft);
        ins.addParamIf(mailBean.isReply(), "references", mailBean.getReferencesString());

        // Each attachment is sent in the first form that applies. A local file is uploaded as a
        // file[] part. A download key is referenced by key. A pending upload is referenced by id.
        // A plain URL becomes an HTML link at the top of the body.
        StringBuilder attachLink = new StringBuilder();
        for (AttachFile attach : mailBean.getAttachList()) {
            if (attach.hasLocalPath()) {
                ins.addAttachment("file[]", attach);
                ins.addBooleanParam("isLink", attach.isDownloaded());
                ins.addParam("validDate", DateTime.formatMillis(attach.getFileDate(), "yyyyMMdd"));
            } else if (attach.hasDownloadKey()) {
                ins.addParam("fileDn", attach.getDownloadKey());
                ins.addBooleanParam("isEfileLink", attach.isDownloaded());
                ins.addParam("eFileValidDate", DateTime.formatMillis(attach.getFileDate(), "yyyyMMdd"));
            } else if (attach.isPendingUpload()) {
                ins.addParam("attachId", attach.getId());
            } else if (attach.hasUrl()) {
                attachLink.append("<a href=\"").append(attach.getUrl()).append("\" style=\"text-decoration:none;\" target=\"_blank\">")
                        .append(attach.getFileName()).append("</span></a><br>");
            }
        }

        // The body is built as links, a <br> only when links exist, the plain text with newlines
        // as <br>, a <br>, then the content. For example, "a\nb" with no links and content
        // "<p>q</p>" gives "a<br>b<br><p>q</p>".
        final String brPlain = mPlain.getText().toString().replace("\n", "<br>");
        final String br = attachLink.toString().isEmpty() ? "" : "<br>";
        final String html = attachLink + br + brPlain + "<br>" + content;

        ins.addParam("html", html);
        ins.setTimeout(1800000);
        ins.configureWithCancel(this);
        ins.setConfigured(false);
        // Multipart is needed because file[] parts may carry local files.
        ins.setMultipart(true);
        ins.setCallback(createSendCallback());
        Cloud.getInstance().request(MailContract.sendMultipartUrl, ins);
    }

    private AsyncTaskRunnerCallback createSendCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String message) {
                Utils.showDialog(message);
            }

            @Override
            public void onResponse(Response response) {
                Utils.showToast(response.getErrorMessage());
                Intent data = new Intent();
                data.putExtra("uid", mailBean.getUid());
                setResult(RESULT_OK, data);
                finish();
            }
        };
    }
}
