/*
 * Shows a paged, searchable list of videos from the cloud endpoint and opens a tapped video's link
 * in the browser, asking first for a password when the item has a secret. Each request carries the
 * page number and current keyword; the scroll listener asks for later pages through onLoadMore and
 * receives each response. Submitting or clearing a search bumps requestToken, empties the list and
 * restarts at page one, so callbacks from older requests see a stale token and do nothing.
 */
package com.zalroria.android.wwwVideo.fragment;

import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.recyclerview.ScrollListener;
import com.zalroria.android.custom.recyclerview.decorator.DividerItemDecoration;
import com.zalroria.android.custom.ui.QueryTextListener;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseFragment;
import com.zalroria.android.utils.IntentUtil;
import com.zalroria.android.utils.Utils;
import com.zalroria.android.wwwVideo.adapter.WwwVideoAdapter;
import com.zalroria.android.wwwVideo.model.WwwVideo;
import com.zalroria.android.wwwVideo.model.WwwVideoId;
import com.github.androidprogresslayout.ProgressLayout;

public class WwwVideoFragment extends BaseFragment implements ScrollListener.OnLoadMoreListener {

    @BindView(R.id.progress_layout) ProgressLayout mProgressLayout;
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;

    private WwwVideoAdapter adapter;
    private ScrollListener scrollListener;
    /**
     * Current search text; null when no search is active, and then sent as an empty string.
     */
    private String keyword;
    /**
     * Counts search resets; each callback keeps the value from when it was made and drops its
     * result once this has moved on.
     */
    private int requestToken;

    public WwwVideoFragment() {
    }

    public static WwwVideoFragment newInstance() {
        return new WwwVideoFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_container;
    }

    @Override
    protected Integer getMenuId() {
        return R.menu.menu_search;
    }

    @Override
    protected void initListeners() {
        // Built here with adapter, so setupRecyclerView, reached from initViews, must already have
        // run.
        scrollListener = new ScrollListener(this, adapter);
        mRecyclerView.addOnScrollListener(scrollListener);
        adapter.setOnItemClickListener(new WwwVideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(WwwVideo item) {
                // An item with a non-empty secret goes through the password dialog; any other
                // opens its link directly.
                if (item.getId().hasSecret()) {
                    showPasswordDialog(item.getId());
                } else {
                    IntentUtil.openUrlInBrowser(item.getId().getLink());
                }
            }
        });
    }

    @Override
    protected void initViews() {
        mProgressLayout.showLoading();
        setHasOptionsMenu(true);
        setupRecyclerView();
        loadPage(1);
    }

    private void setupRecyclerView() {
        adapter = new WwwVideoAdapter();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void setupSearchView(Menu menu, SearchView searchView) {
        searchView.setOnQueryTextListener(new QueryTextListener(searchView) {
            @Override
            public void onQueryCleared() {
                // Clearing sets the keyword to null, which loadPage sends as an empty keyword, so
                // the unfiltered list is reloaded from page 1.
                resetSearch(null);
                loadPage(1);
            }

            @Override
            public void onQuerySubmit(String query) {
                resetSearch(query);
                loadPage(1);
            }
        });
    }

    private void resetSearch(String keyword) {
        this.keyword = keyword;
        // Bumping the token before the new request makes every callback still in flight stale,
        // e.g. a page 3 response made under token 0 is ignored once this is 1.
        requestToken++;
        scrollListener.reset();
        mProgressLayout.showLoading();
        adapter.clear();
    }

    @Override
    public void onLoadMore(int page) {
        loadPage(page);
    }

    private void loadPage(int page) {
        CloudInstruction ins = new CloudInstruction();
        ins.addParam("page", String.valueOf(page));
        ins.addParam("keyword", TextUtils.isEmpty(keyword) ? "" : keyword);
        ins.setCallback(createLoadCallback());
        Cloud.getInstance().request("vVideoList.do", ins);
    }

    private AsyncTaskRunnerCallback createLoadCallback() {
        // Captured at creation, so each callback compares the token of its own request against the
        // latest one.
        final int token = requestToken;
        return new AsyncTaskRunnerCallback() {
            @Override
            public void onSuccess(String result) {
                if (token != requestToken) {
                    return;
                }
                scrollListener.setData(WwwVideo.parseList(result));
                mProgressLayout.showResult(adapter.getItemCount());
            }

            @Override
            public void onError(String msg) {
                if (token != requestToken) {
                    return;
                }
                Utils.showToast(msg);
                // On failure the scroll listener is told so, and the list keeps whatever it
                // already held; the count passed below still includes those items.
                scrollListener.loadFailed();
                mProgressLayout.showResult(adapter.getItemCount());
            }
        };
    }

    // Asks for the video's password and opens the link only when it matches.
    private void showPasswordDialog(final WwwVideoId video) {
        new MaterialDialog.Builder(getActivity())
                .title("影片密碼")
                .inputType(InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .input(0, 0, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // Exact, case-sensitive match against the stored secret; only items with a
                        // non-empty secret reach this dialog, so empty input never matches.
                        if (input.toString().equals(video.getSecret())) {
                            IntentUtil.openUrlInBrowser(video.getLink());
                        } else {
                            Utils.showToast("密碼錯誤");
                        }
                    }
                })
                .show();
    }
}
