/*
 * Lets the user pick a drive folder as the destination for a file or for an existing drive entry
 * to copy or move. The file is either shared from another app or passed in as a serialized
 * attachment. Each folder level is its own instance of this activity: tapping a folder starts a
 * child with the same extras plus that folder's name and dn, and any RESULT_OK coming back closes
 * the whole chain. On start it shows a loading state, resolves the incoming file and requests the
 * folder listing. The action button then sends one of four server requests, chosen by what is
 * being saved.
 */
package com.zalroria.android.ui.drive;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ShareCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.zalroria.android.Product;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.file.FileChooser;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.attach.model.AttachFile;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.drive.adapter.DriveSelectAdapter;
import com.zalroria.android.ui.drive.model.Drive;
import com.zalroria.android.ui.drive.model.DriveItem;
import com.zalroria.android.ui.mail.MailContract;
import com.zalroria.android.utils.DateTime;
import com.zalroria.android.utils.FileUtil;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;

import java.io.File;

import org.apache.commons.io.FileUtils;

public class DriveSelectActivity extends BaseActivity {

    /**
     * Created in setupRecycler; showDrive and the item click listener rely on it already being
     * set.
     */
    private DriveSelectAdapter adapter;

    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.cancel)
    TextView mCancel;
    @BindView(R.id.action)
    TextView mAction;

    /**
     * File to save into the chosen folder, taken from the attach extra or, for a share, set only
     * after permissions are granted. In move/copy mode it stays null, and onAction never reads it
     * there.
     */
    private AttachFile attachFile;

    /**
     * Holds the serialized AttachFile JSON written by startForAttach.
     */
    private String getAttachPath() {
        return getIntent().getStringExtra("attach");
    }

    private String getEfolderName() {
        return getIntent().getStringExtra("efolderName");
    }

    /**
     * Dn of the drive entry to copy or move; startForMove sets it and openFolder carries it to
     * every child level.
     */
    private String getMoveDn() {
        return getIntent().getStringExtra("entryMoveDn");
    }

    /**
     * Dn of the folder this level shows; absent at the top level and set for each level by
     * openFolder.
     */
    private String getMoveTo() {
        return getIntent().getStringExtra("entryMoveTo");
    }

    /**
     * True for move and false for copy; it only matters together with entryMoveDn.
     */
    private boolean isMoveRequested() {
        return getIntent().getBooleanExtra("move", false);
    }

    /**
     * On error the progress layout switches to its error state and the message is toasted; on
     * success the JSON is parsed into a Drive and rendered.
     */
    private AsyncTaskRunnerCallback createDriveCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String error) {
                mProgressLayout.showError();
                Utils.showToast(error);
            }

            @Override
            public void onSuccess(String result) {
                showDrive(Drive.fromJson(result));
            }
        };
    }

    /**
     * Serves all three save paths of onAction. A silent response goes to DriveUtil.handleResponse,
     * which may ask to confirm a cover and resend with this same callback. A normal response
     * toasts the server message and finishes with RESULT_OK, so parent levels close too.
     */
    private AsyncTaskRunnerCallback createSaveCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onSilentResponse(Response response) {
                DriveUtil.handleResponse(DriveSelectActivity.this.getActivity(), response, this);
            }

            @Override
            public void onError(String error) {
                Utils.showDialog(error);
            }

            @Override
            public void onResponse(Response response) {
                Utils.showToast(response.getErrorMessage());
                setResult(Activity.RESULT_OK);
                finish();
            }
        };
    }

    /**
     * Once the server accepts the move form, its result drives DriveUtil.performMove, which moves
     * the entries one at a time and finishes this activity itself.
     */
    private AsyncTaskRunnerCallback createMoveCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String error) {
                Utils.showDialog(error);
            }

            @Override
            public void onSuccess(String result) {
                DriveUtil.performMove(DriveSelectActivity.this.getActivity(), result, isMoveRequested());
            }
        };
    }

    /**
     * Only the file whose name equals FileUtil.getPdfFileName() is copied, unless the product
     * skips timestamps. The copy keeps everything up to and including the last underscore and
     * appends the current time. For a name like a_b.pdf the copy is a_ plus yyyyMMdd_HHmm plus
     * .pdf; with no underscore lastIndexOf gives -1, so the prefix is empty. Other files are
     * returned unchanged.
     */
    private File prepareFile(File file) {
        if (!Product.skipPdfTimestamp() && FileUtil.getPdfFileName().equals(file.getName())) {
            String fileName = file.getName();
            String out = fileName.substring(0, fileName.lastIndexOf("_") + 1).
                    concat(DateTime.formatNow("yyyyMMdd_HHmm"))
                    .concat(".pdf");
            File outFile = new File(file.getParent(), out);
            FileUtil.copyFile(file, outFile);
            return outFile;
        }
        return file;
    }

    /**
     * The folder dn is sent even when it is null at the top level. With a target folder the plain
     * listing endpoint is used; without one, the move-form endpoint supplies the starting list.
     */
    private void loadDrive() {
        final CloudInstruction cloud = new CloudInstruction();
        cloud.addParam("efolderDn", getMoveTo());
        cloud.setCallback(createDriveCallback());
        Cloud.getInstance().request(hasMoveTo() ? "efolderList.do" : "efolderMoveForm.do", cloud);
    }

    private void setAttachFromFile(File localFile) {
        attachFile = new AttachFile();
        attachFile.setLocalPath(localFile.getPath());
        attachFile.setFileName(localFile.getName());
        attachFile.setFileSize(FileUtils.sizeOf(localFile));
    }

    private boolean hasAttachPath() {
        return !TextUtils.isEmpty(getAttachPath());
    }

    private boolean hasEfolderName() {
        return !TextUtils.isEmpty(getEfolderName());
    }

    private boolean hasMoveDn() {
        return !TextUtils.isEmpty(getMoveDn());
    }

    private boolean hasMoveTo() {
        return !TextUtils.isEmpty(getMoveTo());
    }

    /**
     * The child inherits every extra and the action of this intent, so the shared stream,
     * attachment or move entry travels down. Then the title and target dn are overridden with the
     * tapped folder's. Request code 1001 is never checked; onActivityResult reacts to any
     * RESULT_OK.
     */
    private void openFolder(DriveItem item) {
        Intent intent = new Intent(this, DriveSelectActivity.class);
        intent.putExtras(getIntent());
        intent.setAction(getIntent().getAction());
        intent.putExtra("efolderName", item.getEfolderDesc());
        intent.putExtra("entryMoveTo", item.getEfolderDn());
        startActivityForResult(intent, 1001);
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(this::openFolder);
    }

    /**
     * A share without a stream ends the screen at once. Otherwise the file is resolved only after
     * the permissions from Utils.getCameraPermissions are granted, and a denial is handled like a
     * missing file.
     */
    private void handleSharedUri(Uri uri) {
        if (uri == null) {
            showFileNotFound();
            return;
        }
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, Utils.getCameraPermissions(), new PermissionsResultAction() {
            @Override
            public void onDenied(String permission) {
                showFileNotFound();
            }

            @Override
            public void onGranted() {
                setAttachFromFile(prepareFile(FileChooser.getFile(DriveSelectActivity.this.getActivity(), uri)));
            }
        });
    }

    /**
     * Returns RESULT_OK rather than a cancel result, so any parent levels also finish.
     */
    private void showFileNotFound() {
        Utils.showToast(R.string.error_file_not_found);
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * A share intent wins over an attach extra; when neither is present, attachFile stays null.
     */
    private void handleIncomingIntent() {
        if (isSendAction()) {
            handleSharedUri(ShareCompat.IntentReader.from(this).getStream());
        } else if (hasAttachPath()) {
            attachFile = AttachFile.fromJson(getAttachPath());
        }
    }

    private boolean isSendAction() {
        // The null check comes first because intents built by startForAttach and startForMove
        // carry no action.
        return getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_SEND);
    }

    /**
     * The action button is offered only when the listing has a last folder that is flagged
     * addable.
     */
    private boolean isFolderSelectable(Drive drive) {
        return drive.getLastFolder() != null && drive.getLastFolder().isAddable();
    }

    private void updateButtons(Drive drive) {
        mCancel.setVisibility(View.VISIBLE);
        mAction.setVisibility(!isFolderSelectable(drive) ? View.GONE : View.VISIBLE);
        // The label switches to move or copy only in move mode; otherwise the layout's own text
        // stays.
        if (hasMoveDn()) mAction.setText(getActionLabelRes());
    }

    /**
     * Cancel also returns RESULT_OK, so cancelling at a nested level unwinds every level above it.
     */
    @OnClick(R.id.cancel)
    public void onCancel() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Branches are checked in this order: an entry to move or copy; an attachment pending upload,
     * sent by id, name and size; a complete attachment, sent by its server real path; otherwise a
     * multipart upload of the local file with retry. Every branch targets the folder in
     * entryMoveTo.
     */
    @OnClick(R.id.action)
    public void onAction() {
        final CloudInstruction cloud;
        String url;
        // Tests for null rather than calling hasMoveDn, so an empty string still takes the move
        // branch.
        if (getMoveDn() != null) {
            cloud = new CloudInstruction();
            cloud.addParam("entryMoveDn", getMoveDn());
            cloud.addParam("entryMoveTo", getMoveTo());
            cloud.configureWithCancel(this);
            cloud.setCallback(createMoveCallback());
            url = "efolderMoveForm2.do";
        } else if (attachFile.isPendingUpload()) {
            cloud = new CloudInstruction();
            cloud.addParam("fileName", attachFile.getFileName());
            cloud.addLongParam("size", attachFile.getFileSize());
            cloud.addParam("id", attachFile.getId());
            cloud.addParam("dn", getMoveTo());
            cloud.setCallback(createSaveCallback());
            url = MailContract.attach2WebDiskUrl;
        } else if (attachFile.isComplete()) {
            cloud = new CloudInstruction();
            cloud.addParam("realPath", attachFile.getRealPath());
            cloud.addParam("realName", attachFile.getEffectiveName());
            cloud.addParam("fileName", attachFile.getFileName());
            cloud.addParam("dn", getMoveTo());
            cloud.setCallback(createSaveCallback());
            url = "appSaveToDrive.do";
        } else {
            cloud = new CloudInstruction();
            cloud.setRetryOnFailure(true);
            cloud.configureDefault(this);
            cloud.addAttachment("file[]", attachFile);
            cloud.setCallback(createSaveCallback());
            // The upload URL itself carries the target dn, built by DriveContract.buildUploadUrl.
            url = DriveContract.buildUploadUrl(getMoveTo());
        }
        Cloud.getInstance().request(url, cloud);
    }

    /**
     * Buttons are updated before the adapter so their visibility matches the folder just loaded;
     * showResult receives the resulting item count.
     */
    private void showDrive(Drive data) {
        updateButtons(data);
        adapter.setDrive(data);
        mProgressLayout.showResult(adapter.getItemCount());
    }

    /**
     * Any child level finishing with RESULT_OK passes that result up and closes this level too,
     * whatever the request code. Other results leave this level open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            setResult(resultCode);
            finish();
        }
    }

    private void setupRecycler() {
        adapter = new DriveSelectAdapter();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_drive_select;
    }

    /**
     * The top level shows the generic title; nested levels replace it with the folder name.
     */
    @Override
    protected void initTitle() {
        super.initTitle();
        setTitle(R.string.app_drive_select);
        if (hasEfolderName()) {
            setTitle(getEfolderName());
        }
    }

    /**
     * The adapter must exist before the listing request can complete, because its callback calls
     * showDrive, which fills the adapter.
     */
    @Override
    protected void initViews() {
        mProgressLayout.showLoading();
        setupRecycler();
        handleIncomingIntent();
        loadDrive();
    }

    private int getActionLabelRes() {
        return isMoveRequested() ? R.string.drive_action_move : R.string.drive_action_copy;
    }

    /**
     * The attachment travels as its toString form, which handleIncomingIntent parses back with
     * AttachFile.fromJson. No entryMoveTo is set, so the first level requests the move-form
     * listing.
     */
    public static void startForAttach(Activity activity, AttachFile attachFile) {
        Intent intent = new Intent(activity, DriveSelectActivity.class);
        intent.putExtra("attach", attachFile.toString());
        activity.startActivityForResult(intent, 1002);
    }

    /**
     * Sets only the entry dn and the move flag; the first level has no target folder, and the
     * action label follows the flag.
     */
    public static void startForMove(Activity activity, DriveItem entry, boolean move) {
        Intent intent = new Intent(activity, DriveSelectActivity.class);
        intent.putExtra("entryMoveDn", entry.getEfolderDn());
        intent.putExtra("move", move);
        activity.startActivityForResult(intent, 1002);
    }

}
