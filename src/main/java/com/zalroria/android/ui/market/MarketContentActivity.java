/*
 * Shows the detail page of one market app, named by the packageName intent extra set in start.
 * initViews starts the login check and the loading state, then requests the detail; on success the
 * response is parsed into market, the fields are filled and the action and remove buttons are set.
 * The action button launches the app, and the remove button opens the system uninstall screen.
 * onResume refreshes both buttons once market is set.
 */
package com.zalroria.android.ui.market;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.login.LoginUtil;
import com.zalroria.android.ui.market.model.Market;
import com.zalroria.android.utils.ImageUtil;
import com.github.androidprogresslayout.ProgressLayout;

public class MarketContentActivity extends BaseActivity {

    @BindView(androidx.media.R.id.icon)
    ImageView mIcon;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.author)
    TextView mAuthor;
    @BindView(R.id.action)
    TextView mAction;
    @BindView(R.id.remove)
    TextView mRemove;
    @BindView(R.id.desc)
    TextView mDesc;
    @BindView(R.id.version)
    TextView mVersion;
    @BindView(R.id.date)
    TextView mDate;
    @BindView(R.id.count)
    TextView mCount;
    @BindView(R.id.size)
    TextView mSize;
    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    private Market market;

    private AsyncTaskRunnerCallback createDetailCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String message) {
                mProgressLayout.showError();
            }

            @Override
            public void onSuccess(String result) {
                // The content is shown before binding, so the views are visible as soon as their
                // text is set.
                mProgressLayout.showContent();
                bindMarket(result);
                updateActions();
            }
        };
    }

    private void loadDetail() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("appType", "android");
        instruction.addParam("packageName", getAppPackage());
        instruction.setCallback(createDetailCallback());
        Cloud.getInstance().request("marketAppDetail.do", instruction);
    }

    /**
     * The package name comes only from the extra written by start; a launch that bypasses start
     * yields null.
     */
    private String getAppPackage() {
        return getIntent().getStringExtra("packageName");
    }

    /**
     * The caller's title is passed along as an extra, and the package name selects which app's
     * detail is loaded.
     */
    public static void start(Activity activity, String packageName) {
        Intent intent = new Intent(activity, MarketContentActivity.class);
        intent.putExtra("title", activity.getTitle());
        intent.putExtra("packageName", packageName);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_market_content;
    }

    @Override
    protected void initViews() {
        // The login redirect is called before loading begins, and the detail request is still sent
        // afterward in this method.
        LoginUtil.redirectToLogin(this);
        mProgressLayout.showLoading();
        loadDetail();
    }

    @OnClick(R.id.action)
    public void onAction() {
        // market is assigned only in bindMarket, after a successful detail response.
        market.launch(this);
    }

    @OnClick(R.id.remove)
    public void onRemove() {
        Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE);
        // ACTION_UNINSTALL_PACKAGE expects a package URI, so for example a package named
        // com.example.app becomes package:com.example.app.
        intent.setData(Uri.parse("package:" + market.getPackageName()));
        startActivity(intent);
    }

    private void updateActions() {
        // Both the button text and the remove visibility come from the Market object, so
        // updateActions just re-reads them.
        mAction.setText(market.getActionText());
        mRemove.setVisibility(market.getRemoveVisibility());
    }

    private void bindMarket(final String response) {
        market = Market.parseMarket(response);
        mDesc.setText(market.getDescription());
        mDate.setText(market.getFormattedDate());
        mSize.setText(market.getSizeText());
        mName.setText(market.getAppName());
        mAuthor.setText(market.getDeveloper());
        mVersion.setText(market.getAppVersion());
        mCount.setText(market.getDownloadCount());
        ImageUtil.loadImageNoPlaceholder(mIcon, market.getIconUrl());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // market stays null until the first detail response arrives. After that, returning here,
        // for example from the uninstall screen that onRemove opens, re-applies the action text
        // and remove visibility.
        if (market != null) {
            updateActions();
        }
    }

}
