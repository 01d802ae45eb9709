/*
 * Loads the top-level forum list once from "forumMain.do" and shows it in a RecyclerView inside a
 * progress layout. initData shows loading, creates the adapter and sends the request. The callback
 * then parses the reply into Forum objects and fills the adapter. Tapping a forum opens
 * ForumSubjectActivity for it. This screen has no refresh layout, so a new load happens only when
 * loadForums is called again.
 */
package com.zalroria.android.ui.forum.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseFragment;
import com.zalroria.android.ui.forum.ForumSubjectActivity;
import com.zalroria.android.ui.forum.adapter.ForumAdapter;
import com.zalroria.android.ui.forum.model.Forum;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;

public class ForumFragment extends BaseFragment {

    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private ForumAdapter adapter;
    private ForumAdapter getAdapter() {
        return adapter;
    }

    /**
     * On error the progress layout switches to its error state, and the raw response string is
     * also shown as a toast. On success the adapter data is replaced and the item count is passed
     * to showResult.
     */
    private AsyncTaskRunnerCallback createCallback() {
        return new AsyncTaskRunnerCallback() {

            @Override
            public void onError(String response) {
                mProgressLayout.showError();
                Utils.showToast(response);
            }

            @Override
            public void onSuccess(String response) {
                getAdapter().setData(Forum.parseList(response));
                mProgressLayout.showResult(getAdapter().getItemCount());
            }

        };
    }

    private void openSubjectList(Forum forum) {
        ForumSubjectActivity.start(getActivity(), forum);
    }

    public static ForumFragment newInstance() {
        return new ForumFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_container;
    }

    @Override
    protected void initData() {
        mProgressLayout.showLoading();
        initRecyclerView();
        loadForums();
    }

    private void initRecyclerView() {
        // initListeners attaches the click listener to this adapter, so it works only after this
        // method has run.
        adapter = new ForumAdapter();

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Public, so another class can reload the list. Each call sends a fresh request with a new
     * callback.
     */
    public void loadForums() {
        CloudInstruction cloudInstruction = new CloudInstruction();
        // No delay is set, so the request keeps CloudInstruction's default.
        cloudInstruction.setCallback(createCallback());

        Cloud.getInstance().request("forumMain.do", cloudInstruction);
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener((forum) -> {
            openSubjectList(forum);
        });
    }

}
