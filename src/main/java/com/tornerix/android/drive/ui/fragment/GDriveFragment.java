/*
 * Shows one Drive folder's children: when its view is created it reads the folder id from its
 * arguments, lists that folder through the activity's helper and fills the adapter. Folder clicks
 * ask the activity to push a fragment for that folder. File clicks follow the activity's mode:
 * download to local storage once the storage permission is granted, return the preview link, or
 * ask in a dialog. Both a download path and a link go back through the activity's returnResult,
 * which finishes the picker.
 */
package com.tornerix.android.drive.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.tornerix.android.drive.R;
import com.tornerix.android.drive.ui.GDriveActivity;
import com.tornerix.android.drive.ui.adapter.GDriveAdapter;
import com.google.android.gms.tasks.Task;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

public class GDriveFragment extends Fragment implements GDriveAdapter.OnItemClickListener {

    private GDriveAdapter adapter;
    private RecyclerView recyclerView;
    private ContentLoadingProgressBar progressBar;

    /**
     * A null result is the download helper's failure signal and produces a long toast; otherwise
     * the local path is returned to the caller.
     */
    private void onDownloaded(File file, java.io.File result) {
        if (result == null) Toast.makeText(getActivity(), "該檔案不支援下載", Toast.LENGTH_LONG).show();
        else getDriveActivity().returnResult(file.getName(), result.getPath());
        progressBar.hide();
    }

    private void requestDownload(final File file) {
        // The library requests the permission only when it is missing and then reports through
        // this callback; onRequestPermissionsResult below has to forward the results for the
        // callback to run.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new PermissionsResultAction() {

            private void handleDownload(File file, Task task) {
                onDownloaded(file, (java.io.File) task.getResult());
            }

            @Override
            public void onDenied(String permission) {
            }

            @Override
            public void onGranted() {
                // The progress bar stays visible until onDownloaded hides it, whether the download
                // succeeded or not.
                progressBar.show();
                getDriveActivity().getHelper().downloadFileAsync(file.getId()).addOnCompleteListener(task -> handleDownload(file, task));
            }
        });
    }

    /**
     * A failed listing hides the progress bar and shows a toast.
     */
    private void loadFiles() {
        progressBar.show();
        // On success the FileList goes to showFiles, which fills the adapter and hides the bar.
        getDriveActivity().getHelper().listFilesAsync(getFolderId()).addOnSuccessListener(list -> showFiles((FileList) list)).addOnFailureListener(e -> {
            progressBar.hide();
            Toast.makeText(getActivity(), "無法載入檔案列表", Toast.LENGTH_LONG).show();
        });
    }

    private GDriveActivity getDriveActivity() {
        return (GDriveActivity) getActivity();
    }

    private String getFolderId() {
        // The "path" key must match the one written in newInstance.
        return getArguments().getString("path");
    }

    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.d);
        progressBar = view.findViewById(R.id.c);
        setupRecycler();
        // The recycler and adapter are set up before loading so the async result has an adapter to
        // fill.
        loadFiles();
    }

    private void showFiles(FileList files) {
        adapter.setItems(files.getFiles());
        progressBar.hide();
    }

    private void onDialogAction(File file, DialogInterface dialog, int which) {
        handleAction(file, which);
    }

    public static GDriveFragment newInstance(String folderId) {
        final Bundle bundle = new Bundle();
        bundle.putString("path", folderId);
        final GDriveFragment fragment = new GDriveFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void handleAction(File file, int which) {
        // Dialog item 0 downloads and any other index returns the preview link, so the order of
        // the dialog's items must match these branches.
        if (which == 0) requestDownload(file);
        else getDriveActivity().selectFile(file);
    }

    private void setupRecycler() {
        adapter = new GDriveAdapter();
        adapter.setOnItemClickListener(this);
        // Fixed size tells RecyclerView that its own dimensions do not change when the adapter's
        // contents change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    private void showActionDialog(File file) {
        new AlertDialog.Builder(getActivity()).setItems(R.array.a, (dialog, which) -> onDialogAction(file, dialog, which)).show();
    }

    // Mode 0 downloads, 1 returns the preview link, 2 lets the user choose
    @Override
    public void onFileClick(File file) {
        // Any other mode value matches no case, and the click does nothing.
        switch (getDriveActivity().getMode()) {
            case 2:
                showActionDialog(file);
                break;
            case 1:
                getDriveActivity().selectFile(file);
                break;
            case 0:
                requestDownload(file);
                break;
        }
    }

    @Override
    public void onFolderClick(File file) {
        // The new fragment is stacked above this one, and this fragment stays added beneath it.
        getDriveActivity().pushFragment(file.getId());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.c, container, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets PermissionsManager run the pending onGranted or onDenied set up in
        // requestDownload.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }
}
