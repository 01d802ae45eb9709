/*
 * Loads the asset booking query form from the cloud, lets the user pick an asset type, an asset
 * inside it and a start and end date, and then opens AssetContentActivity with those choices.
 * initData shows the loading view and sends the request, and the callback from createQueryCallback
 * passes the JSON to loadAssets. loadAssets fills the shared assets list and calendar and resets
 * the fields. The tags on mType and mName hold the chosen dialog positions, and these are used as
 * indexes into assets and into the chosen type's nested list. The type and name dialogs and the
 * query button all read those tags.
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
import com.zalroria.android.ui.asset.AssetContentActivity;
import com.zalroria.android.ui.asset.model.Asset;
import com.zalroria.android.ui.base.BaseFragment;
import com.zalroria.android.utils.DateTime;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AssetUseFragment extends BaseFragment {

    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    @BindView(R.id.type)
    TextView mType;
    @BindView(R.id.name)
    TextView mName;
    @BindView(androidx.legacy.v4.R.id.start)
    TextView mStart;
    @BindView(androidx.legacy.v4.R.id.end)
    TextView mEnd;

    private Calendar calendar;
    /**
     * Raw list of Asset types parsed from the server. After loadAssets, index 0 is an "all"
     * placeholder and every type's nested list also starts with one, so positions in the dialogs
     * equal list indexes.
     */
    private List assets;

    public static AssetUseFragment newInstance() {
        return new AssetUseFragment();
    }

    private void onNameSelected(MaterialDialog dialog, View view, int position, CharSequence charSequence) {
        // The position is kept as the tag so getSelectedAssetId can index the current type's
        // nested list. The text alone would not be enough.
        mName.setTag(position);
        mName.setText(charSequence);
    }

    private void requestQueryForm() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.setCallback(createQueryCallback());
        // The response is handled in the callback built by createQueryCallback.
        Cloud.getInstance().request("assetBookingQueryFormApp.do", instruction);
    }

    /**
     * Names are added in the same order as assets, so a position picked in the type dialog is a
     * valid index into assets.
     */
    private List getTypeNames() {
        List names = new ArrayList<>();
        for (Object asset : assets) {
            names.add(((Asset) asset).getName());
        }
        return names;
    }

    private void onDateSet(TextView v, DatePicker datePicker, int year, int month, int dayOfMonth) {
        // DatePicker gives a zero-based month, which is what Calendar.set expects. The text is
        // written back as yyyy/MM/dd because onDate parses that pattern and getDateText strips its
        // slashes.
        calendar.set(year, month, dayOfMonth);
        v.setText(DateTime.formatCalendar(calendar, "yyyy/MM/dd"));
    }

    private String getSelectedAssetId() {
        // Two-level lookup: first the type at mType's tag, then the entry at mName's tag inside
        // that type's assets. A name tag of 0 picks the prepended "all" entry, whose id is "0".
        return ((Asset) ((Asset) assets.get(getTagIndex(mType))).getAssets().get(getTagIndex(mName))).getId();
    }

    private String getSelectedTypeDn() {
        return ((Asset) assets.get(getTagIndex(mType))).getDn();
    }

    private int getTagIndex(View view) {
        // Going through toString lets the Integer tags set by the selection handlers be parsed
        // back to an int.
        return Integer.parseInt(view.getTag().toString());
    }

    private void loadAssets(String jsonString) {
        assets = Asset.parseList(jsonString);

        // The one Calendar shared by both date fields. It is created only here, after the form has
        // loaded.
        calendar = Calendar.getInstance();

        mStart.setText(DateTime.formatNow("yyyy/MM/dd"));
        mEnd.setText(DateTime.formatNow("yyyy/MM/dd"));
        mType.setText(R.string.asset_all);

        // "All" is inserted at index 0 first, so the server's types move to index 1 and up. The
        // loop that follows also reaches the inserted entry, so even the "all" type gets an "all"
        // item in its empty nested list.
        assets.add(0, Asset.createAllAsset());

        for (Object asset : assets) {
            ((Asset) asset).getAssets().add(0, Asset.createAllAsset());
        }
    }

    private void onTypeSelected(MaterialDialog dialog, View view, int position, CharSequence charSequence) {
        // Picking the label that is already shown returns early, so the current name choice is
        // kept.
        if (charSequence.equals(mType.getText())) {
            return;
        }
        // Position 0 is the "all" type, whose nested list holds only its own "all" entry, so the
        // name picker is hidden for it.
        mName.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        mName.setText(R.string.asset_all);

        mType.setTag(position);
        mType.setText(charSequence);
        // The name index is reset to 0 (the "all" entry) because the old index belonged to a
        // different type's list and could be out of range.
        mName.setTag(0);
    }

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

    /**
     * Removing the slashes turns the shown yyyy/MM/dd text into the eight-digit yyyyMMdd form
     * passed to the next screen.
     */
    private String getDateText(TextView textView) {
        return textView.getText().toString().replace("/", "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_asset_use;
    }

    @Override
    protected void initData() {
        // The loading view stays until the callback switches to the content view or the error
        // view.
        mProgressLayout.showLoading();
        requestQueryForm();
    }

    @OnClick({androidx.legacy.v4.R.id.start, androidx.legacy.v4.R.id.end})
    public void onDate(TextView textView) {
        // The picker opens on the date shown in the clicked field. Because both fields share one
        // calendar, it is overwritten on every click.
        calendar.setTimeInMillis(DateTime.parseMillis(textView.getText().toString(), "yyyy/MM/dd"));

        new DatePickerDialog(getActivity(), (datePicker, year, month, dayOfMonth) -> onDateSet(textView, datePicker, year, month, dayOfMonth)
                , calendar.get(Calendar.YEAR)
                , calendar.get(Calendar.MONTH)
                , calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @OnClick(R.id.name)
    public void onName() {
        new MaterialDialog.Builder(getActivity())
                .items(((Asset) assets.get(getTagIndex(mType))).getNameList())
                .itemsCallback((dialog, view, position, charSequence)
                        -> onNameSelected(dialog, view, position, charSequence))
                .show();
    }

    @OnClick(R.id.query)
    public void onQuery() {
        // The arguments are the type's dn, the asset id, both dates as yyyyMMdd and the endpoint
        // name, in that order.
        AssetContentActivity.startAsset(getActivity()
                , getSelectedTypeDn()
                , getSelectedAssetId()
                , getDateText(mStart)
                , getDateText(mEnd)
                , "assetBookingStatusMgrExport.do");
    }

    @OnClick(R.id.type)
    public void onType() {
        new MaterialDialog.Builder(getActivity())
                .items(getTypeNames())
                .itemsCallback((dialog, view, position, charSequence)
                        -> onTypeSelected(dialog, view, position, charSequence))
                .show();
    }

}
