/*
 * Shows one chat album's photos in a two-column grid, with its uploaders, photo count and date,
 * loaded from chatGroupPhotoList.do by the album id in the launching intent's "aid" extra. The
 * options menu renames or deletes the album, picks photos through PhotoPick and hands the URIs to
 * the edit screen, or enters a selection mode in which the confirm button deletes the chosen
 * photos. Each server call is a CloudInstruction whose callback updates the screen, and each
 * successful change sets RESULT_OK so the launcher can refresh. photoAdapter is only created in
 * initData, so initListeners and prepareMenu rely on running after it.
 */
package com.zalroria.android.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.InputType;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.recyclerview.decorator.SpaceItemDecoration;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.attach.AttachUtil;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.chat.adapter.ChatAlbumPhotoAdapter;
import com.zalroria.android.ui.chat.adapter.ChatAlbumUploaderAdapter;
import com.zalroria.android.ui.chat.model.ChatAlbum;
import com.zalroria.android.ui.chat.model.ChatPhoto;
import com.zalroria.android.utils.PhotoPick;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ChatAlbumPhotoActivity extends BaseActivity {
	/**
	 * Created in initData with onPhotosPicked as its result handler; the add menu item launches
	 * it.
	 */
	private PhotoPick photoPick;
	/**
	 * Holds the grid's photos and the selection; its isSelectionMode drives the menu, the back key
	 * and the confirm button.
	 */
	private ChatAlbumPhotoAdapter photoAdapter;
	private ChatAlbumUploaderAdapter uploaderAdapter;

	@BindView(R.id.refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;
	@BindView(R.id.recyclerView) RecyclerView mRecyclerView;
	@BindView(R.id.uploader) RecyclerView mUploader;
	@BindView(R.id.confirm) Button mConfirm;
	@BindView(R.id.count) TextView mCount;
	@BindView(R.id.date) TextView mDate;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_chat_album_photo;
	}

	@Override
	protected Integer getMenuId() {
		return R.menu.menu_chat_album_photo;
	}

	@Override
	protected void initListeners() {
		// Pull-to-refresh reloads the whole album; enterSelectionMode disables the layout, so
		// pulls do nothing while photos are being chosen.
		mSwipeRefreshLayout.setOnRefreshListener(this::loadPhotoList);
		// A tap opens the album's photo list at the tapped position, and each change in selection
		// recounts the confirm button.
		photoAdapter.setClickListener(new ChatAlbumPhotoAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(List photoList, int position) {
				AttachUtil.openImageList(photoList, position);
			}

			@Override
			public void onSelectionChanged() {
				updateConfirmButton();
			}
		});
	}

	@Override
	protected void initData() {
		// initPhotoViews must run before loadPhotoList, because the load callback fills photoAdapter.
		photoPick = new PhotoPick(this, this::onPhotosPicked);
		initPhotoViews();
		loadPhotoList();
	}

	@Override
	protected void prepareMenu(Menu menu) {
		// The add action is hidden in selection mode; enterSelectionMode and exitSelectionMode
		// call invalidateOptionsMenu so this check sees the new mode.
		menu.findItem(R.id.action_add).setVisible(!photoAdapter.isSelectionMode());
	}

	@Override
	protected void onMenuItemSelected(int menuId) {
		switch (menuId) {
			case R.id.action_rename:
				showRenameDialog();
				break;
			case R.id.action_delete_album:
				showDeleteAlbumDialog();
				break;
			case R.id.action_delete_photo:
				enterSelectionMode();
				break;
			case R.id.action_add:
				// The picked URIs come back through onPhotosPicked, which opens the edit screen.
				photoPick.launchPicker(18);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed child results are ignored.
		if (resultCode != RESULT_OK) return;
		switch (requestCode) {
			// Only request code 1006 is handled: a successful child marks this screen's result OK
			// and reloads the photos.
			case 1006:
				setResultAndReload();
				break;
		}
	}

	// ──────────────────────────────────────────────────────
	// 初始化 & 資料處理
	// ──────────────────────────────────────────────────────

	private void initPhotoViews() {
		photoAdapter = new ChatAlbumPhotoAdapter();
		mRecyclerView.setHasFixedSize(true);
		// Two columns; SpaceItemDecoration is given the same span count of 2, so the two values
		// must change together.
		mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
		mRecyclerView.addItemDecoration(new SpaceItemDecoration(mRecyclerView, 2));
		mRecyclerView.setAdapter(photoAdapter);

		uploaderAdapter = new ChatAlbumUploaderAdapter();
		mUploader.setHasFixedSize(true);
		mUploader.setAdapter(uploaderAdapter);
	}

	private void loadPhotoList() {
		CloudInstruction instruction = new CloudInstruction();
		// Null if the launcher put no "aid" extra; launchWithTitleAndAid always sets it.
		instruction.addParam("aid", getAlbumId());
		instruction.setCallback(createAlbumLoadCallback());
		Cloud.getInstance().request("chatGroupPhotoList.do", instruction);
		// Both callback branches turn this spinner off again.
		mSwipeRefreshLayout.setRefreshing(true);
	}

	private void showAlbum(ChatAlbum album) {
		// A response without an album bean gets the non-cancelable album-deleted notice, which
		// closes the screen instead of binding empty data.
		if (album.getAlbum() == null) {
			showAlbumDeletedDialog();
			return;
		}
		bindAlbumInfo(album);
	}

	private void bindAlbumInfo(ChatAlbum album) {
		photoAdapter.bindAlbum(album);
		uploaderAdapter.setUploaders(album);

		// The count is overwritten with whatever the adapter reports, so the label matches the
		// grid rather than the server's own field.
		album.getAlbum().setPhotoCount(photoAdapter.getItemCount());
		mCount.setText(album.getAlbum().getPhotoCountText());
		mDate.setText(album.getAlbum().getFormattedDate());
	}

	@OnClick(R.id.confirm)
	public void onClick() {
		// Only reachable in selection mode, and only with at least one photo selected, because
		// updateConfirmButton disables the button at zero.
		deleteSelectedPhotos();
	}

	// ──────────────────────────────────────────────────────
	// 選取模式
	// ──────────────────────────────────────────────────────
	private void enterSelectionMode() {
		mSwipeRefreshLayout.setEnabled(false);
		mConfirm.setVisibility(View.VISIBLE);
		photoAdapter.setSelectionMode(true);
		invalidateOptionsMenu();
		updateConfirmButton();
	}

	/**
	 * Reverses enterSelectionMode; called from the back key and after photos are deleted.
	 */
	private void exitSelectionMode() {
		mSwipeRefreshLayout.setEnabled(true);
		mConfirm.setVisibility(View.GONE);
		photoAdapter.clearSelection();
		invalidateOptionsMenu();
	}

	private void updateConfirmButton() {
		int count = photoAdapter.getSelectedCount();
		// Example: with 3 photos selected the label is the delete text plus " (3)"; with none it
		// is the bare text, dimmed to white_70 and disabled.
		mConfirm.setText(ResUtil.getString(R.string.action_chat_album_delete_photo)
				.concat(count == 0 ? "" : " (" + count + ")"));
		mConfirm.setTextColor(ResUtil.getColor(count == 0 ? R.color.white_70 : R.color.white));
		mConfirm.setEnabled(count > 0);
	}

	// ──────────────────────────────────────────────────────
	// Dialogs
	// ──────────────────────────────────────────────────────
	private void showRenameDialog() {
		new MaterialDialog.Builder(this)
				.title(R.string.chat_album_edit_name)
				.negativeText(R.string.dialog_negative)
				.inputType(InputType.TYPE_CLASS_TEXT)
				.inputRange(1, 20)
				.input(null, getTitle(), (dialog, input) -> onRenameEntered(dialog, input))
				.show();
	}

	private void showDeleteAlbumDialog() {
		new MaterialDialog.Builder(this)
				.positiveText(R.string.dialog_positive)
				.negativeText(R.string.dialog_negative)
				.content(R.string.ask_chat_delete_album)
				.onPositive((dialog, action) -> onDeleteAlbumConfirmed(dialog, action))
				.show();
	}

	private void showAlbumDeletedDialog() {
		// Not cancelable, so the only way out is the positive button, which sets RESULT_OK and
		// finishes.
		new MaterialDialog.Builder(this)
				.content("本相簿已被刪除！")
				.cancelable(false)
				.positiveText(R.string.dialog_positive)
				.onPositive((dialog, action) -> onAlbumDeletedAcknowledged(dialog, action))
				.show();
	}

	// ──────────────────────────────────────────────────────
	// Dialog Handlers
	// ──────────────────────────────────────────────────────
	private void onPhotosPicked(List<Uri> selectedUris) {
		// Copied into an ArrayList because putParcelableArrayListExtra takes one; goToEditAlbum
		// drops an empty pick.
		goToEditAlbum(new ArrayList<>(selectedUris));
	}

	private void onRenameEntered(MaterialDialog dialog, CharSequence input) {
		renameAlbum(input.toString());
	}

	private void onDeleteAlbumConfirmed(MaterialDialog dialog, DialogAction action) {
		deleteAlbum();
	}

	private void onAlbumDeletedAcknowledged(MaterialDialog dialog, DialogAction action) {
		setResult(RESULT_OK);
		finish();
	}

	// ──────────────────────────────────────────────────────
	// API
	// ──────────────────────────────────────────────────────
	private void renameAlbum(String name) {
		CloudInstruction instruction = new CloudInstruction();
		instruction.addParam("albumName", name);
		instruction.addParam("id", getAlbumId());
		instruction.configureWithCancel(this);
		instruction.setCancelable(false);
		instruction.setCallback(createRenameCallback(name));
		// Renaming sends the album-add endpoint an existing id; the title changes only once the
		// server replies.
		Cloud.getInstance().request("chatGroupAlbumAdd.do", instruction);
	}

	private void goToEditAlbum(ArrayList<Uri> selectedUris) {
		// Nothing opens when the picker returned no URIs.
		if (selectedUris == null || selectedUris.isEmpty()) return;

		Intent intent = new Intent();
		intent.putParcelableArrayListExtra("selected_uris", selectedUris);
		intent.putExtra("aid", getAlbumId());
		// The screen's current title goes along as the album name.
		intent.putExtra("albumName", getTitle());

		ChatAlbumEditActivity.startEdit(this, intent);
	}

	private void deleteAlbum() {
		CloudInstruction instruction = new CloudInstruction();
		instruction.addParam("id", getAlbumId());
		instruction.configureWithCancel(this);
		instruction.setCancelable(false);
		instruction.setCallback(createAlbumDeleteCallback());
		Cloud.getInstance().request("chatGroupAlbumDel.do", instruction);
	}

	private void deleteSelectedPhotos() {
		CloudInstruction instruction = new CloudInstruction();
		// One "id" parameter is added for each selected photo.
		addSelectedPhotoIds(instruction);
		instruction.configureWithCancel(this);
		instruction.setCancelable(false);
		instruction.setCallback(createPhotoDeleteCallback());
		Cloud.getInstance().request("chatGroupPhotoDel.do", instruction);
	}

	// ──────────────────────────────────────────────────────
	// 小 Utils
	// ──────────────────────────────────────────────────────
	public static void launch(Activity activity, ChatAlbum.Bean bean) {
		// Opens the album that a list bean describes, using its name as the title.
		launchWithTitleAndAid(activity, bean.getAlbumName(), bean.getId());
	}

	public static void launchWithTitleAndAid(Activity activity, String title, String aid) {
		Intent intent = new Intent(activity, ChatAlbumPhotoActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("aid", aid);
		// Started for result with request code 1006, so the caller's onActivityResult can refresh
		// when this screen reports RESULT_OK.
		activity.startActivityForResult(intent, 1006);
	}

	private String getAlbumId() {
		return getIntent().getStringExtra("aid");
	}

	private void addSelectedPhotoIds(CloudInstruction instruction) {
		// Each selected photo adds another int parameter under the same "id" key, so the server
		// receives every id in one request.
		for (ChatPhoto photo : (List<ChatPhoto>) photoAdapter.getSelectedPhotos())
			instruction.addIntParam("id", photo.getId());
	}

	private void setResultAndReload() {
		// RESULT_OK is set before the reload, so the caller refreshes even if this reload then
		// fails.
		setResult(RESULT_OK);
		loadPhotoList();
	}

	// ──────────────────────────────────────────────────────
	// Callback Factory
	// ──────────────────────────────────────────────────────
	private AsyncTaskRunnerCallback createAlbumLoadCallback() {
		return new AsyncTaskRunnerCallback(this) {
			@Override
			public void onError(String msg) {
				// Both branches stop the spinner that loadPhotoList started.
				mSwipeRefreshLayout.setRefreshing(false);
				Utils.showToast(msg);
			}

			@Override
			public void onSuccess(String response) {
				mSwipeRefreshLayout.setRefreshing(false);
				showAlbum(ChatAlbum.fromJson(response));
			}
		};
	}

	private AsyncTaskRunnerCallback createRenameCallback(String name) {
		return new AsyncTaskRunnerCallback(this) {
			@Override
			public void onError(String msg) {
				Utils.showDialog(msg);
			}

			@Override
			public void onResponse(Response resp) {
				// The title becomes the name the user typed, not a name sent back by the server.
				Utils.showToast(resp.getMessage());
				setResult(RESULT_OK);
				setTitle(name);
			}
		};
	}

	private AsyncTaskRunnerCallback createAlbumDeleteCallback() {
		return new AsyncTaskRunnerCallback(this) {
			@Override
			public void onError(String msg) {
				Utils.showDialog(msg);
			}

			@Override
			public void onResponse(Response resp) {
				Utils.showToast(resp.getMessage());
				// With the album gone, the screen closes and tells the launcher to refresh.
				setResult(RESULT_OK);
				finish();
			}
		};
	}

	private AsyncTaskRunnerCallback createPhotoDeleteCallback() {
		return new AsyncTaskRunnerCallback(this) {
			@Override
			public void onError(String msg) {
				Utils.showDialog(msg);
			}

			@Override
			public void onResponse(Response resp) {
				Utils.showToast(resp.getMessage());
				// The caller is marked changed and the grid reloads before selection mode is left.
				setResultAndReload();
				exitSelectionMode();
			}
		};
	}

	// ──────────────────────────────────────────────────────
	// 後退鍵攔截
	// ──────────────────────────────────────────────────────
	@Override
	public void onBackPressed() {
		// Back first leaves selection mode; only a second back closes the screen.
		if (photoAdapter.isSelectionMode())
			exitSelectionMode();
		else super.onBackPressed();
	}
}
