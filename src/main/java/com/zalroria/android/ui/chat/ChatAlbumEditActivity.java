/*
 * Creates an album, or adds photos to an existing one, in two requests. onAdd posts
 * chatGroupAlbumAdd.do with the name and either the group id (creation) or the album id. The aid
 * in that response then drives uploadPhotos, which posts the checked photos to
 * chatGroupPhotoAdd.do. On upload success the screen returns RESULT_OK and finishes. The mode
 * comes from the intent: no aid means creating. Selected URIs arrive in the selected_uris extra
 * and fill the grid, and each change in the checked set refreshes the add button.
 */
package com.zalroria.android.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.recyclerview.decorator.SpaceItemDecoration;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.chat.adapter.ChatAlbumEditAdapter;
import com.zalroria.android.ui.chat.model.ChatPhoto;
import com.zalroria.android.utils.DateTime;
import com.zalroria.android.utils.Json;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ChatAlbumEditActivity extends BaseActivity {

	@BindView(R.id.recyclerView)
	RecyclerView mRecyclerView;
	@BindView(R.id.name)
	EditText mName;
	@BindView(androidx.appcompat.R.id.add)
	Button mAdd;
	
	private ChatAlbumEditAdapter adapter;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_chat_album_edit;
	}

	@Override
	protected void initListeners() {
		// Relies on initData's setupRecycler having created the adapter first.
		adapter.setClickListener(this::updateAddButton);
	}

	@Override
	protected void initData() {
		// Today's date in yyyy/MM/dd is the hint, and also the fallback name used by onAdd.
		mName.setHint(DateTime.formatNow("yyyy/MM/dd"));
		mName.setText(getAlbumName());
		setupRecycler();
	}

	@OnClick(androidx.appcompat.R.id.add)
	public void onAdd() {
		// An empty field takes the hint, so the album is not sent with an empty name.
		if (mName.getText().toString().isEmpty()) {
			mName.setText(mName.getHint());
		}
		CloudInstruction cloudInstruction = new CloudInstruction();
		// gid is paired with creation and id with editing, and both go to the same endpoint.
		cloudInstruction.addParamIf(isCreating(), "gid", getGroupId());
		cloudInstruction.addParamIf(!isCreating(), "id", getAlbumId());
		cloudInstruction.addParam("albumName", mName.getText().toString());
		cloudInstruction.configureWithCancel(this);
		cloudInstruction.setConfigured(false);
		cloudInstruction.setCallback(createAlbumCallback());
		Cloud.getInstance().request("chatGroupAlbumAdd.do", cloudInstruction);
	}

	@Override
	protected void initTitle() {
		super.initTitle();
		// Sets the title that updateAddButton reads as the button label.
		setTitle(isCreating() ? R.string.app_chat_album_create : R.string.app_chat_album_add);
	}

	static void uploadAlbumId(ChatAlbumEditActivity activity, String aid) {
		activity.uploadPhotos(aid);
	}

	private void addPhotoParams(CloudInstruction cloudInstruction) {
		List<ChatPhoto> selectedPhotos = adapter.getCheckedPhotos();
		for (ChatPhoto selectedPhoto : selectedPhotos) {
			// Keys repeat once per photo in a fixed order, so three checked photos add three
			// values under each of width, height, fileSize, oriFileName and photos.
			cloudInstruction.addIntParam("width", selectedPhoto.getWidth());
			cloudInstruction.addIntParam("height", selectedPhoto.getHeight());
			cloudInstruction.addLongParam("fileSize", selectedPhoto.getFileSize());
			cloudInstruction.addParam("oriFileName", selectedPhoto.getOriFileName());
			cloudInstruction.addFilePath("photos", selectedPhoto.getFilePath());
		}
	}

	private AsyncTaskRunnerCallback createAlbumCallback() {
		return new AsyncTaskRunnerCallback(this) {
			@Override
			public void onError(String message) {
				Utils.showDialog(message);
			}
			
			@Override
			public void onResponse(Response response) {
				// The aid from the response is used in both modes, so editing also relies on the
				// server returning the album id.
				uploadAlbumId(ChatAlbumEditActivity.this, Json.getString(response.getRawBody(), "aid"));
			}
		};
	}

	private AsyncTaskRunnerCallback createUploadCallback() {
		return new AsyncTaskRunnerCallback(this) {
			@Override
			public void onError(String message) {
				Utils.showDialog(message);
			}
			
			@Override
			public void onResponse(Response response) {
				Utils.showToast(response.getErrorMessage());
				// RESULT_OK under request code 1006 is what makes ChatAlbumActivity reload its
				// list.
				ChatAlbumEditActivity.this.setResult(RESULT_OK);
				ChatAlbumEditActivity.this.finish();
			}
		};
	}

	private String getAlbumId() {
		return getIntent().getStringExtra("aid");
	}

	private String getAlbumName() {
		return isCreating() ? "" : getIntent().getStringExtra("albumName");
	}

	private String getGroupId() {
		return getIntent().getStringExtra("gid");
	}

	private boolean isCreating() {
		// A null aid and an empty aid both count as creating.
		return TextUtils.isEmpty(getAlbumId());
	}

	public static void startEdit(Activity activity, Intent data) {
		Intent intent = new Intent(activity, ChatAlbumEditActivity.class);
		// All extras of data are copied, so gid, aid, albumName and selected_uris pass through
		// unchanged.
		intent.putExtras(data);
		activity.startActivityForResult(intent, 1006);
	}
	
	private void uploadPhotos(String aid) {
		CloudInstruction cloudInstruction = new CloudInstruction();
		cloudInstruction.addParam("aid", aid);
		addPhotoParams(cloudInstruction);
		cloudInstruction.configureWithCancel(this);
		cloudInstruction.setConfigured(false);
		cloudInstruction.setCallback(createUploadCallback());
		Cloud.getInstance().request("chatGroupPhotoAdd.do", cloudInstruction);
	}
	
	private void updateAddButton() {
		int count = adapter.getCheckedCount();
		// With 3 checked photos the label reads the title plus " (3)"; with none it is the bare
		// title, dimmed and disabled.
		mAdd.setText(getTitle().toString().concat(count == 0 ? "" : " (" + count + ")"));
		mAdd.setTextColor(ResUtil.getColor(count == 0 ? R.color.white_70 : R.color.white));
		mAdd.setEnabled(count > 0);
	}
	
	private void setupRecycler() {
		adapter = new ChatAlbumEditAdapter();
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
		mRecyclerView.addItemDecoration(new SpaceItemDecoration(mRecyclerView, 2));
		mRecyclerView.setAdapter(adapter);
		ArrayList<Uri> selectedPhotos = getIntent().getParcelableArrayListExtra("selected_uris");

		if (selectedPhotos != null) {
			adapter.addPhotos(this, selectedPhotos);
		}
		// Sets the button's initial state, since no click has fired yet.
		updateAddButton();
	}
}
