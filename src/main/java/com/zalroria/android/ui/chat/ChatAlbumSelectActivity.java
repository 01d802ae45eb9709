package com.zalroria.android.ui.chat;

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
import com.zalroria.android.ui.chat.adapter.ChatAlbumAdapter;
import com.zalroria.android.ui.chat.model.ChatAlbum;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;

/**
 * Lists the albums of the group given by the "gid" extra. Picking an album, or using the menu
 * action, opens the edit screen with the incoming extras. A RESULT_OK from that screen closes this
 * one with RESULT_OK too.
 */
public class ChatAlbumSelectActivity extends BaseActivity {
	private ChatAlbumAdapter albumAdapter;
	@BindView(R.id.progress_layout) ProgressLayout mProgressLayout;
	@BindView(R.id.recyclerView) RecyclerView mRecyclerView;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_chat_album_select;
	}

	@Override
	protected Integer getMenuId() {
		return R.menu.menu_chat_album_select;
	}

	@Override
	protected void initListeners() {
		albumAdapter.setOnItemClickListener(this::chooseAlbum);
	}

	@Override
	protected void initData() {
		mProgressLayout.showLoading();
		setupRecyclerView();
		loadAlbumList();
	}

	@Override
	protected void onMenuItemSelected(int menuId) {
		// The menu action sends no album id or name to the edit screen. Removing them also clears
		// any values an earlier chooseAlbum wrote into this same intent.
		getIntent().removeExtra("aid");
		getIntent().removeExtra("albumName");
		ChatAlbumEditActivity.startEdit(getActivity(), getIntent());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) return;
		// Every request code is treated the same; only the result code matters.
		setResult(RESULT_OK);
		finish();
	}

	// ──────────────────────────────────────────────────────
	// 初始化 & 資料處理
	// ──────────────────────────────────────────────────────

	private void setupRecyclerView() {
		albumAdapter = new ChatAlbumAdapter(true);
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.setAdapter(albumAdapter);
	}

	private void chooseAlbum(ChatAlbum.Bean bean) {
		// This writes into this activity's own intent, so the values persist until the menu action
		// removes them.
		getIntent().putExtra("aid", bean.getId());
		getIntent().putExtra("albumName", bean.getName());
		ChatAlbumEditActivity.startEdit(getActivity(), getIntent());
	}

	private void loadAlbumList() {
		CloudInstruction i = new CloudInstruction();
		i.addParam("gid", getGroupId());
		i.setCallback(createAlbumListCallback());
		Cloud.getInstance().request("chatGroupAlbumList.do", i);
	}

	// ──────────────────────────────────────────────────────
	// Callback Factory
	// ──────────────────────────────────────────────────────
	private AsyncTaskRunnerCallback createAlbumListCallback() {
		return new AsyncTaskRunnerCallback(this) {
			@Override
			public void onError(String msg) {
				mProgressLayout.showError();
				Utils.showToast(msg);
			}

			@Override
			public void onSuccess(String response) {
				albumAdapter.setData(ChatAlbum.fromJson(response));
				mProgressLayout.showContent();
			}
		};
	}

	// ──────────────────────────────────────────────────────
	// 小 Utils
	// ──────────────────────────────────────────────────────
	private String getGroupId() {
		return getIntent().getStringExtra("gid");
	}

	public static void launch(Activity activity, Intent intent) {
		Intent albumIntent = new Intent(activity, ChatAlbumSelectActivity.class);
		// All of the caller's extras are copied, so they reach the edit screen through
		// getIntent().
		albumIntent.putExtras(intent);
		activity.startActivityForResult(albumIntent, 1006);
	}
}
