/*
 * Shows a paged, sortable list of general search results for the keyword from the host activity's
 * intent, with a total count refreshed on every response. Paging works as in SearchAiFragment:
 * onRefresh resets the ScrollListener, shows loading and requests page 1, and the ScrollListener
 * requests later pages through onLoadMore. The sort TextView's tag holds the chosen sort code.
 * SortDialog reports a choice through onSearchSelected, which stores the label and tag and
 * reloads, and getSortOrder turns that tag into the request's sortBy value.
 */
package com.zalroria.android.ui.search.fragment;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.recyclerview.ScrollListener;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseFragment;
import com.zalroria.android.ui.search.adapter.SearchAdapter;
import com.zalroria.android.ui.search.impl.SearchCallback;
import com.zalroria.android.ui.search.model.Search;
import com.zalroria.android.ui.search.widget.SortDialog;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;

public class SearchFragment extends BaseFragment implements ScrollListener.OnLoadMoreListener, SearchCallback {
    private SearchAdapter adapter;
    private ScrollListener scrollListener;

    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.sort)
    TextView mSort;
    @BindView(R.id.count)
    TextView mCount;

    public static SearchFragment newInstance(String funcId, int position) {
        Bundle args = new Bundle();
        args.putString("funcId", funcId);
        args.putInt("position", position);
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    protected void initViews() {
        // Sets the initial sort label text.
        mSort.setText("\u4f9d\u6642\u9593");
        setupRecyclerView();
    }

    @Override
    protected void initListeners() {
        scrollListener = new ScrollListener(this, adapter);
        mRecyclerView.addOnScrollListener(scrollListener);

        // Opening a result is delegated to the item itself, with the activity as context.
        adapter.setOnItemClickListener(this::openDetail);
    }

    @OnClick(R.id.sort)
    public void onSort() {
        // The dialog gets this fragment as its SearchCallback, so the user's choice comes back
        // through onSearchSelected.
        SortDialog.newInstance(this).show(getParentFragmentManager(), null);
    }

    public void loadPage(int page) {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("searchKwd", getSearchKeyword());
        instruction.addParam("funcId", getEffectiveFuncId());
        instruction.addParam("chkRead", "2");
        // The sort value is read when the request is built, so a page loaded after a sort change
        // uses the new order.
        instruction.addParam("sortBy", getSortOrder());
        instruction.addIntParam("page", page);
        // No page number is captured, because this fragment updates the same views for every page.
        instruction.setCallback(createLoadCallback());
        Cloud.getInstance().request("searchEngineList.do", instruction);
    }

    public void resetLoadMore() {
        scrollListener.reset();
    }

    public void showLoading() {
        mProgressLayout.showLoading();
    }

    @Override
    public void onLoadMore(int currentPage) {
        loadPage(currentPage);
    }

    public void onRefresh() {
        resetLoadMore();
        showLoading();
        loadPage(1);
    }

    @Override
    public void onSearchSelected(String displayText, String tag) {
        mSort.setText(displayText);
        // The tag, not the label, is what getSortOrder reads on the next request.
        mSort.setTag(tag);
        // Reloads from page 1 because pages already loaded were fetched in the old order.
        onRefresh();
    }

    private AsyncTaskRunnerCallback createLoadCallback() {
        return new AsyncTaskRunnerCallback(getActivity()) {
            @Override
            public void onError(String message) {
                // Keeps earlier pages visible when a later page fails.
                mProgressLayout.showResult(adapter.getItemCount());
                scrollListener.loadFailed();
                Utils.showToast(message);
            }

            @Override
            public void onSuccess(String result) {
                Search search = Search.parse(result);
                scrollListener.setData(search.getSearchDataList());
                mProgressLayout.showResult(adapter.getItemCount());
                // The count is rewritten on every page, not only the first.
                mCount.setText(ResUtil.getString(R.string.search_count, search.getTotalCount()));
            }
        };
    }

    // Meeting folders are searched as regular e-folders
    private String getEffectiveFuncId() {
        String funcId = getFuncId();
        if (funcId.equals("EFOLDER_MEETING")) {
            return "EFOLDER";
        }
        return funcId;
    }

    private String getFuncId() {
        return getArguments().getString("funcId");
    }

    private String getSearchKeyword() {
        return getActivity().getIntent().getStringExtra("searchKwd");
    }

    // Meeting folders map the sort selection to their own sort codes
    private String getSortOrder() {
        String funcId = getFuncId();
        // Folders other than meeting folders send the tag unchanged. Example: a meeting folder
        // with tag "0" sends "2", and any other tag, such as "1", sends "3".
        if (!funcId.equals("EFOLDER_MEETING")) {
            return mSort.getTag().toString();
        }
        String sortValue = mSort.getTag().toString();
        return sortValue.equals("0") ? "2" : "3";
    }

    /**
     * True only for "ALL" or "CONTACT". It is passed to the adapter's constructor once, so it is
     * fixed for the fragment's lifetime.
     */
    private boolean isContactScope() {
        String funcId = getFuncId();
        return funcId.equals("ALL") || funcId.equals("CONTACT");
    }

    private void openDetail(Search search) {
        search.open(getActivity());
    }

    private void setupRecyclerView() {
        adapter = new SearchAdapter(isContactScope());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
    }
}
