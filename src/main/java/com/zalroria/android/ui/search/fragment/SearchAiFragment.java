/*
 * Shows a paged list of AI search results for the keyword carried by the host activity's intent,
 * with an AI answer summary and a result count above the list. initListeners builds the
 * ScrollListener from the adapter that setupRecyclerView creates in initViews, so it must run
 * after initViews. onRefresh resets paging, shows the spinner and asks for page 1, and the
 * ScrollListener asks for later pages through onLoadMore. Each response is parsed into a SearchAi.
 * Only page 1 refills the summary and count, while every page's list goes to the ScrollListener
 * before the progress layout is updated from the adapter's size.
 */
package com.zalroria.android.ui.search.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.zalroria.android.ui.ai.AiChatActivity;
import com.zalroria.android.ui.base.BaseFragment;
import com.zalroria.android.ui.search.SearchAiSummaryActivity;
import com.zalroria.android.ui.search.adapter.SearchAiAdapter;
import com.zalroria.android.ui.search.model.SearchAi;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;

public class SearchAiFragment extends BaseFragment implements ScrollListener.OnLoadMoreListener {
    /**
     * Created in setupRecyclerView and shared with the ScrollListener, so it is null until
     * initViews has run.
     */
    private SearchAiAdapter adapter;
    /**
     * Receives each loaded page through setData and is reset by onRefresh so paging restarts from
     * the first page.
     */
    private ScrollListener scrollListener;

    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ai_summary)
    TextView mAiSummary;
    @BindView(R.id.count_row)
    View mCountRow;
    @BindView(R.id.count)
    TextView mCount;
    @BindView(R.id.more)
    TextView mMore;
    @BindView(R.id.develop)
    TextView mDevelop;

    /**
     * funcId is read back through getFuncId on every request, so it must be present in the
     * arguments.
     */
    public static SearchAiFragment newInstance(String funcId, int position) {
        Bundle args = new Bundle();
        args.putString("funcId", funcId);
        args.putInt("position", position);
        SearchAiFragment fragment = new SearchAiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_ai;
    }

    @Override
    protected void initListeners() {
        // The ScrollListener is built around the adapter, so the adapter must already exist here.
        scrollListener = new ScrollListener(this, adapter);
        mRecyclerView.addOnScrollListener(scrollListener);

        // Expands the collapsed AI summary to its full length
        mMore.setOnClickListener(v -> {
            // Removing the line limit and the ellipsis undoes the three-line collapse made by
            // updateSummaryToggle, and the More button hides because there is nothing left to
            // expand.
            mAiSummary.setMaxLines(Integer.MAX_VALUE);
            mAiSummary.setEllipsize(null);
            mMore.setVisibility(View.GONE);
        });

        adapter.setOnItemClickListener(new SearchAiAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SearchAi item) {
                item.open(getActivity());
            }

            @Override
            public void onSummaryClick(SearchAi item) {
                // The summary screen gets the item's file summary and raw file name, not the whole
                // item.
                SearchAiSummaryActivity.start(getActivity(), item.getFileSummary(), item.getRawFileName());
            }
        });
    }

    @Override
    protected void initViews() {
        mRecyclerView.setNestedScrollingEnabled(false);
        setupRecyclerView();
    }

    /**
     * Builds a searchEngineList.do request with fixed chkRead and sortBy values, unlike
     * SearchFragment, which reads sortBy from its sort control. The page number is also captured
     * by the callback so the response knows whether it is the first page.
     */
    public void loadPage(int page) {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("searchKwd", getSearchKeyword());
        instruction.addParam("funcId", getEffectiveFuncId());
        instruction.addParam("chkRead", "2");
        instruction.addParam("sortBy", "1");
        instruction.addIntParam("page", page);
        instruction.setCallback(createLoadCallback(page));
        Cloud.getInstance().request("searchEngineList.do", instruction);
    }

    public void resetLoadMore() {
        scrollListener.reset();
    }

    @Override
    public void onLoadMore(int currentPage) {
        loadPage(currentPage);
    }

    public void showLoading() {
        mProgressLayout.showLoading();
    }

    @OnClick(R.id.develop)
    void onDevelop() {
        String keyword = getSearchKeyword();
        AiChatActivity.startWithKeyword(getActivity(), keyword);
    }

    /**
     * Paging is reset before page 1 is requested so the new results are not treated as a
     * continuation. The spinner stays until a callback calls showResult.
     */
    public void onRefresh() {
        resetLoadMore();
        showLoading();
        loadPage(1);
    }

    private AsyncTaskRunnerCallback createLoadCallback(int page) {
        return new AsyncTaskRunnerCallback(getActivity()) {
            @Override
            public void onError(String message) {
                // Shows results based on the rows already in the adapter, so earlier pages stay
                // visible when a later page fails.
                mProgressLayout.showResult(adapter.getItemCount());
                scrollListener.loadFailed();
                Utils.showToast(message);
            }

            @Override
            public void onSuccess(String result) {
                // Example: for page 1 isFirst is true and the summary and count are rewritten; for
                // page 3 only the list grows.
                bindSearchAi(SearchAi.parse(result), page == 1);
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
        // The keyword comes from the host activity's intent extra, not from the fragment
        // arguments; getStringExtra yields null when the extra is absent.
        return getActivity().getIntent().getStringExtra("searchKwd");
    }

    private void setupRecyclerView() {
        adapter = new SearchAiAdapter();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
    }

    private void bindSearchAi(SearchAi searchAi, boolean isFirst) {
        if (isFirst) {
            mCountRow.setVisibility(View.VISIBLE);
            mAiSummary.setText(searchAi.getAnswer());
            // The limit is lifted before measuring so getLineCount reports the full text even when
            // the previous summary was collapsed.
            mAiSummary.setMaxLines(Integer.MAX_VALUE);
            // Posted so the check runs after the TextView has laid out the new text; before that,
            // getLineCount does not reflect it.
            mAiSummary.post(() -> updateSummaryToggle());
            mCount.setText(ResUtil.getString(R.string.search_count, searchAi.getTotalCount()));
        }
        scrollListener.setData(searchAi.getList());
        // Must follow setData, because the result state is chosen from the adapter's item count.
        mProgressLayout.showResult(adapter.getItemCount());
    }

    // Collapses long summaries to three lines; short ones show the develop action instead
    private void updateSummaryToggle() {
        // Example: a five-line answer is cut to three lines with an ellipsis and More is shown; a
        // two-line answer hides More and shows the develop action.
        if (mAiSummary.getLineCount() > 3) {
            mAiSummary.setMaxLines(3);
            mAiSummary.setEllipsize(TextUtils.TruncateAt.END);
            mMore.setVisibility(View.VISIBLE);
        } else {
            mMore.setVisibility(View.GONE);
            mDevelop.setVisibility(View.VISIBLE);
        }
    }
}
