/*
 * Shows one announcement in full, chosen by a serial number passed in the launching intent.
 * initData shows the loading view and posts the serial number to announceItemShow.do. On success
 * the JSON is parsed into AnnounceContent and spread over the header fields, the attachment list
 * and a WebView holding the HTML body; an error shows the error view and a toast. Each resume also
 * cancels the "announce" notification.
 */
package com.zalroria.android.ui.announce;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.announce.model.AnnounceContent;
import com.zalroria.android.ui.attach.widget.AttachView;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.utils.HtmlFormat;
import com.zalroria.android.utils.Notify;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;

public class AnnounceContentActivity extends BaseActivity {

    @BindView(R.id.from)
    TextView mFrom;
    @BindView(R.id.attach)
    RecyclerView mAttach;
    @BindView(R.id.publish)
    TextView mPublish;
    @BindView(R.id.history)
    TextView mHistory;
    @BindView(R.id.subject)
    TextView mSubject;
    @BindView(R.id.urlRow)
    TableRow mUrlRow;
    @BindView(R.id.url)
    TextView mUrl;
    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    @BindView(R.id.webView)
    WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_announce_content;
    }

    @Override
    protected void initData() {
        mProgressLayout.showLoading();
        loadContent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only at creation, so a notification that arrives while the
        // screen is open is cleared once the user returns.
        Notify.getInstance().cancelNotification("announce");
    }

    private void loadContent() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("serialNo", getSerialNo());
        instruction.setCallback(createLoadCallback());
        Cloud.getInstance().request("announceItemShow.do", instruction);
    }

    private AsyncTaskRunnerCallback createLoadCallback() {
        return new AsyncTaskRunnerCallback(this) {

            @Override
            public void onError(String errorMessage) {
                mProgressLayout.showError();
                Utils.showToast(errorMessage);
            }

            @Override
            public void onSuccess(String result) {
                // The content view is shown first, and the fields are then filled while it is
                // visible.
                mProgressLayout.showContent();
                bindContent(result);
            }
        };
    }

    private String getSerialNo() {
        // The serial number comes from the intent extra set by start or startWithTitle; it is null
        // if the activity was launched without that extra.
        return getIntent().getStringExtra("serialNo");
    }

    public static void start(Activity activity, String serialNo) {
        startWithTitle(activity, serialNo, null);
    }

    /**
     * Also stores a title extra, which is null when launched through start.
     */
    public static void startWithTitle(Activity activity, String serialNo, String title) {
        Intent intent = new Intent(activity, AnnounceContentActivity.class);
        intent.putExtra("serialNo", serialNo);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    private void bindContent(String result) {
        AnnounceContent content = AnnounceContent.fromJson(result);
        mSubject.setText(content.getTitle());
        mFrom.setText(content.getDisplayName());
        mPublish.setText(content.getPublishDateText());
        mHistory.setText(content.getHistoryDateText());
        mUrl.setText(content.getCustomize1());
        // Set before the body is loaded below, so the HTML renders with a default font size of 16.
        mWebView.getSettings().setDefaultFontSize(16);
        // The model decides whether the URL row is shown.
        mUrlRow.setVisibility(content.getCustomizeVisibility());
        AttachView.create(this).setFiles(content.getAttachList()).attachTo(mAttach);
        HtmlFormat.create(mWebView).load(content.getContent());
    }
}
