/*
 * Shows one level of a drive in a RecyclerView backed by DriveAdapter and routes taps, menu
 * actions and uploads for that level. The fragment's arguments choose the source: inline nextLevel
 * JSON, a file path, a search key or a folder dn. refreshList loads from that source and hands the
 * result to populateList. Selection state lives in the hosting DriveActivity's selected-items
 * list, which this fragment edits and mirrors in the adapter's selected flags. View mode and sort
 * order come from DriveUtil's saved settings and are reapplied by updateViewMode and
 * updateSortView.
 */
package com.zalroria.android.ui.drive.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.file.FileChooser;
import com.zalroria.android.custom.file.ImageFile;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.attach.AttachUtil;
import com.zalroria.android.ui.base.BaseFragment;
import com.zalroria.android.ui.drive.DriveActivity;
import com.zalroria.android.ui.drive.DriveRequestActivity;
import com.zalroria.android.ui.drive.DriveUtil;
import com.zalroria.android.ui.drive.adapter.DriveAdapter;
import com.zalroria.android.ui.drive.impl.DriveCallback;
import com.zalroria.android.ui.drive.model.Drive;
import com.zalroria.android.ui.drive.model.DriveItem;
import com.zalroria.android.ui.drive.model.DriveMode;
import com.zalroria.android.ui.drive.model.DriveSort;
import com.zalroria.android.ui.drive.widget.ActionDialog;
import com.zalroria.android.ui.drive.widget.NewDialog;
import com.zalroria.android.ui.drive.widget.SortDialog;
import com.zalroria.android.utils.FileUtil;
import com.zalroria.android.utils.ImageUtil;
import com.zalroria.android.utils.Json;
import com.zalroria.android.utils.PhotoPick;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

