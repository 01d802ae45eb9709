/*
 * Shows a list of assets or bookings fetched from a cloud endpoint for the query passed in by the
 * launching activity. The static start methods store the query in Intent extras, and the private
 * getters read them back. initViews shows the loading state, builds the adapter and calls onQuery,
 * which sends every extra as a request parameter to the URL extra. The callback then parses the
 * JSON reply into the adapter. Clicking a booking opens AssetEditActivity; when that returns
 * RESULT_OK, the list is cleared and queried again.
 */
package com.zalroria.android.ui.asset;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.asset.adapter.AssetAdapter;
import com.zalroria.android.ui.asset.model.Asset;
import com.zalroria.android.ui.asset.model.AssetBooking;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;

public class AssetContentActivity extends BaseActivity {
    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private AssetAdapter adapter;

    /**
     * Each getter reads the launching Intent on every call; a key that the chosen start method
     * never put comes back null.
     */
    private String getType() {
        return getIntent().getStringExtra("type");
    }

    private String getAsset() {
        return getIntent().getStringExtra("asset");
    }

    private String getCapacity() {
        return getIntent().getStringExtra("capacity");
    }

    private String getName() {
        return getIntent().getStringExtra("name");
    }

    private String getStart() {
        return getIntent().getStringExtra("start");
    }

    private String getEnd() {
        return getIntent().getStringExtra("end");
    }

    private String getUrl() {
        return getIntent().getStringExtra("url");
    }

    /**
     * Defaults to false when the extra is absent, which is the case for startWithCapacity.
     */
    private boolean isMgr() {
        return getIntent().getBooleanExtra("mgr", false);
    }

    /**
     * Puts a user name but no type, asset or capacity, so bindResults parses the reply as a
     * booking list.
     */
    public static void startManager(Activity context,
                                    String name, String start, String end, String url) {
        Intent intent = new Intent(context, AssetContentActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("start", start);
        intent.putExtra("end", end);
        intent.putExtra("url", url);
        intent.putExtra("mgr", true);
        context.startActivity(intent);
    }

    /**
     * Sets mgr to true without a name, so the adapter runs in manager mode while the reply is
     * still parsed as assets.
     */
    public static void startAsset(Activity context, String type, String asset,
                                  String start, String end, String url) {
        Intent intent = new Intent(context, AssetContentActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("asset", asset);
        intent.putExtra("start", start);
        intent.putExtra("end", end);
        intent.putExtra("url", url);
        intent.putExtra("mgr", true);
        context.startActivity(intent);
    }

    /**
     * The only start method that leaves mgr unset, so isAdmin is sent as false.
     */
    public static void startWithCapacity(Activity context, String type, String asset,
                                         String capacity, String start, String end, String url) {
        Intent intent = new Intent(context, AssetContentActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("asset", asset);
        intent.putExtra("capacity", capacity);
        intent.putExtra("start", start);
        intent.putExtra("end", end);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common;
    }

    @Override
    protected void initListeners() {
        // Needs adapter to be assigned already by setupRecycler; otherwise this call throws a
        // NullPointerException.
        adapter.setListener(new AssetAdapter.OnItemClickListener() {
            @Override
            public void onBookingClick(AssetBooking booking) {
                // The booking is passed on in its toString() form, together with this screen's
                // start extra.
                AssetEditActivity.start(getActivity(), booking.toString(), getStart());
            }

            @Override
            public void onAssetClick(Asset asset) {
                showAssetDialog(asset);
            }
        });
    }

    @Override
    protected void initViews() {
        // Loading stays visible until onError or bindResults replaces it.
        mProgressLayout.showLoading();
        setupRecycler();
        onQuery();
    }

    private void setupRecycler() {
        // The manager flag is fixed when the adapter is built and holds for the whole life of this
        // activity.
        adapter = new AssetAdapter(isMgr());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    private void onQuery() {
        // Every extra is sent, even when it is null. Start and end each go twice, as sDate/eDate
        // and as queryDate/queryDate2.
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("assetType", getType());
        instruction.addParam("asset", getAsset());
        instruction.addParam("capacity", getCapacity());
        instruction.addParam("userInfo", getName());
        instruction.addParam("sDate", getStart());
        instruction.addParam("eDate", getEnd());
        instruction.addParam("queryDate", getStart());
        instruction.addParam("queryDate2", getEnd());
        instruction.addBooleanParam("isAdmin", isMgr());
        instruction.setCallback(createCallback());

        Cloud.getInstance().request(getUrl(), instruction);
    }

    private AsyncTaskRunnerCallback createCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String errorMsg) {
                mProgressLayout.showError();

                Utils.showToast(errorMsg);
            }

            @Override
            public void onSuccess(String jsonData) {
                bindResults(jsonData);
            }
        };
    }

    private void bindResults(String jsonData) {
        // A user name in the extras means a booking list was queried, otherwise an asset list
        if (getName() != null) {
            adapter.addBookings(AssetBooking.parseList(jsonData), getStart());
        } else {
            adapter.addAssets(Asset.parseList(jsonData), getStart());
        }

        // The item count decides what the layout shows. The first color is used when there is at
        // least one item and the second when there are none.
        mProgressLayout.showResult(adapter.getItemCount());
        mProgressLayout.setBackgroundColor(adapter.getItemCount() > 0 ? 0xFFF5F5F5 : 0xFFFFFFFF);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed edit leaves the current list untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        mProgressLayout.showLoading();
        // The adapter is emptied before onQuery runs, so the new results are bound into an empty
        // list.
        adapter.clear();
        showSavedDialog();
        onQuery();
    }

    private void showAssetDialog(Asset asset) {
        new MaterialDialog.Builder(this)
                .title(asset.getName())
                .content(asset.buildMemo())
                .positiveText(R.string.dialog_positive)
                .show();
    }

    private void showSavedDialog() {
        new MaterialDialog.Builder(this)
                .content("後續可至PC版公務雲將與會名單設定完整")
                .positiveText(R.string.dialog_positive)
                .show();
    }
}
