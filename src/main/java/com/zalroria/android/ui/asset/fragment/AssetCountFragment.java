/*
 * Lets the user pick an asset type, an asset of that type and a date range, then requests a usage
 * export and opens the returned file. initViews shows a loading state and fetches the form data;
 * assets and calendar are only set once the success callback has run loadAssets, and the type,
 * name, date and download handlers rely on that. The chosen type and name are kept as list indices
 * in the tags of mType and mName, and onDownload reads them back to pick the ids it sends.
 */
package com.zalroria.android.ui.asset.fragment;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.asset.model.Asset;
import com.zalroria.android.ui.attach.AttachUtil;
import com.zalroria.android.ui.attach.model.AttachFile;
import com.zalroria.android.ui.base.BaseFragment;
import com.zalroria.android.utils.DateTime;
import com.zalroria.android.utils.FileUtil;
import com.zalroria.android.utils.Json;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AssetCountFragment extends BaseFragment {

    @BindView(R.id.progress_layout) ProgressLayout mProgressLayout;
    @BindView(R.id.type) TextView mType;
    @BindView(R.id.name) TextView mName;
    @BindView(androidx.legacy.v4.R.id.start) TextView mStart;
    @BindView(androidx.legacy.v4.R.id.end) TextView mEnd;

    private Calendar calendar;
    /**
     * Asset types from the server with an all entry at index 0, each type's own asset list also
     * starting with an all entry; the tag indices point into these lists.
     */
    private List assets;

    private void requestQueryForm() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.setCallback(createQueryCallback());
        Cloud.getInstance().request("assetBookingQueryFormApp.do", instruction);
    }

    /**
     * On failure the progress layout switches to its error state; on success it shows the content
     * and fills the form from the response.
     */
    private AsyncTaskRunnerCallback createQueryCallback() {
        return new AsyncTaskRunnerCallback(getActivity()) {

            @Override
            public void onError(String error) {
                mProgressLayout.showError();
                Utils.showToast(error);
            }

            @Override
            public void onSuccess(String result) {
                mProgressLayout.showContent();
                loadAssets(result);
            }
        };
    }

    private AsyncTaskRunnerCallback createDownloadCallback() {
        return new AsyncTaskRunnerCallback(getActivity()) {

            @Override
            public void onError(String error) {
                Utils.showDialog(error);
            }

            // Hands the raw response body to openAttachment, which reads filePath and fileName
            // from it as JSON.
            @Override
            public void onResponse(Response response) {
                openAttachment(response.getRawBody());
            }
        };
    }

    private int getTagIndex(View view) {
        // Reads back the index that onTypeSelected and onNameSelected store in a view's tag as an
        // Integer.
        return Integer.parseInt(view.getTag().toString());
    }

    private List getTypeNames() {
        List list = new ArrayList();
        for (Asset asset : (List<Asset>) assets) {
            list.add(asset.getName());
        }
        return list;
    }

    private void updateDate(final TextView view, DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        calendar.set(year, monthOfYear, dayOfMonth);
        view.setText(DateTime.formatCalendar(calendar, "yyyy/MM/dd"));
    }

    private void onNameSelected(MaterialDialog dialog, View view, int position, CharSequence text) {
        mName.setTag(position);
        mName.setText(text);
    }

    private void onTypeSelected(MaterialDialog dialog, View view, int position, CharSequence text) {
        // Picking the current type again returns early, so the chosen name is kept.
        if (text.equals(mType.getText())) {
            return;
        }

        // Position 0 is the all entry added in loadAssets, so its name field is hidden; any type
        // change resets the name to all with tag 0.
        mName.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        mName.setText(R.string.asset_all);
        mType.setTag(position);
        mType.setText(text);
        mName.setTag(0);
    }

    public static AssetCountFragment newInstance() {
        return new AssetCountFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_asset_count;
    }

    private void openAttachment(String jsonString) {
        AttachFile attachFile = new AttachFile();
        attachFile.setRealPath(Json.getString(jsonString, "filePath"));
        attachFile.setFileName(Json.getString(jsonString, "fileName"));
        // Removes any cached copy under the file's display name before handing the file to
        // AttachUtil.
        FileUtil.deleteRecursively(FileUtil.getCacheFile(attachFile.getDisplayName()));
        AttachUtil.openFile(getActivity(), attachFile);
    }

    private void loadAssets(String jsonString) {
        assets = Asset.parseList(jsonString);
        calendar = Calendar.getInstance();
        mStart.setText(DateTime.formatNow("yyyy/MM/dd"));
        mEnd.setText(DateTime.formatNow("yyyy/MM/dd"));
        mType.setText(R.string.asset_all);
        // Inserted after parsing so server types start at index 1; the loop then gives every type,
        // the new all entry included, an all asset at index 0.
        assets.add(0, Asset.createAllAsset());
        //noinspection unchecked
        for (Asset asset : (List<Asset>) assets) {
            //noinspection unchecked
            asset.getAssets().add(0, Asset.createAllAsset());
        }
    }

    @Override
    protected void initViews() {
        mProgressLayout.showLoading();
        requestQueryForm();
    }

    @OnClick(R.id.name)
    public void onName() {
        // The name list comes from the type at mType's tag index, so it changes when another type
        // is chosen.
        new MaterialDialog.Builder(getActivity())
                .items(((Asset)assets.get(getTagIndex(mType))).getNameList())
                .itemsCallback((dialog, view, position, text) -> onNameSelected(dialog, view, position, text))
                .show();
    }

    @OnClick(R.id.type)
    public void onType() {
        new MaterialDialog.Builder(getActivity())
                .items(getTypeNames()).itemsCallback((dialog, view, position, text) -> onTypeSelected(dialog, view, position, text)).show();
    }

    @OnClick({androidx.legacy.v4.R.id.start, androidx.legacy.v4.R.id.end})
    public void onDate(TextView view) {
        // The picker starts at the date currently shown in the tapped field.
        calendar.setTimeInMillis(DateTime.parseMillis(view.getText().toString(), "yyyy/MM/dd"));
        DatePickerDialog dialog = new DatePickerDialog(getActivity(),
                (datePicker, year, monthOfYear, dayOfMonth) -> updateDate(view, datePicker, year, monthOfYear, dayOfMonth),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    @OnClick(R.id.download)
    public void onDownload() {
        CloudInstruction instruction = new CloudInstruction();
        // Both ids are picked by tag index, the type from assets and the asset from that type's
        // list, so index 0 in either means the all entry.
        instruction.addParam("assetType", ((Asset) assets.get(getTagIndex(mType))).getDn());
        instruction.addParam("asset", ((Asset) ((Asset) assets.get(getTagIndex(mType))).getAssets().get(getTagIndex(mName))).getId());
        // Dates are sent as yyyyMMdd by stripping the slashes.
        instruction.addParam("sDate", mStart.getText().toString().replace("/", ""));
        instruction.addParam("eDate", mEnd.getText().toString().replace("/", ""));
        instruction.configureWithCancel(getActivity());
        instruction.setCallback(createDownloadCallback());
        Cloud.getInstance().request("assetBookingUsageExport.do", instruction);
    }
}
