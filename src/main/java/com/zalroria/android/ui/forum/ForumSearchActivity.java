/*
 * Searches forum posts by keyword, lists the matches and opens a tapped match in
 * ForumContentActivity. The base search activity drives the flow: getAdapter supplies the adapter,
 * initListeners wires item clicks, onSearch sends the keyword to forumSearch.do, and showResults
 * turns the returned message into rows and reports their count to the progress layout.
 */
package com.zalroria.android.ui.forum;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseSearchActivity;
import com.zalroria.android.ui.forum.adapter.ForumSearchAdapter;
import com.zalroria.android.ui.forum.model.ForumContent;

public class ForumSearchActivity extends BaseSearchActivity {

    private ForumSearchAdapter adapter;

    private void openContent(ForumContent content) {
        ForumContentActivity.startWithContent(this, content);
    }

    /**
     * Launches the search screen with the keyword stored under the "keyword" extra.
     */
    public static void start(Activity activity, String keyword) {
        Intent intent = new Intent(activity, ForumSearchActivity.class);
        intent.putExtra("keyword", keyword);
        activity.startActivity(intent);
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        // The field is assigned here as well as returned. initListeners and showResults both use
        // it, so they depend on getAdapter having run first.
        return adapter = new ForumSearchAdapter();
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(this::openContent);
    }

    @Override
    protected void showResults(String message) {
        // The message is parsed as one ForumContent whose child contents are the matches. setData
        // replaces any earlier results, so a new search never adds to the old list.
        adapter.setData(ForumContent.parse(message).getChildContents());
        // Runs after setData, so the count passed is that of the new result list. A count of zero
        // is passed on unchanged.
        mProgressLayout.showResult(adapter.getItemCount());
    }

    @Override
    protected void onSearch(String keyword) {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("forumSearchKeyword", keyword);
        // The search target goes to the server as a fixed string value alongside the keyword.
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

}
