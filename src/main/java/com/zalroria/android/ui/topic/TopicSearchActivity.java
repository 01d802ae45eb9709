/*
 * Searches forum content by keyword and lists the matching posts; tapping one opens
 * TopicContentActivity. getAdapter creates and keeps the adapter. onSearch sends forumSearch.do
 * with the keyword, forumSearchTarget set to 4 and the callback from createTaskCallback.
 * showResults parses a response string with TopicContent.fromJson, fills the adapter, and reports
 * the item count to the progress layout.
 */
package com.zalroria.android.ui.topic;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseSearchActivity;
import com.zalroria.android.ui.topic.adapter.TopicSearchAdapter;
import com.zalroria.android.ui.topic.model.TopicContent;

public class TopicSearchActivity extends BaseSearchActivity {
    private TopicSearchAdapter adapter;

    private void openContent(TopicContent content) { TopicContentActivity.start(this, content);}

    /**
     * Started with startActivity rather than for a result, so this screen returns nothing to the
     * caller.
     */
    public static void start(Activity activity, String keyword) {
        final Intent intent = new Intent(activity, TopicSearchActivity.class);
        intent.putExtra("keyword", keyword);
        activity.startActivity(intent);
    }

    // ===============================================================================================
    // Override
    // ===============================================================================================
    @Override
    protected RecyclerView.Adapter getAdapter() {
        // Creates and stores the adapter in one step. bindListeners and showResults use this field,
        // so getAdapter has to run before them.
        return this.adapter = new TopicSearchAdapter();
    }

    @Override
    protected void showResults(String response) {
        // Replaces the adapter's contents with the parsed list, and showResult receives the
        // resulting item count, so a search with no matches passes 0.
        adapter.setContents(TopicContent.fromJson(response).getContentList());
        mProgressLayout.showResult(this.adapter.getItemCount());
    }

    @Override
    protected void onSearch(String keyword) {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("forumSearchKeyword", keyword);
        instruction.addParam("forumSearchTarget", "4");
        instruction.setCallback(createTaskCallback());

        Cloud.getInstance().request("forumSearch.do", instruction);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common;
    }

    @Override
    protected Integer getMenuId() {
        return R.menu.menu_search;
    }

    @Override
    protected void initListeners() {
        // Each tapped TopicContent is passed to openContent, which starts the content screen for
        // that post.
        this.adapter.setOnItemClickListener(this::openContent);
    }

}
