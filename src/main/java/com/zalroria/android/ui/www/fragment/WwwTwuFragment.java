/*
 * Shows the app icons as swipeable pages of nine with a dot indicator; WwwActivity uses it for Twu
 * builds. initViews either sends a user with saved credentials to CustomLoginActivity or sets up
 * the pager and asks Cloud for the icon list. The response, or the cached copy on failure, goes to
 * WwwChildAdapter as raw JSON, and the adapter splits it into pages. This fragment sets no click
 * handling itself; the page fragments do that.
 */
package com.zalroria.android.ui.www.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.CustomLoginActivity;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseFragment;
import com.zalroria.android.ui.www.adapter.WwwChildAdapter;
import com.zalroria.android.utils.FileUtil;
import com.zalroria.android.utils.Prefers;

import me.relex.circleindicator.CircleIndicator;

public class WwwTwuFragment extends BaseFragment {

    @BindView(R.id.indicator)
    CircleIndicator mIndicator;

    @BindView(R.id.pager)
    ViewPager mViewPager;

    private WwwChildAdapter adapter;

    /**
     * Same rule as in WwwFragment: a stored user name, password and save permission, and a
     * fragment not made in login mode.
     */
    private boolean shouldRequireLogin() {
        return Prefers.hasUserName() && Prefers.hasPassword() && Prefers.isSaveAllowed() &&
                !getLoginArgument();
    }

    private AsyncTaskRunnerCallback createCloudCallback() {
        return new AsyncTaskRunnerCallback() {

            private void applyIconsJson(String json) {
                adapter.setItemsJson(json);
                // The indicator is made visible only once data has been applied.
                mIndicator.setVisibility(View.VISIBLE);
            }

            // Falls back to the last cached response
            @Override
            public void onError(String error) {
                // Shares the "appIconIndexPre.do" file with WwwFragment, so it shows whatever
                // either one saved last.
                applyIconsJson(FileUtil.readInternalFile("appIconIndexPre.do"));
            }

            @Override
            public void onSuccess(String result) {
                FileUtil.writeInternalFile("appIconIndexPre.do", result);
                applyIconsJson(result);
            }
        };
    }

    private boolean getLoginArgument() {
        return getArguments().getBoolean("login", false);
    }

    public static WwwTwuFragment newInstance(boolean isLogin) {
        Bundle args = new Bundle();
        args.putBoolean("login", isLogin);
        WwwTwuFragment fragment = new WwwTwuFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupViewPager() {
        // Uses the child fragment manager, so the page fragments belong to this fragment and not
        // to the activity.
        adapter = new WwwChildAdapter(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        mIndicator.setViewPager(mViewPager);
        // Lets the indicator redraw its dots when setItemsJson changes the page count.
        adapter.registerDataSetObserver(mIndicator.getDataSetObserver());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_www;
    }

    @Override
    protected void initViews() {
        if (shouldRequireLogin()) {
            getActivity().startActivity(new Intent(getActivity(), CustomLoginActivity.class));
            getActivity().finish();
        } else {
            setupViewPager();
            loadAppIcons();
        }
    }

    public void loadAppIcons() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.setTimeout(5000);
        instruction.setCallback(createCloudCallback());
        Cloud.getInstance().request("appIconIndexPre.do", instruction);
    }
}
