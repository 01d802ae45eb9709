/*
 * Shows one mail on screen. The mail comes from one of two places: the static currentMail set by a
 * starter, or a server fetch by uid when the intent carries targetUid. Once a mail is present,
 * showMail fills the header and marks it read, and refreshViews rebuilds the From, To and Cc rows,
 * the body WebView and the attachment list. Reply, reply-all and forward edit a bean parsed from
 * currentMail's string form, not currentMail itself. Move and delete post to the server and then
 * leave. Uids that were shown or moved are collected in two sets and handed back to the caller on
 * back.
 */
package com.zalroria.android.ui.mail;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalroria.android.Product;
import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.impl.Cookie;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.attach.widget.AttachView;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.calendar.CalendarEditActivity;
import com.zalroria.android.ui.calendar.model.CalendarEvent;
import com.zalroria.android.ui.mail.model.MailBean;
import com.zalroria.android.ui.mail.model.MailFolder;
import com.zalroria.android.ui.question.QuestionUtil;
import com.zalroria.android.utils.HtmlFormat;
import com.zalroria.android.utils.IntentUtil;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;
import com.ismaeltoe.FlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class MailContentActivity extends BaseActivity {

    /**
     * Set by the static starters before the activity is created, or by the load callback after a
     * fetch. startWithTargetUid clears it, so getMenuId returns null while nothing is loaded.
     */
    private static MailBean currentMail;

    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    @BindView(androidx.media.R.id.icon)
    ImageView mIcon;

    @BindView(R.id.head)
    ImageView mHead;

    @BindView(R.id.from)
    TextView mFrom;

    @BindView(R.id.date)
    TextView mDate;

    @BindView(R.id.detail_text)
    TextView mDetail;

    @BindView(R.id.subject)
    TextView mSubject;

    @BindView(R.id.switcher)
    ImageView mSwitcher;

    @BindView(R.id.attach)
    RecyclerView mAttach;

    @BindView(R.id.webView)
    WebView mWebView;

    @BindView(R.id.from_layout)
    FlowLayout mFromLayout;

    @BindView(R.id.to_layout)
    FlowLayout mToLayout;

    @BindView(R.id.cc_layout)
    FlowLayout mCcLayout;

    @BindView(R.id.detail_layout)
    LinearLayout mDetailLayout;

    /**
     * Uids of mails shown on this screen, returned under "mark" on back. Created in initData.
     */
    private HashSet markedUids;
    /**
     * Uids that a move or delete removed from the folder, returned under "delete" on back. Created
     * in initData.
     */
    private HashSet deletedUids;

    /**
     * On success the parsed response replaces currentMail and the screen is drawn. On error the
     * progress layout shows its error state and the raw response text appears in a dialog.
     */
    private AsyncTaskRunnerCallback createLoadCallback() {
        return new AsyncTaskRunnerCallback(this) {

            @Override
            public void onError(final String responseText) {
                mProgressLayout.showError();
                Utils.showDialog(responseText);
            }

            @Override
            public void onSuccess(final String responseText) {
                MailContentActivity.currentMail = MailBean.parse(responseText);
                mProgressLayout.showContent();
                showMail();
            }
        };
    }

    /**
     * Fetches one mail using the intent's targetUid and folderName. The result arrives through
     * createLoadCallback.
     */
    private void loadMailFromServer() {
        mProgressLayout.showLoading();

        final CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("targetUid", getTargetUid());
        instruction.addParam("folderName", getFolderName());
        instruction.setCallback(createLoadCallback());
        Cloud.getInstance().request(MailContract.fetchMailUrl, instruction);
    }

    private String getTargetUid() {
        return getIntent().getStringExtra("targetUid");
    }

    private String getFolderName() {
        return getIntent().getStringExtra("folderName");
    }

    /**
     * Opens the mail as though it came from the inbox folder.
     */
    public static void start(final Activity activity, final MailBean mail) {
        startWithMail(activity, MailFolder.createInbox(), mail);
    }

    /**
     * The mail travels through the static field, not the intent, which carries only the folder's
     * display title and name. It is started for a result under request code 1000, so the caller
     * receives the mark and delete lists built in onBackPressed.
     */
    public static void startWithMail(final Activity activity, final MailFolder folder, final MailBean mail) {
        MailContentActivity.currentMail = mail;
        final Intent intent = new Intent(activity, MailContentActivity.class);
        intent.putExtra("title", folder.getFolderShowName());
        intent.putExtra("folderName", folder.getFolderName());

        activity.startActivityForResult(intent, 1000);
    }

    /**
     * The presence of targetUid is what makes loadMail fetch from the server instead of using
     * currentMail.
     */
    public static void startWithTargetUid(final Activity activity, final MailFolder folder, final String uid) {
        MailContentActivity.currentMail = null;
        final Intent intent = new Intent(activity, MailContentActivity.class);
        intent.putExtra("title", folder.getFolderShowName());
        intent.putExtra("folderName", folder.getFolderName());
        intent.putExtra("targetUid", uid);

        activity.startActivityForResult(intent, 1000);
    }

    /**
     * Puts every address from getAllAddresses in To and empties Cc and Bcc. Status 2 is the same
     * value onReply sets.
     */
    private void replyAll() {
        final MailBean mail = MailBean.parse(MailContentActivity.currentMail.toString());
        mail.buildEditContent(true);
        mail.setStatus(2);
        mail.setTo(MailContentActivity.currentMail.getAllAddresses());
        mail.setCc("");
        mail.setBcc("");
        MailWriteActivity.startWithTitle(this, mail, R.string.app_mail_reply_all);
    }

    /**
     * Uses status 3, where both reply paths use 2, and empties Cc and Bcc as well.
     */
    private void forward() {
        final MailBean mail = MailBean.parse(MailContentActivity.currentMail.toString());
        mail.buildEditContent(true);
        // To is cleared so the forward starts with no recipients.
        mail.setStatus(3);
        mail.setTo("");
        mail.setCc("");
        mail.setBcc("");
        MailWriteActivity.startWithTitle(this, mail, R.string.app_mail_forward);
    }

    /**
     * Replies only to the sender from getFrom, with Cc and Bcc emptied.
     */
    private void onReply() {
        final MailBean mail = MailBean.parse(MailContentActivity.currentMail.toString());
        mail.buildEditContent(true);
        mail.setStatus(2);
        mail.setTo(MailContentActivity.currentMail.getFrom());
        mail.setCc("");
        mail.setBcc("");
        MailWriteActivity.startWithTitle(this, mail, R.string.app_mail_reply);
    }

    /**
     * Sends the same request as moveToFolder, but with a fixed target folder name. The timeout
     * works out to 30 × 60 × 1000 = 1,800,000 ms, which is 30 minutes.
     */
    private void onDelete() {
        final CloudInstruction instruction = new CloudInstruction();
        // Deleting moves the mail into the trash folder
        instruction.addParam("target", "\u5783\u573e\u7b52");
        instruction.addParam("fullName", getFolderName());
        instruction.addParam("uid", MailContentActivity.currentMail.getUid());
        instruction.setTimeout(30 * 60 * 1000);
        instruction.setCallback(createMoveCallback());
        Cloud.getInstance().request(MailContract.messageMoveUrl, instruction);
    }

    /**
     * "which" indexes the same folder list whose display names filled the dialog, so the two lists
     * line up item for item.
     */
    private void onFolderSelected(final List folders, final MaterialDialog materialDialog, final View view, final int which, final CharSequence text) {
        this.moveToFolder(((MailFolder) folders.get(which)).getFolderName());
    }

    /**
     * Posts the target folder, the current folder and the uid to the move endpoint.
     * createMoveCallback handles the reply.
     */
    private void moveToFolder(final String folderName) {
        final CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("target", folderName);
        instruction.addParam("fullName", getFolderName());
        instruction.addParam("uid", MailContentActivity.currentMail.getUid());
        instruction.setTimeout(30 * 60 * 1000);
        instruction.setCallback(createMoveCallback());
        Cloud.getInstance().request(MailContract.messageMoveUrl, instruction);
    }

    /**
     * On success the uid is recorded as removed and the screen closes through onBackPressed, so
     * the caller gets the uid in the delete list. On error only a dialog is shown and the screen
     * stays open.
     */
    private AsyncTaskRunnerCallback createMoveCallback() {
        return new AsyncTaskRunnerCallback(this) {

            @Override
            public void onError(final String responseText) {
                Utils.showDialog(responseText);
            }

            @Override
            public void onSuccess(final String responseText) {
                MailContentActivity.this.deletedUids.add(MailContentActivity.currentMail.getUid());
                MailContentActivity.this.onBackPressed();
            }

            @Override
            public void onResponse(final Response response) {
                MailContentActivity.this.deletedUids.add(MailContentActivity.currentMail.getUid());
                MailContentActivity.this.onBackPressed();
            }
        };
    }

    /**
     * Handles every link the WebView would follow and returns true, so the WebView itself never
     * navigates. The path is compared with its slashes removed: "/questionaryLoginForm.do" becomes
     * "questionaryLoginForm.do" and opens in the app, while any other URL, or one with no path,
     * goes to the browser.
     */
    private boolean openLink(final String url) {
        final Uri uri = Uri.parse(url);
        final String path = TextUtils.isEmpty(uri.getPath()) ? "" : uri.getPath().replace("/", "");
        if (path.equals("questionaryLoginForm.do")) {
            QuestionUtil.startFromUri(getActivity(), uri);
        } else {
            IntentUtil.openUrlInBrowser(url);
        }
        return true;
    }

    /**
     * Blanks the WebView first so the previous body is not visible while the new one loads. It
     * then records the uid, fills the header, draws a text avatar from the sender name at size 44,
     * marks the mail read through MailUtil, and rebuilds the rest of the screen.
     */
    private void showMail() {
        this.mWebView.loadUrl("about:blank");
        this.markedUids.add(MailContentActivity.currentMail.getUid());
        this.mDate.setText(MailContentActivity.currentMail.getDate());
        this.mFrom.setText(MailContentActivity.currentMail.getFromName());
        this.mSubject.setText(MailContentActivity.currentMail.getDisplaySubject());
        this.mHead.setImageDrawable(ResUtil.createTextDrawable(MailContentActivity.currentMail.getFromName(), 44));
        MailUtil.markMailRead(this.getFolderName(), MailContentActivity.currentMail.getUid());
        this.refreshViews();
    }

    /**
     * Rebuilds every view that depends on the mail. invalidateOptionsMenu at the end makes the
     * menu get prepared again against the new mail.
     */
    private void refreshViews() {
        this.fillFromLayout();
        this.fillToLayout();
        this.fillCcLayout();
        this.refreshBody();
        this.mIcon.setColorFilter(-4342339);
        // INVISIBLE keeps the icon's space.
        this.mIcon.setVisibility(MailContentActivity.currentMail.getAttachList().isEmpty() ? View.INVISIBLE : View.VISIBLE);
        AttachView.create(this).setFiles(MailContentActivity.currentMail.getAttachList()).attachTo(this.mAttach);
        this.invalidateOptionsMenu();
    }

    /**
     * removeViews(1, count - 1) keeps the first child and drops everything after it. Unlike To and
     * Cc, the sender is always added and the row's visibility never changes.
     */
    private void fillFromLayout() {
        ViewGroup viewGroup = this.mFromLayout;
        viewGroup.removeViews(1, viewGroup.getChildCount() - 1);
        ResUtil.addContactHead(MailContentActivity.currentMail.getFrom(), this.mFromLayout);
    }

    private void fillToLayout() {
        final FlowLayout mToLayout = this.mToLayout;
        // Keep the first child (the label) and drop the previous recipients
        mToLayout.removeViews(1, mToLayout.getChildCount() - 1);
        if (MailContentActivity.currentMail.getTo().isEmpty()) {
            // An empty To line is GONE and takes no space.
            this.mToLayout.setVisibility(View.GONE);
        } else {
            // When full addresses are not shown, only the first part of each parsed address is
            // displayed.
            for (String address : (List<String>) MailContentActivity.currentMail.getToList()) {
                if (!Product.isFullAddressShown()) {
                    address = MailUtil.parseAddress(address).first;
                }
                ResUtil.addContactHead(address, this.mToLayout);
            }
            this.mToLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Follows the same pattern as fillToLayout, applied to the Cc row.
     */
    private void fillCcLayout() {
        final FlowLayout mCcLayout = this.mCcLayout;
        mCcLayout.removeViews(1, mCcLayout.getChildCount() - 1);
        if (MailContentActivity.currentMail.getCc().isEmpty()) {
            this.mCcLayout.setVisibility(View.GONE);
        } else {
            for (String address : (List<String>) MailContentActivity.currentMail.getCcList()) {
                if (!Product.isFullAddressShown()) {
                    address = MailUtil.parseAddress(address).first;
                }
                ResUtil.addContactHead(address, this.mCcLayout);
            }
            this.mCcLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The plain-text setting is inverted when the product prefers plain text. With plain text
     * preferred, an enabled setting shows HTML and a disabled one shows plain text; otherwise,
     * enabled shows plain text and disabled shows HTML.
     */
    private void refreshBody() {
        this.mSwitcher.setVisibility(MailUtil.isMailFeatureEnabled() ? View.VISIBLE : View.GONE);

        if (Product.isPlainTextPreferred() ? !MailUtil.isPlainTextViewEnabled() : MailUtil.isPlainTextViewEnabled()) {
            this.showPlain();
        } else {
            this.showHtml(MailUtil.isBlockImageEnabled());
        }
    }

    /**
     * "block" chooses the content with images blocked. If collapsing is on and the mail has a
     * serial reply, that reply is shown instead of either content. The switcher tag records the
     * mode for onSwitch.
     */
    private void showHtml(final boolean block) {
        final HtmlFormat htmlFormat = HtmlFormat.create(this.mWebView).setBaseUrl(Product.getWebmailUrl());
        if (MailUtil.isMailCollapseEnabled() && MailContentActivity.currentMail.hasSerialReply()) {
            htmlFormat.makeResponsive().load(MailContentActivity.currentMail.getSerialReply());
        } else {
            String content;
            if (block) {
                content = MailContentActivity.currentMail.getBlockContent();
            } else {
                content = MailContentActivity.currentMail.getContent();
            }
            htmlFormat.makeResponsive().load(content);
        }

        this.mSwitcher.setTag("html");
        this.mSwitcher.setImageResource(R.drawable.ic_mail_content_html);
    }

    private void showPlain() {
        HtmlFormat.create(this.mWebView).setBaseUrl(Product.getWebmailUrl()).makeResponsive().load(MailContentActivity.currentMail.getPlain());
        this.mSwitcher.setTag("plain");
        this.mSwitcher.setImageResource(R.drawable.ic_mail_content_plain);
    }

    /**
     * Folders are loaded once and captured by the callback, so the tapped index maps back to the
     * same MailFolder.
     */
    private void showMoveDialog() {
        final List folders = MailFolder.loadAll(this.getFolderName());
        final List<String> list = new ArrayList<>();
        for (final MailFolder mailFolder : (List<MailFolder>) folders) {
            list.add(mailFolder.getFolderShowName());
        }
        new MaterialDialog.Builder(this.getActivity())
                .title(R.string.action_move)
                .items(list)
                .itemsCallback((materialDialog, view, i, charSequence) -> onFolderSelected(folders, materialDialog, view, i, charSequence)).show();
    }

    /**
     * The calendar item follows the product flag. The unlock item appears only when the current
     * mail has blocked images.
     */
    @Override
    protected void prepareMenu(final Menu menu) {
        menu.findItem(R.id.action_event).setVisible(Product.isCalendarEnabled());
        menu.findItem(R.id.action_unlock).setVisible(MailContentActivity.currentMail.hasBlockedImages());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mail_content;
    }

    @Override
    protected Integer getMenuId() {
        // Shows no menu while currentMail is null, for example while a mail is being fetched by
        // uid.
        return (MailContentActivity.currentMail == null) ? null : Integer.valueOf(R.menu.menu_mail_content);
    }

    @Override
    protected void initListeners() {
        // Sends every link load through openLink instead of letting the WebView load it.
        this.mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
                return MailContentActivity.this.openLink(url);
            }
        });
    }

    /**
     * Both sets must exist before loadMail, because showMail adds to markedUids. Cookies are
     * synced before any server or WebView load.
     */
    @Override
    protected void initData() {
        this.markedUids = new HashSet();
        this.deletedUids = new HashSet();
        Utils.configureWebViewLegacy(this.mWebView);
        Cookie.getInstance().syncCookies(this);
        loadMail();
    }

    /**
     * Without a targetUid, the mail handed in by a starter is shown at once; with one, the mail is
     * fetched first.
     */
    private void loadMail() {
        if (TextUtils.isEmpty(getTargetUid())) {
            showMail();
        } else {
            loadMailFromServer();
        }
    }

    @Override
    protected void onMenuItemSelected(final int itemId) {
        switch (itemId) {
            // Reloads the full HTML with images, whatever the block setting says.
            case R.id.action_unlock: {
                this.showHtml(false);
                break;
            }

            case R.id.action_event: {
                // Prefills a new calendar event with the mail's subject.
                CalendarEditActivity.startForEvent(this, CalendarEvent.createWithTitle(MailContentActivity.currentMail.getSubject()), R.string.app_calendar_add);
                break;
            }

            case R.id.action_move: {
                this.showMoveDialog();
                break;
            }
        }
    }

    /**
     * The result is set before super.onBackPressed finishes the activity, so the caller's result
     * carries both uid lists.
     */
    @Override
    public void onBackPressed() {
        final Intent intent = new Intent();
        intent.putStringArrayListExtra("mark", new ArrayList(this.markedUids));
        intent.putStringArrayListExtra("delete", new ArrayList(this.deletedUids));
        this.setResult(RESULT_OK, intent);
        this.mFromLayout.removeAllViews();
        this.mToLayout.removeAllViews();
        this.mCcLayout.removeAllViews();
        super.onBackPressed();
    }

    @OnClick({R.id.detail_text, androidx.media.R.id.icon})
    public void onDetail() {
        // An alpha of 0 counts as hidden: the layout slides in and the label switches to the hide
        // text. Any other alpha slides the layout out.
        if (this.mDetailLayout.getAlpha() == 0.0f) {
            this.mDetail.setText(this.getString(R.string.mail_content_detail_hide));
            Utils.slideIn(this.mDetailLayout);
        } else {
            this.mDetail.setText(this.getString(R.string.mail_content_detail_show));
            Utils.slideOut(this.mDetailLayout);
        }
    }

    @OnClick(R.id.subject)
    public void onSubject() {
        new MaterialDialog.Builder(this).content( mSubject.getText()).show();
    }

    @OnClick(R.id.switcher)
    public void onSwitch() {
        // The tag set by showHtml or showPlain decides the next mode. Any tag other than "html"
        // switches to HTML using the current block setting.
        if (this.mSwitcher.getTag().toString().equals("html")) {
            this.showPlain();
        } else {
            this.showHtml(MailUtil.isBlockImageEnabled());
        }
    }

    @OnClick({R.id.reply, R.id.reply_all, R.id.forward, R.id.delete})
    public void onClick(final View view) {
        // Ignores the buttons while a fetch by uid has not yet produced a mail.
        if (null == MailContentActivity.currentMail) {
            return;
        }

        switch (view.getId()) {
            case R.id.delete: {
                onDelete();
                break;
            }
            case R.id.reply: {
                onReply();
                break;
            }

            case R.id.reply_all: {
                replyAll();
                break;
            }

            case R.id.forward: {
                forward();
                break;
            }
        }
    }
}
