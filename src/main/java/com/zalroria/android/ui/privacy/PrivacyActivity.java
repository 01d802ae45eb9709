/*
 * Shows a privacy notice fetched from the server and keeps the user on this screen until they
 * answer it. initData shows a loading state and requests privacyAlert.do. On success the parsed
 * Privacy sets the title and fills the WebView, with the answer buttons hidden. When the page
 * finishes loading, the buttons are shown 250 ms later. Either button posts privacyAgree.do with
 * the clicked view's tag, and the "act" value in the reply decides between closing the screen and
 * a remote logout.
 */
package com.zalroria.android.ui.privacy;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.login.LoginUtil;
import com.zalroria.android.ui.privacy.model.Privacy;
import com.zalroria.android.utils.HtmlFormat;
import com.zalroria.android.utils.Json;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;

public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.bottom)
    ViewGroup mBottom;
    @BindView(R.id.shadow)
    View mShadow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // The up arrow is hidden and back is ignored, so the buttons and the error path are the
        // only ways off this screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        setTitle("");
    }

    @Override
    protected void initListeners() {
        // The buttons appear only after the HTML has rendered, through onPageLoaded and then
        // showViewsDelayed.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                PrivacyActivity.onPageLoaded(PrivacyActivity.this);
            }
        });
    }

    @Override
    protected void initData() {
        // The loading state stays until the alert callback replaces it with content or error.
        mProgressLayout.showLoading();
        requestPrivacyAlert();
    }

    /**
     * Both buttons share this handler, and the only thing sent is the clicked view's tag as text,
     * so each button's tag in the layout decides the answer.
     */
    @OnClick({R.id.agree, R.id.disagree})
    public void onAgreeOrDisagree(View view) {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("agree", view.getTag().toString());
        instruction.setCallback(createAgreeCallback());
        Cloud.getInstance()
                .request("privacyAgree.do", instruction);
    }

    private AsyncTaskRunnerCallback createAgreeCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String msg) {
                Utils.showDialog(msg);
            }

            @Override
            public void onSuccess(String result) {
                // The server's reply names the next step in its "act" field, which handleAction
                // interprets.
                String act = Json.getString(result, "act");
                PrivacyActivity.dispatchAction(PrivacyActivity.this, act);
            }
        };
    }

    private void requestPrivacyAlert() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.setCallback(createAlertCallback());
        Cloud.getInstance().request("privacyAlert.do", instruction);
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled until the user answers
    }

    private AsyncTaskRunnerCallback createAlertCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String msg) {
                // On failure the screen closes after showing the error, because back navigation
                // cannot dismiss it.
                mProgressLayout.showError();
                Utils.showToast(msg);
                finish();
            }

            @Override
            public void onSuccess(String result) {
                // Content is shown before parsing, so the buttons stay hidden only through
                // showPrivacy's own visibility changes.
                mProgressLayout.showContent();

                Privacy privacy = Privacy.parse(result);
                PrivacyActivity.applyPrivacy(PrivacyActivity.this, privacy);
            }
        };
    }

    private static void dispatchAction(PrivacyActivity activity, String action) {
        activity.handleAction(action);
    }

    private static void applyPrivacy(PrivacyActivity activity, Privacy privacy) {
        activity.showPrivacy(privacy);
    }

    private static void onPageLoaded(PrivacyActivity activity) {
        activity.showViewsDelayed();
    }

    private void showViews() {
        mShadow.setVisibility(View.VISIBLE);
        mBottom.setVisibility(View.VISIBLE);
    }

    private void handleAction(String action) {
        // Only "login" closes the screen; any other value logs the user out remotely.
        if (action.equals("login")) {
            finish();
            return;
        }
        LoginUtil.logoutRemote();
    }

    private void showPrivacy(Privacy privacy) {
        setTitle(privacy.getTitle());
        // INVISIBLE keeps the layout space, so the WebView does not resize when the buttons appear
        // after loading.
        mShadow.setVisibility(View.INVISIBLE);
        mBottom.setVisibility(View.INVISIBLE);
        HtmlFormat.create(mWebView)
                .load(privacy.getContent());
    }

    private void showViewsDelayed() {
        // A no-argument Handler uses the current thread's looper. onPageFinished runs on the UI
        // thread, so showViews also runs there.
        new Handler().postDelayed(this::showViews, 250);
    }

}
