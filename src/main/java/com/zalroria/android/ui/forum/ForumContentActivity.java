/*
 * Shows one forum subject's thread. Four static entry points take the title, fwDn and sNo from
 * different source objects, and each starts the screen for a result with request code 1000.
 * initData shows the loading state, sets up the list and requests forumContentList.do. On success
 * the callback stores the parsed ForumContent, fills the adapter, shows the content and rebuilds
 * the menu, which exists only once forumContent is set. The menu opens ForumEditActivity, a
 * RESULT_OK return reloads the thread, and every result code is passed on so the calling screen
 * sees it.
 */
package com.zalroria.android.ui.forum;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.forum.adapter.ForumContentAdapter;
import com.zalroria.android.ui.forum.model.ForumContent;
import com.zalroria.android.ui.forum.model.ForumSubject;
import com.zalroria.android.ui.search.model.Result;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;

public class ForumContentActivity extends BaseActivity {

  @BindView(R.id.progress_layout) ProgressLayout mProgressLayout;
  @BindView(R.id.recyclerView) RecyclerView mRecyclerView;

  /**
   * Created in setupRecyclerView before the first request, so the load callback always has an
   * adapter to fill.
   */
  private ForumContentAdapter adapter;
  /**
   * Stays null until the first successful load; getMenuId and onMenuItemSelected depend on it.
   */
  private ForumContent forumContent;

  public static void startWithSubject(Activity activity, ForumSubject subject) {
    // The title and fwDn come from the subject's forum web, and sNo comes from the subject itself.
    start(activity, subject.getForumWeb().getName(), subject.getForumWeb().getFwDn(), subject.getSno());
  }

  public static void startWithResult(Activity activity, Result result) {
    // Passes an empty title and uses the search result's id as fwDn.
    start(activity, "", result.getId(), result.getForumSbjNo());
  }

  public static void startWithContent(Activity activity, ForumContent content) {
    start(activity, content.getFwName(), content.getFwDn(), content.getSno());
  }

  public static void startWithTitleSubject(Activity activity, String title, ForumSubject subject) {
    // Uses the caller's title with the subject's own fwDn.
    start(activity, title, subject.getFwDn(), subject.getSno());
  }

  public static void start(Activity activity, String title, String fwDn, String sNo) {
    Intent intent = new Intent(activity, ForumContentActivity.class);
    intent.putExtra("title", title);
    intent.putExtra("fwDn", fwDn);
    intent.putExtra("sNo", sNo);
    // Started for a result so a reply made further down the chain reaches the caller through
    // setResult in onActivityResult.
    activity.startActivityForResult(intent, 1000);
  }

  private String getFwDn() {
    // Returns null if the extra was not supplied, and loadContent sends it as it is.
    return getIntent().getStringExtra("fwDn");
  }

  private String getSNo() {
    return getIntent().getStringExtra("sNo");
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_common;
  }

  @Override protected void initData() {
    mProgressLayout.showLoading();
    // The list is set up before the request goes out, so the adapter exists when onSuccess runs.
    setupRecyclerView();
    loadContent();
  }

  @Override protected Integer getMenuId() {
    // There is no menu until content has loaded. onSuccess calls invalidateOptionsMenu, so
    // onMenuItemSelected never sees a null forumContent.
    return forumContent == null ? null : R.menu.menu_forum_content;
  }

  @Override protected void onMenuItemSelected(int id) {
    // The item id is ignored, so any item in this menu opens the editor.
    final Intent intent = new Intent(this, ForumEditActivity.class);
    intent.putExtra("fwDn", forumContent.getFwDn());
    // With a non-null sNo, ForumEditActivity treats the edit as a reply, because its isReply
    // checks that extra.
    intent.putExtra("sNo", forumContent.getSno());
    intent.putExtra("fcSubject", forumContent.getSubject());
    startActivityForResult(intent, 1000);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The thread reloads only after a successful edit, and the current items stay visible until
    // the new ones arrive.
    if (resultCode == RESULT_OK) {
      loadContent();
    }
    // Every result code is passed on, including cancellation, so the caller decides what to do
    // with it.
    setResult(resultCode);
  }

  private void setupRecyclerView() {
    adapter = new ForumContentAdapter(this);
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.setAdapter(adapter);
  }

  private void loadContent() {
    // Each load builds a new instruction, so reloading repeats the same request from the intent
    // extras.
    final CloudInstruction instruction = new CloudInstruction();
    instruction.addParam("fwDn", getFwDn());
    instruction.addParam("sNo", getSNo());
    instruction.setCallback(createLoadCallback());
    Cloud.getInstance().request("forumContentList.do", instruction);
  }

  private AsyncTaskRunnerCallback createLoadCallback() {
    return new AsyncTaskRunnerCallback() {
      @Override public void onError(String message) {
        // On error the error state and a toast are shown, and any content loaded earlier stays in
        // forumContent.
        mProgressLayout.showError();
        Utils.showToast(message);
      }

      @Override public void onSuccess(String result) {
        forumContent = ForumContent.parse(result);
        adapter.setItems(forumContent.getChildContents());
        mProgressLayout.showContent();
        // Makes getMenuId run again, so the menu appears now that forumContent is set.
        invalidateOptionsMenu();
      }
    };
  }
}
