/*
 * Shows a topic's subjects in a paged, pull-to-refresh list under a collapsing header. Each page
 * request goes to forumSubjectList.do with the topic's fwDn. The JSON reply is parsed into a
 * Topic, which refreshes the header and hands its subject list to the ScrollListener. The
 * ScrollListener calls onLoadMore with the next page number. The settings menu appears only after
 * a loaded topic reports that the user is a master. Returning from a child screen with RESULT_OK
 * reloads from page 1.
 */
package com.zalroria.android.ui.topic;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.recyclerview.ScrollListener;
import com.zalroria.android.custom.ui.CircleImageView;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.topic.adapter.TopicSubjectAdapter;
import com.zalroria.android.ui.topic.model.Topic;
import com.zalroria.android.ui.topic.model.TopicSubject;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.Utils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class TopicSubjectActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener,
        ScrollListener.OnLoadMoreListener {

    /**
     * Stays null until the first successful reply, which is why getMenuId checks for null.
     */
    private Topic topic;
    private TopicSubjectAdapter adapter;
    private ScrollListener scrollListener;

    @BindView(R.id.refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(androidx.appcompat.R.id.add) FloatingActionButton mAdd;
    @BindView(R.id.appBar) AppBarLayout mAppBar;
    @BindView(R.id.toolbar_layout) CollapsingToolbarLayout mToolbarLayout;
    @BindView(R.id.name) TextView mName;
    @BindView(R.id.desc) TextView mDesc;
    @BindView(androidx.media.R.id.icon) CircleImageView mIcon;

    @Override protected void initViews() {
        super.initViews();
        mName.setText(getTitleExtra());
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_topic_subject;
    }

    /**
     * Uses adapter and scrollListener, which are created in setupRecyclerView during initData.
     * They must exist before this method runs.
     */
    @Override protected void initListeners() {
        mAppBar.addOnOffsetChangedListener(this);
        mRecyclerView.addOnScrollListener(scrollListener);
        mSwipeRefreshLayout.setOnRefreshListener(() -> loadFirstPage());
        adapter.setOnItemClickListener(subject -> openSubject(subject));
    }

    @Override protected void initData() {
        // The spinner is shown before the first request. Both the success and the error callback
        // turn it off.
        mSwipeRefreshLayout.setRefreshing(true);
        setupRecyclerView();
        loadSubjects(1);
    }

    private void loadSubjects(int page) {
        // Resetting on page 1 restarts paging, so a pull-to-refresh or a reload after settings
        // starts from the first page.
        if (page == 1) scrollListener.reset();
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("fwDn", getFwDnExtra());
        instruction.addIntParam("page", page);
        instruction.setCallback(createCallback());
        Cloud.getInstance().request("forumSubjectList.do", instruction);
    }

    private void setupRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter = new TopicSubjectAdapter());
        // Takes this activity as its load-more listener, so scrolling down leads to onLoadMore and
        // then loadSubjects.
        scrollListener = new ScrollListener(this, adapter);
    }

    private void loadFirstPage() {
        loadSubjects(1);
    }

    private void openSubject(TopicSubject subject) {
        TopicContentActivity.startWithSubject(this, getTitleExtra(), subject);
    }

    /**
     * Runs for every page that loads, so the header text, title and icon are rewritten from each
     * reply.
     */
    private void bindTopic(String json) {
        topic = Topic.fromJson(json);
        mDesc.setText(topic.getFwIntroduction());
        mDesc.setVisibility(topic.getIntroductionVisibility());
        scrollListener.setData(topic.getSubjectList());
        mName.setText(topic.getFwName());
        setTitle(topic.getFwName());
        // Rebuilds the options menu so getMenuId is asked again now that topic, and its master
        // flag, are known.
        invalidateOptionsMenu();
        topic.loadHeadImage(mIcon);
    }

    private AsyncTaskRunnerCallback createCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override public void onError(String message) {
                mSwipeRefreshLayout.setRefreshing(false);
                Utils.showToast(message);
            }
            @Override public void onSuccess(String json) {
                mSwipeRefreshLayout.setRefreshing(false);
                bindTopic(json);
            }
        };
    }

    @Override protected Integer getMenuId() {
        // Returning null means no menu. Only a loaded topic whose isMaster is true gets the
        // settings menu.
        return topic == null || !topic.isMaster() ? null : R.menu.menu_setting;
    }

    @Override public void onLoadMore(int current) {
        loadSubjects(current);
    }

    @Override protected void onMenuItemSelected(int itemId) {
        // menu_setting is the only menu this screen inflates, so any selected item opens the
        // settings screen.
        TopicSettingActivity.start(this, topic);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is passed up to this screen's own caller whatever its value, so the
        // caller sees the result of the most recent child screen.
        if (resultCode == RESULT_OK) loadSubjects(1);
        setResult(resultCode);
    }

    @OnClick(androidx.appcompat.R.id.add) public void onAdd() {
        TopicEditActivity.startReply(this, getFwDnExtra());
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Stores the current time in milliseconds under the topic's fwDn key when the screen is
        // destroyed.
        Prefers.put(getFwDnExtra(), System.currentTimeMillis());
    }

    @Override public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // The fraction runs from 0 when fully expanded to 1 when fully collapsed. For example, an
        // offset of -150 with a range of 300 gives 0.5, so the toolbar's first child and the
        // header views are half visible.
        float percentage = Math.abs((float) offset / appBarLayout.getTotalScrollRange());
        mToolbar.getChildAt(0).setAlpha(percentage); // Set toolbar alpha
        mIcon.setAlpha(1 - percentage);
        mName.setAlpha(1 - percentage);
        mDesc.setAlpha(1 - percentage);
    }

    /**
     * Only the name and fwDn are passed. initViews shows the name before any data arrives, and the
     * full topic comes from the first reply.
     */
    public static void start(Activity activity, Topic topic) {
        Intent intent = new Intent(activity, TopicSubjectActivity.class);
        intent.putExtra("title", topic.getFwName());
        intent.putExtra("fwDn", topic.getFwDn());
        activity.startActivityForResult(intent, 1000);
    }

    private String getFwDnExtra() { return getIntent().getStringExtra("fwDn"); }

    /**
     * Lets other classes in the package bind a topic from JSON without calling the private
     * bindTopic.
     */
    static void openTopic(TopicSubjectActivity activity, String json) {
        activity.bindTopic(json);
    }
}
