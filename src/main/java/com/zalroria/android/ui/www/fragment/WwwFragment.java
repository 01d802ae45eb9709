/*
 * Shows the app icons in a three-column grid. initViews first decides whether saved credentials
 * should send the user to CustomLoginActivity. If they don't, it builds the grid and asks Cloud
 * for the icon list, falling back to a cached copy on error. initListeners then adds a click
 * handler that either opens an item or switches the HomeActivity tab. Which one depends on the
 * login argument, the Cmu build and the saved show-home setting.
 */
package com.zalroria.android.ui.www.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalroria.android.Product;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.CustomLoginActivity;
import com.zalroria.android.custom.recyclerview.decorator.SpaceItemDecoration;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseFragment;
import com.zalroria.android.ui.home.HomeActivity;
import com.zalroria.android.ui.home.adapter.HomeAdapter;
import com.zalroria.android.ui.home.model.HomeItem;
import com.zalroria.android.utils.FileUtil;
import com.zalroria.android.utils.Prefers;

public class WwwFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private HomeAdapter adapter;

    /**
     * True only when a user name, a password and the save permission are all stored and the
     * fragment was not made in login mode. WwwActivity always passes login false, so there the
     * saved credentials alone decide.
     */
    private boolean shouldRequireLogin() {
        return Prefers.hasUserName() && Prefers.hasPassword() && Prefers.isSaveAllowed() &&
                !getLoginArgument();
    }

    /**
     * Built new for each request; both outcomes fill the adapter through applyIconsJson.
     */
    private AsyncTaskRunnerCallback createCloudCallback() {
        return new AsyncTaskRunnerCallback() {

            private void applyIconsJson(String json) {
                adapter.setItems(HomeItem.parseList(json), "appIconIndexPre.do");
            }

            // Falls back to the last cached response
            @Override
            public void onError(String error) {
                // The file holds the body of the last successful request, from here or from
                // WwwTwuFragment, which uses the same file name.
                applyIconsJson(FileUtil.readInternalFile("appIconIndexPre.do"));
            }

            @Override
            public void onSuccess(String result) {
                // Saved before display so that a later failed request can show this response.
                FileUtil.writeInternalFile("appIconIndexPre.do", result);
                applyIconsJson(result);
            }
        };
    }

    private boolean getLoginArgument() {
        return getArguments().getBoolean("login", false);
    }

    private boolean getShowHomeArgument() {
        return getArguments().getBoolean("showHome", false);
    }

    /**
     * CMU in login mode opens items only once isShowHomeSaved is true, otherwise it selects the home
     * tab. The host must be a HomeActivity.
     */
    private void onItemClickWithLogin(HomeItem item) {
        if (getLoginArgument() && !isShowHomeSaved()) {
            ((HomeActivity) getActivity()).selectHomeTab();
        } else {
            getActivity().startActivity(item.getIntent());
        }
    }

    /**
     * Outside Cmu, login mode never opens items; every click goes to the home tab.
     */
    private void onItemClick(HomeItem item) {
        if (getLoginArgument()) {
            ((HomeActivity) getActivity()).selectHomeTab();
        } else {
            getActivity().startActivity(item.getIntent());
        }
    }

    public static WwwFragment newInstance(boolean isLogin) {
        Bundle args = new Bundle();
        args.putBoolean("login", isLogin);
        WwwFragment fragment = new WwwFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static WwwFragment newInstanceWithHome(boolean isLogin, boolean isShowHome) {
        Bundle args = new Bundle();
        args.putBoolean("login", isLogin);
        args.putBoolean("showHome", isShowHome);
        WwwFragment fragment = new WwwFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupRecyclerView() {
        adapter = new HomeAdapter(getActivity());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(mRecyclerView,
                16));
        mRecyclerView.setAdapter(adapter);
    }

    private boolean isShowHomeSaved() {
        return Prefers.isShowHome();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_www;
    }

    @Override
    protected void initListeners() {
        if (Product.isCmu()) {
            // Skipped when initViews sent the user to login, where adapter is still null. In Cmu
            // with showHome set, the grid is built but gets no click handler.
            if (shouldRequireLogin()) return;
            adapter.setOnItemClickListener(item -> onItemClickWithLogin(item));
        } else {
            if (shouldRequireLogin()) return;
            adapter.setOnItemClickListener(item -> onItemClick(item));
        }
    }

    @Override
    protected void initViews() {
        if (Product.isCmu()) {
            // With showHome set, Cmu shows the grid even when saved credentials would otherwise
            // force login.
            if (shouldRequireLogin() && !getShowHomeArgument()) {
                getActivity().startActivity(new Intent(getActivity(), CustomLoginActivity.class));
                // Finishing the host takes it off the back stack; the return skips building the
                // grid.
                getActivity().finish();
                return;
            }
        } else {
            if (shouldRequireLogin()) {
                getActivity().startActivity(new Intent(getActivity(), CustomLoginActivity.class));
                getActivity().finish();
                return;
            }
        }

        setupRecyclerView();
        loadAppIcons();
    }

    /**
     * Each call sends a new request under "appIconIndexPre.do", the same name as the cache file,
     * and its result replaces the adapter's items.
     */
    public void loadAppIcons() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.setTimeout(5000);
        instruction.setCallback(createCloudCallback());
        Cloud.getInstance().request("appIconIndexPre.do", instruction);
    }
}
