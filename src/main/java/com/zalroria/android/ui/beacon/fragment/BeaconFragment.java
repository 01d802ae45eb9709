/*
 * Displays one page of beacons, chosen by a status value, in a two-column grid, and opens a detail
 * screen for a tapped beacon once the needed permissions are granted. The status comes from the
 * arguments set in newInstance. Each onResume sends it to the cloud endpoint, and the callback
 * either fills the adapter and shows the result count or shows an error state with a dialog. A tap
 * goes through the permission request and, on grant, starts BeaconContentActivity with the beacon
 * serialized as JSON. setupRecyclerView creates the adapter, so initViews has to run before
 * initListeners.
 */
package com.zalroria.android.ui.beacon.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.recyclerview.decorator.SpaceItemDecoration;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseFragment;
import com.zalroria.android.ui.beacon.BeaconContentActivity;
import com.zalroria.android.ui.beacon.adapter.BeaconAdapter;
import com.zalroria.android.ui.beacon.model.Beacon;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;

public class BeaconFragment extends BaseFragment {
    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private BeaconAdapter adapter;

    /**
     * The page number is stored as a string, so page 2 becomes "2". getStatus reads it back with
     * getString, both for the request and for the intent extra.
     */
    public static BeaconFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putString("status", String.valueOf(page));

        BeaconFragment fragment = new BeaconFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_container;
    }

    @Override
    protected void initListeners() {
        // The adapter is only created in setupRecyclerView, so calling this before initViews would
        // throw a NullPointerException.
        adapter.setOnItemClickListener(new BeaconAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Beacon beacon) {
                requestPermissionForBeacon(beacon);
            }
        });
    }

    @Override
    protected void initViews() {
        // The loading state stays up until the first request answers, because the list is only
        // fetched in onResume.
        mProgressLayout.showLoading();

        setupRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list when the user comes back from the detail
        // screen.
        loadBeaconList();
    }

    private void loadBeaconList() {
        CloudInstruction cloudInstruction = new CloudInstruction();
        cloudInstruction.addParam("status", getStatus());
        cloudInstruction.setCallback(createLoadCallback());

        Cloud.getInstance().request("beaconDeviceList.do", cloudInstruction);
    }

    private AsyncTaskRunnerCallback createLoadCallback() {
        return new AsyncTaskRunnerCallback(getActivity()) {
            @Override
            public void onError(String errorMessage) {
                mProgressLayout.showError();
                Utils.showDialog(errorMessage);
            }

            @Override
            public void onSuccess(String resultData) {
                // replaceItems swaps out the whole list, so stale rows from an earlier load do not
                // remain.
                adapter.replaceItems(Beacon.parseList(resultData));
                mProgressLayout.showResult(adapter.getItemCount());
            }
        };
    }

    private String getStatus() {
        return getArguments().getString("status");
    }

    private void requestPermissionForBeacon(final Beacon beacon) {
        // onGranted runs only when all permissions from Utils.getRequiredPermissions are held,
        // whether already granted or granted by the user in response to this request.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, Utils.getRequiredPermissions(), new PermissionsResultAction() {
            @Override
            public void onGranted() {
                openBeaconActivity(beacon);
            }

            @Override
            public void onDenied(String permission) {
            }
        });
    }

    private void openBeaconActivity(Beacon beacon) {
        Intent intent = new Intent(getActivity(), BeaconContentActivity.class);
        intent.putExtra("title", beacon.getName());
        intent.putExtra("status", getStatus());
        // Beacon.toString produces Gson JSON, which Beacon.parse can turn back into a Beacon on
        // the receiving side.
        intent.putExtra("beacon", beacon.toString());

        startActivity(intent);
    }

    private void setupRecyclerView() {
        adapter = new BeaconAdapter();

        // Declares that the grid's own size does not depend on its contents, which lets
        // RecyclerView skip measuring itself again when items change.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(mRecyclerView, 8));
        mRecyclerView.setAdapter(adapter);
    }
}
