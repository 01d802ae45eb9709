/*
 * Lets the user review and extend a list of attachments, then returns the edited list to the
 * caller. The starting list arrives as JSON in the "attach" extra and is loaded into an
 * AttachAdapter, which reports size changes and item taps back to this activity. The add button
 * opens a dialog of sources, and each source starts a picker or another activity. Their results
 * come back through onActivityResult and handleResult, or through the GDrive callbacks, and all of
 * them append to the adapter. Pressing back writes the adapter's JSON into the result.
 */
package com.zalroria.android.ui.attach;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalroria.android.Setting;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.file.FileChooser;
import com.zalroria.android.custom.file.ImageFile;
import com.zalroria.android.ui.attach.adapter.AttachAdapter;
import com.zalroria.android.ui.attach.model.AttachFile;
import com.zalroria.android.ui.attach.widget.AttachDialog;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.drive.DriveUtil;
import com.zalroria.android.ui.drive.model.DriveItem;
import com.zalroria.android.utils.FileUtil;
import com.zalroria.android.utils.ImageUtil;
import com.zalroria.android.utils.PhotoPick;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;
import com.tornerix.android.drive.GDrive;
import com.tornerix.android.drive.impl.GDriveCallback;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AttachActivity extends BaseActivity implements GDriveCallback, AttachAdapter.OnSizeChangeListener, AttachAdapter.OnItemClickListener {

    /**
     * These fields are filled by AttachActivity_ViewBinding, so they must stay non-private.
     */
    @BindView(R.id.recyclerView)
     RecyclerView mRecyclerView;
    @BindView(R.id.total_limit)
     TextView mTotalLimit;
    @BindView(R.id.total_size)
     TextView mTotalSize;

    /**
     * Created in setupRecyclerView during initViews; every later method assumes it is non-null.
     */
    private AttachAdapter adapter;
    private PhotoPick photoPick;

    private List getAttachList() {
        return AttachFile.parseList(getIntent().getStringExtra("attach"));
    }

    private int getMode() {
        // This is 0 unless startWithMode asked for mail mode, which stores 2. It is only
        // forwarded to GDrive.
        return getIntent().getIntExtra("mode", 0);
    }

    /** Builds available attachment source options based on enabled features. */
    private List buildSourceOptions() {
        // The three photo and file sources are always present, and up to two more depend on the
        // drive and Google flags, so the list has three to five entries.
        List options = new ArrayList<>();
        options.add(ResUtil.getString(R.string.attach_source_take_photo));
        options.add(ResUtil.getString(R.string.attach_source_pick_photo));
        options.add(ResUtil.getString(R.string.attach_source_pick_file));
        if (Prefers.isEfolderEnabled()) options.add(ResUtil.getString(R.string.attach_source_drive));
        if (Setting.hasNoScsbTypdFeature()) options.add(ResUtil.getString(R.string.attach_source_google));
        return options;
    }

    /** Callback for when images are picked from photo picker. */
    private void updateAttachments(List list) {
        adapter.addUris(this, list);
    }

    /** Handles source selection from the source dialog. */
    private void onSourceSelected(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        // Only the label is used. The drive and Google entries are optional, so an item's index
        // does not map to a fixed source, but its text does.
        handleSourceChoice(text);
    }

    public static void start(Activity activity, List list) {
        startWithMode(activity, list, false);
    }

    /**
     * Serializes the list to JSON for the "attach" extra and launches with request code 8000; the
     * edited list comes back through onBackPressed. For example, mailMode true stores 2 in "mode"
     * and false stores 0.
     */
    public static void startWithMode(Activity activity, List list, boolean mailMode) {
        Intent intent = new Intent(activity, AttachActivity.class);
        intent.putExtra("mail", mailMode);
        intent.putExtra("mode", mailMode ? 2 : 0);
        intent.putExtra("attach", new Gson().toJson(list));
        activity.startActivityForResult(intent, 8000);
    }

    /**
     * GDriveCallback result that arrives as a local File; it is appended like any other picked
     * file.
     */
    @Override
    public void onLocalFile(File file) {
        adapter.addLocalFile(file);
    }

    /**
     * GDriveCallback result that adds an entry by name and URL instead of by file.
     */
    @Override
    public void onUrlSelected(String name, String url) {
        adapter.addLink(name, url);
    }


    @Override
    public void onItemClick(int position, AttachFile attach) {
        AttachDialog.newInstance(attach, adapter, position).show(getSupportFragmentManager(), null);
    }

    @Override
    public void onSizeChanged(long size) {
        // Replaces the shown total with the figure the adapter reports; the limit text beside it
        // stays as set in initViews.
        mTotalSize.setText(FileUtil.formatFileSize(size));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attach;
    }

    @Override
    protected void initListeners() {
        // Needs the adapter already built by setupRecyclerView. The listeners are attached before
        // the starting files are added, so a size report raised while adding them still reaches
        // onSizeChanged.
        adapter.setItemClickListener(this);
        adapter.setSizeChangeListener(this);
        adapter.addFiles(getAttachList());
    }

    @Override
    protected void initViews() {
        // Picked photo URIs flow into updateAttachments, which passes them to adapter.addUris.
        photoPick = new PhotoPick(this, this::updateAttachments);
        mTotalLimit.setText(ResUtil.getString(R.string.attach_total_limit, FileUtil.formatFileSize(Prefers.getSendingSizeLimit())));
        // Shows zero until the adapter reports a size through onSizeChanged.
        mTotalSize.setText(FileUtil.formatFileSize(0L));
        setupRecyclerView();
    }

    /** Initializes the RecyclerView with attachment adapter. */
    private void setupRecyclerView() {
        adapter = new AttachAdapter(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are dropped without notice; only RESULT_OK data reaches handleResult.
        if (resultCode != RESULT_OK) return;
        // Any exception during handling becomes a generic failure toast instead of crashing the
        // screen, for example a null data intent on a file pick.
        try {
            handleResult(requestCode, data);
        } catch (Exception e) {
            Utils.showToast(this, R.string.error_fail);
        }
    }

    /** Routes result to the appropriate handler based on request code. */
    private void handleResult(int requestCode, Intent data) {
        // Request codes not listed here are ignored. 8001 matches the code used by
        // AttachUtil.openDrivePicker, and each selected drive item is added one at a time.
        switch (requestCode) {
            case 9000:
                ImageUtil.chooseImage(this);
                break;
            case 9003:
                adapter.addLocalFile(ImageFile.getInstance().getFile());
                break;
            case 9972:
                adapter.addLocalFile(FileChooser.getFile(this, data.getData()));
                break;
            case 8001:
                List<DriveItem> items = DriveUtil.getDriveItems(data);
                for (DriveItem item : items) adapter.addDriveItem(item);
                break;
            case 2020:
                GDrive.handleResult(this, data);
                break;
        }
    }

    /** Dispatches the chosen source option to the appropriate action. */
    private void handleSourceChoice(CharSequence sourceName) {
        // Compares against the same string resources that buildSourceOptions used; text that
        // matches none of them does nothing.
        if (sourceName.equals(ResUtil.getString(R.string.attach_source_take_photo))) ImageUtil.captureImage(this);
        else if (sourceName.equals(ResUtil.getString(R.string.attach_source_pick_photo))) photoPick.launchPicker(9);
        else if (sourceName.equals(ResUtil.getString(R.string.attach_source_pick_file))) FileUtil.chooseAnyFile(this);
        else if (sourceName.equals(ResUtil.getString(R.string.attach_source_drive))) AttachUtil.openDrivePicker(this);
        else if (sourceName.equals(ResUtil.getString(R.string.attach_source_google))) GDrive.create(this).setMode(getMode()).start();
    }

    @OnClick(R.id.add)
    public void onAdd() {
        // The option list is rebuilt on each click, so flag changes show the next time the dialog
        // opens.
        new MaterialDialog.Builder(this)
                .items(buildSourceOptions())
                .itemsCallback((dialog, itemView, which, text) -> onSourceSelected(dialog, itemView, which, text))
                .show();
    }

    @Override
    public void onBackPressed() {
        // setResult must run before super.onBackPressed finishes the activity, or the caller will
        // not get the updated "attach" JSON. The result is always RESULT_OK, even when nothing
        // changed.
        Intent data = new Intent();
        data.putExtra("attach", adapter.getFilesJson());
        setResult(RESULT_OK, data);
        super.onBackPressed();
    }
}
