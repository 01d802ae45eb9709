/*
 * Shows one forum's subjects as a paged list, opens a tapped subject, and reloads after the screen
 * from ForumUtil returns RESULT_OK. The forum is identified by the "fwDn" extra set in start, and
 * every page request sends it with the page number to forumSubjectList.do. initViews creates the
 * adapter and requests page 1, and initListeners builds the ScrollListener on that adapter, so
 * initViews must run first. Later pages arrive through onLoadMore, and each reply is handed to
 * scrollListener rather than straight to the adapter.
 */
package com.zalroria.android.ui.forum;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.recyclerview.ScrollListener;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.forum.adapter.ForumSubjectAdapter;
import com.zalroria.android.ui.forum.model.Forum;
import com.zalroria.android.ui.forum.model.ForumSubject;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ForumSubjectActivity extends BaseActivity implements ScrollListener.OnLoadMoreListener {

    @BindView(androidx.appcompat.R.id.add)
    FloatingActionButton mAdd;
    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Created in setupRecyclerView. The scroll listener, the load callback and item clicks all use
     * this one instance.
     */
    private ForumSubjectAdapter adapter;
    /**
     * Given this activity as its OnLoadMoreListener, so its page requests come back through
     * onLoadMore.
     */
    private ScrollListener scrollListener;

    /**
     * Each page's subject list goes to scrollListener rather than straight to the adapter. The
     * progress layout then gets the adapter's item count, so this callback needs initListeners to
     * have created scrollListener.
     */
    private AsyncTaskRunnerCallback createLoadCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String error) {
                // A failed page load only shows a toast. The progress layout is left in whatever
                // state it was in.
                Utils.showToast(error);
            }

            @Override
            public void onSuccess(String result) {
                scrollListener.setData(Forum.parse(result).getForumSubjectList());
                mProgressLayout.showResult(adapter.getItemCount());
            }
        };
    }

    private String getForumDn() {
        // getStringExtra returns null when the extra is absent. start always puts it, with the
        // forum's value.
        return getIntent().getStringExtra("fwDn");
    }

    private void loadPage(int page) {
        CloudInstruction instruction = new CloudInstruction();
        // Each request carries the forum id and a page number. Both initViews and reload start at
        // page 1.
        instruction.addParam("fwDn", getForumDn());
        instruction.addIntParam("page", page);
        // Every request gets a new callback, so concurrent page loads do not share one.
        instruction.setCallback(createLoadCallback());
        Cloud.getInstance().request("forumSubjectList.do", instruction);
    }

    private void openSubject(ForumSubject subject) {
        ForumContentActivity.startWithTitleSubject(this, getTitleExtra(), subject);
    }

    public static void start(Activity activity, Forum forum) {
        Intent intent = new Intent(activity, ForumSubjectActivity.class);
        intent.putExtra("title", forum.getFwName());
        intent.putExtra("fwDn", forum.getFwDn());
        // Started for a result with request code 1000, so the caller receives the result code this
        // activity forwards in onActivityResult.
        activity.startActivityForResult(intent, 1000);
    }

    private void reload() {
        mProgressLayout.showLoading();
        // The listener's paging is reset before page 1 is requested, so the reloaded list starts
        // over from the first page.
        scrollListener.reset();
        loadPage(1);
    }

    private void setupRecyclerView() {
        adapter = new ForumSubjectAdapter(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onLoadMore(int page) {
        // Each load-more request takes the same path as the first page, including a fresh
        // callback.
        loadPage(page);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_fab;
    }

    @Override
    protected void initListeners() {
        scrollListener = new ScrollListener(this, adapter);
        mRecyclerView.addOnScrollListener(scrollListener);
        adapter.setOnItemClickListener(this::openSubject);
    }

    @Override
    protected void initViews() {
        mProgressLayout.showLoading();
        setupRecyclerView();
        loadPage(1);
        mAdd.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any child started for a result that returns
        // RESULT_OK triggers a reload, whatever its request code.
        if (resultCode == Activity.RESULT_OK) {
            reload();
        }
        // Runs for every result, so the activity that opened this one sees the same code, for
        // example RESULT_OK after a new post.
        setResult(resultCode);
    }

    @OnClick(androidx.appcompat.R.id.add)
    public void onAdd() {
        // Whether this opens the chatbot component or ForumEditActivity depends on ForumUtil. In
        // both cases the forum id is attached and the result comes back to onActivityResult.
        Intent intent = ForumUtil.createIntent(this);
        intent.putExtra("fwDn", getForumDn());
        startActivityForResult(intent, 1000);
    }
}
