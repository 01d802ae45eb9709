package com.zalroria.android.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.chat.adapter.ChatAlbumAdapter;
import com.zalroria.android.ui.chat.model.ChatAlbum;
import com.zalroria.android.ui.chat.model.ChatGroup;
import com.zalroria.android.utils.PhotoPick;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the albums of the chat group given by the "gid" extra. From here an album can be created,
 * have photos added, or be deleted.
 */
public class ChatAlbumActivity extends BaseActivity {

	@BindView(androidx.appcompat.R.id.add)
	FloatingActionButton mAdd;
	@BindView(R.id.refresh_layout)
	SwipeRefreshLayout mSwipeRefreshLayout;
	@BindView(R.id.progress_layout)
	ProgressLayout mProgressLayout;
	@BindView(R.id.recyclerView)
	RecyclerView mRecyclerView;

	private ChatAlbumAdapter adapter;
	private PhotoPick photoPick;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_chat_album;
	}

	@Override
	protected void initListeners() {
		// The adapter is created in setupRecycler, so initData must run before this method.
		mSwipeRefreshLayout.setOnRefreshListener(this::loadAlbums);
		adapter.setClickListener(this::openAlbum);
		adapter.setActionListener(new ChatAlbumAdapter.OnItemActionListener() {
			@Override
			public void onAddItem(ChatAlbum.Bean bean) {
				// handleSelected reads the selected bean to choose between the edit and select
				// flows, so the bean must be set by the time picked uris arrive.
				photoPick.launchPicker(18);
				adapter.setSelectedBean(bean);
			}

			@Override
			public void onDeleteItem(ChatAlbum.Bean bean) {
				showDeleteDialog(bean);
			}
		});
	}

	@Override
	protected void initData() {
		// The progress layout is put into its state before the first load.
		mProgressLayout.showLoading();
		photoPick = new PhotoPick(this, this::onPicked);
		setupRecycler();
		loadAlbums();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		// 1006 is the request code used by ChatAlbumEditActivity.startEdit. A successful edit
		// triggers a full reload of the list.
		if (requestCode == 1006) {
			mProgressLayout.showLoading();
			loadAlbums();
		}
	}

	@OnClick(androidx.appcompat.R.id.add)
	public void onAdd() {
		photoPick.launchPicker(18);
		// A null selected bean means the picked photos go to a new album.
		adapter.setSelectedBean(null);
	}
	
	private void loadAlbums() {
		CloudInstruction cloudInstruction = new CloudInstruction();
		cloudInstruction.addParam("gid", getGroupId());
		cloudInstruction.setCallback(createListCallback());
		Cloud.getInstance().request("chatGroupAlbumList.do", cloudInstruction);
	}
	
	private AsyncTaskRunnerCallback createListCallback() {
		return new AsyncTaskRunnerCallback(this) {
			@Override
			public void onError(String message) {
				mSwipeRefreshLayout.setRefreshing(false);
				mProgressLayout.showError();
				Utils.showToast(message);
			}
			
			@Override
			public void onSuccess(String body) {
				// Both the refresh spinner and the progress layout are settled only after the list
				// has been rebound.
				adapter.bindAlbum(ChatAlbum.fromJson(body));
				mProgressLayout.showResult(adapter.getItemCount());
				mSwipeRefreshLayout.setRefreshing(false);
			}
		};
	}
	
	private AsyncTaskRunnerCallback createDeleteCallback(final ChatAlbum.Bean bean) {
		return new AsyncTaskRunnerCallback(this) {
			@Override
			public void onError(String message) {
				Utils.showDialog(message);
			}
			
			@Override
			public void onResponse(Response response) {
				Utils.showToast(response.getErrorMessage());
				// The item is removed locally after the server replies; the list is not reloaded.
				adapter.removeItem(bean);
			}
		};
	}

	private String getGroupId() {
		return getIntent().getStringExtra("gid");
	}

	private void openAlbum(ChatAlbum.Bean bean) {
		ChatAlbumPhotoActivity.launch(getActivity(), bean);
	}

	private void onPicked(List<Uri> uris) {
		// The list is copied into an ArrayList because putParcelableArrayListExtra accepts only an
		// ArrayList.
		handleSelected(new ArrayList<>(uris));
	}
	
	private void onDeleteConfirmed(ChatAlbum.Bean bean, MaterialDialog dialog, DialogAction which) {
		deleteAlbum(bean);
	}

	/**
	 * Callers must pass a group; its id becomes the "gid" extra that every request here depends
	 * on.
	 */
	public static void start(Activity context, ChatGroup chatGroup) {
		Intent intent = new Intent(context, ChatAlbumActivity.class);
		intent.putExtra("title", chatGroup.getDefaultName());
		intent.putExtra("gid", chatGroup.getGroupId());
		context.startActivity(intent);
	}

	private void deleteAlbum(ChatAlbum.Bean bean) {
		CloudInstruction cloudInstruction = new CloudInstruction();
		cloudInstruction.addParam("id", bean.getId());
		cloudInstruction.setCallback(createDeleteCallback(bean));
		Cloud.getInstance().request("chatGroupAlbumDel.do", cloudInstruction);
	}

	private void handleSelected(ArrayList<Uri> uris) {
		// An empty or cancelled pick leaves the screen unchanged.
		if (uris == null || uris.isEmpty()) {
			return;
		}
		Intent intent = new Intent();
		intent.putParcelableArrayListExtra("selected_uris", uris);
		// With no album chosen, the uris go to album selection along with the group id. Otherwise
		// they go straight to the edit screen with that album's id and name.
		if (adapter.getSelectedBean() == null) {
			intent.putExtra("gid", getGroupId());
			ChatAlbumSelectActivity.launch(this, intent);

		} else {
			intent.putExtra("aid", adapter.getSelectedBean().getId());
			intent.putExtra("albumName", adapter.getSelectedBean().getAlbumName());
			ChatAlbumEditActivity.startEdit(this, intent);
		}
	}

	private void setupRecycler() {
		adapter = new ChatAlbumAdapter(false);
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.setAdapter(adapter);
	}

	private void showDeleteDialog(ChatAlbum.Bean bean) {
		new MaterialDialog.Builder(this)
				.B(R.string.dialog_positive)
				.w(R.string.dialog_negative)
				.d(R.string.ask_chat_delete_album)
				.A((dialog, which) -> onDeleteConfirmed(bean, dialog, which))
				.D();
	}
}