public class DriveFragment extends BaseFragment implements DriveAdapter.OnItemClickListener, DriveCallback {
    @BindView(androidx.appcompat.R.id.add) FloatingActionButton mAdd;
    @BindView(R.id.progress_layout) ProgressLayout mProgressLayout;
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout) SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.mode_icon) ImageView mModeIcon;
    @BindView(R.id.sort_icon) ImageView mSortIcon;
    @BindView(R.id.sort_type) TextView mSortType;

    /**
     * Created only in initAdapter, so initListeners depends on initViews having run first.
     */
    private DriveAdapter adapter;
    private PhotoPick photoPick;

    public static DriveFragment newInstanceFromDrive(Drive drive, boolean isSelect) {
        return createWithArgs(drive.toBundle(), isSelect);
    }

    public static DriveFragment newInstanceFromItem(DriveItem item, boolean isSelect) {
        return createWithArgs(item.toBundle(), isSelect);
    }

    public static DriveFragment newInstanceFromShare(DriveItem item, boolean isSelect) {
        return createWithArgs(item.toShareBundle(), isSelect);
    }

    /**
     * The select flag is added to the bundle built by the model, and isSelectMode reads it back
     * with a default of false.
     */
    private static DriveFragment createWithArgs(Bundle args, boolean isSelect) {
        DriveFragment fragment = new DriveFragment();

        args.putBoolean("select", isSelect);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_drive;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Picked photos are uploaded straight into this fragment's folder, which the efolderDn
        // argument identifies.
        photoPick = new PhotoPick(this, photos -> onPhotosPicked(photos));
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(this);
        mRefreshLayout.setOnRefreshListener(this::refreshList);
    }

    @Override
    protected void initViews() {
        initAdapter();
        updateSortView();
        updateViewMode();
        refreshList();
    }

    @OnClick(androidx.appcompat.R.id.add)
    public void onAdd() {
        NewDialog.newInstance(this, getFolderDn()).show(getParentFragmentManager(), null);
    }

    @OnClick(R.id.mode)
    public void onMode(View v) {
        // Only the saved mode changes here; applying it to the list is left to the activity's
        // updateViewModes.
        DriveUtil.getSavedMode().toggleMode();
        getDriveActivity().updateViewModes();
    }

    @OnClick(R.id.sort)
    public void onSort(View v) {
        SortDialog.newInstance(this).show(getParentFragmentManager(), null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are dropped before any handling.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Any exception while handling a result shows a generic failure toast instead of
        // propagating.
        try {
            handleActivityResult(requestCode, data);
        } catch (Exception e) {
            Utils.showToast(getActivity(), R.string.error_fail);
        }
    }

    public String getFolderName() {
        return getArguments().getString("efolderName");
    }

    public void clearSelection() {

        // Each selected item's flag is flipped back through the adapter before the shared list is
        // emptied; clearing the list first would leave nothing to loop over.
        for (DriveItem item : (List<DriveItem>) getDriveActivity().getSelectedItems()) {
            adapter.toggleItemSelect(item);
        }

        getDriveActivity().getSelectedItems().clear();
        getDriveActivity().invalidateOptionsMenu();
    }

    @Override
    public void onCaptureImage() {
        ImageUtil.captureImage(this);
    }

    @Override
    public void onPickPhotos() {

        if (photoPick != null) {
            photoPick.launchPicker(9);
        }
    }

    @Override
    public void onChooseFile() {
        FileUtil.requestChooseFileFromFragment(this);
    }

    @Override
    public void onRefresh() {
        refreshList();
    }

    @Override
    public void onSort() {
        getDriveActivity().updateSortViews();
    }

    @Override
    public void onItemUnbind(DriveItem item) {

        // On a public request the entry stays in the list after unbinding.
        if (!getDriveActivity().isPublicRequest()) {
            adapter.removeItem(item);
        }
    }

    @Override
    public void onItemLongPress(DriveItem item) {

        // In select mode only files can be selected by long press; folders, and every case outside
        // select mode, open the action menu.
        if (item.isFile() && isSelectMode()) {
            toggleSelection(item);
        } else {
            onItemMenu(item);
        }
    }

    @Override
    public void onItemOpen(DriveItem item) {

        // The checks run in order. The trash view opens the menu. An existing selection turns a
        // tap on a downloadable item into a selection toggle. Select mode returns the item to the
        // caller. Otherwise a downloadable item is downloaded, and anything else opens the request
        // screen for its dn. Example: a downloadable file tapped while two items are selected is
        // added to the selection, not downloaded.
        if (getDriveActivity().isTrashRequest()) {
            onItemMenu(item);
        } else if (getDriveActivity().getSelectedItems().size() > 0 && item.canDownload()) {
            toggleSelection(item);
        } else if (isSelectMode() && item.canDownload()) {
            getDriveActivity().returnSelectedItem(item);
        } else if (item.canDownload()) {
            downloadFile(item);
        } else {
            DriveRequestActivity.launch(getActivity(), item.getEfolderDn());
        }
    }

    @Override
    public void onItemMenu(DriveItem item) {
        boolean isBarVisible = isAddButtonVisible();
        boolean isSelectMode = isSelectMode();
        boolean isPublicNavigable = getDriveActivity().isPublicNavigable();
        boolean isTrashRequest = getDriveActivity().isTrashRequest();
        ActionDialog.newInstance(this, item, isBarVisible, isSelectMode, isPublicNavigable, isTrashRequest).show(getParentFragmentManager(), null);
    }

    @Override
    public void onFolderOpen(DriveItem item) {

        if (getDriveActivity().isTrashRequest()) {
            onItemMenu(item);
        } else {
            getDriveActivity().openItem(item);
        }

        // Outside a search the selection is cleared after opening, so selected items do not carry
        // over to the next folder.
        if (!hasSearchKey()) {
            clearSelection();
        }
    }

    @Override
    public void onItemRenamed(DriveItem item) {
        adapter.updateItem(item);
    }

    @Override
    public void onItemRemoved(DriveItem item) {
        adapter.removeItem(item);
    }

    @Override
    public void onItemDelete(DriveItem item) {
        DriveUtil.destroyItem(item);
        // Destroyed and restored items are taken off this list, just like deleted ones.
        onItemRemoved(item);
    }

    @Override
    public void onItemRestore(DriveItem item) {
        DriveUtil.restoreItem(item);
        onItemRemoved(item);
    }

    private void onPhotosPicked(List photos) {
        DriveUtil.uploadFiles(getActivity(), this, getFolderDn(), photos);
    }

    /**
     * The button counts as visible unless it is GONE, so an INVISIBLE button still reports true.
     */
    private boolean isAddButtonVisible() {
        return mAdd.getVisibility() != View.GONE;
    }

    private boolean isSelectMode() {
        // A missing flag means browsing mode, not select mode.
        return getArguments().getBoolean("select", false);
    }

    private void initAdapter() {
        // A new adapter is made each time the views are built; updateViewMode sets the layout
        // manager later.
        adapter = new DriveAdapter();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
    }

    private void handleActivityResult(int requestCode, Intent data) {

        // Only these three request codes are handled, and any other code does nothing. The first
        // starts a further image-choosing step instead of uploading.
        switch (requestCode) {
            case 9000:
                ImageUtil.chooseImage(this);
                break;
            case 9003:
                // The captured image is read from the ImageFile singleton rather than from the
                // result intent.
                DriveUtil.uploadFileToFolder(getActivity(), this, getFolderDn(), ImageFile.getInstance().getFile());
                break;
            case 9972:
                // Here the chosen file comes from the data URI of the result intent.
                DriveUtil.uploadFileToFolder(getActivity(), this, getFolderDn(), FileChooser.getFile(getActivity(), data.getData()));
                break;
        }
    }

    public void updateViewMode() {
        DriveMode mode = DriveUtil.getSavedMode();

        mModeIcon.setImageResource(mode.getIconRes());
        // The adapter reads the same saved mode in getItemViewType, so the layout manager and the
        // row layout stay consistent.
        mRecyclerView.setLayoutManager(mode.createLayoutManager(getActivity()));
    }

    private void toggleSelection(DriveItem item) {

        // The activity's list holds the shared selection, while the adapter flag only drives how
        // the row looks. Both are flipped together, and the options menu is then rebuilt.
        if (getDriveActivity().getSelectedItems().contains(item)) {
            getDriveActivity().getSelectedItems().remove(item);
        } else {
            getDriveActivity().getSelectedItems().add(item);
        }

        adapter.toggleItemSelect(item);
        getDriveActivity().invalidateOptionsMenu();
    }

    public void refreshList() {
        // The spinner is shown only when a network load follows. The sources are checked in this
        // order: nextLevel, filePath, searchKey, then the folder dn.
        mRefreshLayout.setRefreshing(!hasNextLevel());

        // A next level is already passed in, so nothing has to be loaded
        if (hasNextLevel()) {
            populateList(getNextLevel());
        } else if (hasFilePath()) {
            loadFilePathList();
        } else if (hasSearchKey()) {

            // The [myShareFiles] key searches inside the current folder and sends its dn and name
            // along; any other key searches without a folder.
            if ("[myShareFiles]".equals(getSearchKey())) {
                loadSearchInFolder();
            } else {
                loadSearchResults();
            }
        } else {
            loadFolder();
        }
    }

    private void populateList(String data) {

        // The same kind of string is parsed differently depending on its source: inline nextLevel
        // data is a bare item list, while a server reply is a Drive object whose folder list is
        // shown.
        if (hasNextLevel()) {
            adapter.setItems(DriveItem.parseList(data));
            mProgressLayout.showResult(adapter.getItemCount());
        } else {
            Drive drive = Drive.fromJson(data);

            adapter.setItems(drive.getFolderList());
            mProgressLayout.showResult(adapter.getItemCount());

            // This method only ever shows the add button and never hides it; in select mode it
            // skips showing it.
            if (drive.canAddToLastFolder() && !isSelectMode()) {
                mAdd.show();
            }
        }
    }

    public void updateSortView() {
        DriveSort sort = DriveUtil.getSavedSort();

        mSortType.setText(sort.getTitle());
        mSortIcon.setImageResource(sort.getIconRes());
        // On the first call from initViews the list is still empty, so resortItems does nothing
        // until data arrives.
        adapter.resortItems();
    }

    private void downloadFile(DriveItem item) {
        CloudInstruction instruction = new CloudInstruction();

        // The server check supplies the name and path used to open the file; see
        // createDownloadCallback.
        instruction.addParam("dn", item.getEfolderDn());
        instruction.setTimeout(3000);
        instruction.setCallback(createDownloadCallback(item));
        Cloud.getInstance().request("efolderFileDownloadCheck.do", instruction);
    }

    private DriveActivity getDriveActivity() {
        return (DriveActivity) getActivity();
    }

    private String getFilePath() {
        return getArguments().getString("filePath");
    }

    private boolean hasFilePath() {
        return getFilePath() != null;
    }

    private String getFolderDn() {
        return getArguments().getString("efolderDn");
    }

    private String getNextLevel() {
        return getArguments().getString("nextLevel");
    }

    private boolean hasNextLevel() {
        return getNextLevel() != null;
    }

    private String getSearchKey() {
        return getArguments().getString("searchKey");
    }

    private boolean hasSearchKey() {
        return getSearchKey() != null;
    }

    private void loadSearchInFolder() {
        CloudInstruction instruction = new CloudInstruction();

        instruction.addParam("searchKey", getSearchKey());
        instruction.addParam("efolderDn", getFolderDn());
        instruction.addParam("folderName", getFolderName());
        instruction.setCallback(createListCallback());
        Cloud.getInstance().request("efolderList.do", instruction);
    }

    private void loadSearchResults() {
        CloudInstruction instruction = new CloudInstruction();

        instruction.addParam("searchKey", getSearchKey());
        instruction.setCallback(createListCallback());
        Cloud.getInstance().request("efolderList.do", instruction);
    }

    private void loadFilePathList() {
        CloudInstruction instruction = new CloudInstruction();

        instruction.addParam("filePath", Utils.urlEncode(getFilePath()));
        instruction.setCallback(createListCallback());
        Cloud.getInstance().request("swcbFemaFileList.do", instruction);
    }

    /**
     * The default load: the contents of the folder named by efolderDn.
     */
    private void loadFolder() {
        CloudInstruction instruction = new CloudInstruction();

        instruction.addParam("efolderDn", getFolderDn());
        instruction.setCallback(createListCallback());
        Cloud.getInstance().request("efolderList.do", instruction);
    }

    private AsyncTaskRunnerCallback createDownloadCallback(DriveItem item) {
        return new AsyncTaskRunnerCallback(getActivity()) {

            @Override
            public void onError(String error) {
                // On error the file is still opened, using whatever name and path the item already
                // holds.
                AttachUtil.openFile(DriveFragment.this.getActivity(), item.toAttachFile());
            }

            @Override
            public void onSuccess(String data) {
                // The server's real name, path and file name overwrite the item's fields before it
                // is turned into an attach file.
                item.setRealName(Json.getString(data, "realName"));
                item.setRealPath(Json.getString(data, "filePath"));
                item.setEfolderDesc(Json.getString(data, "fileName"));
                AttachUtil.openFile(DriveFragment.this.getActivity(), item.toAttachFile());
            }
        };
    }

    private AsyncTaskRunnerCallback createListCallback() {
        return new AsyncTaskRunnerCallback() {

            @Override
            public void onError(String error) {
                // The spinner stops on both outcomes; on error the progress layout switches to its
                // error state.
                mRefreshLayout.setRefreshing(false);
                mProgressLayout.showError();
                Utils.showErrorMessage(error);
            }

            @Override
            public void onSuccess(String data) {
                mRefreshLayout.setRefreshing(false);

                // A reply that arrives after the fragment is detached is dropped, since
                // populateList touches views and arguments.
                if (DriveFragment.this.isAdded()) {
                    onListSuccess(DriveFragment.this, data);
                }
            }
        };
    }

    static void onListSuccess(DriveFragment fragment, String data) {
        fragment.populateList(data);
    }
}
