/*
 * Screen for querying asset bookings. initViews shows loading and fetches the booking form, whose
 * data becomes a list of asset types, each holding its named assets. An "all" entry is inserted at
 * index 0 of the type list and of every type's asset list. The type and name views keep the chosen
 * index in their tags, so index 0 selects that entry. The query button sends the chosen type dn,
 * asset id, capacity text and date to AssetContentActivity.
 */
package com.zalroria.android.ui.asset;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.asset.model.Asset;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.utils.DateTime;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AssetActivity extends BaseActivity {

    @BindView(R.id.progress_layout) ProgressLayout mProgressLayout;
    @BindView(R.id.capacity) EditText mCapacity;
    @BindView(R.id.name) TextView mName;
    @BindView(R.id.type) TextView mType;
    @BindView(R.id.date) TextView mDate;

    /**
     * Both fields are null until the form request succeeds and initData fills them; the click
     * handlers read them, so they depend on that request having completed.
     */
    private List assets;
    private Calendar calendar;

    private void requestBookingForm() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.setCallback(createCallback());
        Cloud.getInstance().request("assetBookingQueryFormApp.do", instruction);
    }

    private AsyncTaskRunnerCallback createCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String msg) {
                mProgressLayout.showError();
                Utils.showToast(msg);
            }

            @Override
            public void onSuccess(String data) {
                mProgressLayout.showContent();
                initData(data);
            }
        };
    }

    /**
     * Turns yyyy/MM/dd text into yyyyMMdd by dropping the slashes.
     */
    private String getSelectedDate() {
        return mDate.getText().toString().replace("/", "");
    }

    private String getSelectedTypeDn() {
        return ((Asset) assets.get(getTagIndex(mType))).getDn();
    }

    private String getSelectedAssetId() {
        // The type tag picks the type and the name tag picks the asset within it. With name tag 0,
        // this returns the id of the inserted "all" entry.
        return ((Asset) ((Asset) assets.get(getTagIndex(mType))).getAssets().get(getTagIndex(mName))).getId();
    }

    /**
     * Tags hold Integer positions set by the selection handlers; toString and parseInt turn them
     * back into an int.
     */
    private int getTagIndex(View view) {
        return Integer.parseInt(view.getTag().toString());
    }

    private List getTypeNames() {
        List typeNames = new ArrayList();

        for (Asset asset : (List<Asset>) assets) {
            typeNames.add(asset.getName());
        }

        return typeNames;
    }

    private void onDatePicked(DatePicker view, int year, int month, int dayOfMonth) {
        // month is zero-based, as DatePicker delivers it and as Calendar expects.
        calendar.set(year, month, dayOfMonth);
        mDate.setText(DateTime.formatCalendar(calendar, "yyyy/MM/dd"));
    }

    private void onNameSelected(MaterialDialog dialog, View view, int position, CharSequence charSequence) {
        mName.setTag(position);
        mName.setText(charSequence);
    }

    private void onTypeSelected(MaterialDialog dialog, View view, int position, CharSequence charSequence) {
        // Picking the type already shown keeps the current name choice.
        if (charSequence.equals(mType.getText())) {
            return;
        }

        // Position 0 is the "all" type, for which no name choice is shown.
        mName.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        mName.setText(R.string.asset_all);
        mType.setTag(position);
        mType.setText(charSequence);
        // Resetting the name to index 0 keeps the name tag within the new type's asset list, which
        // always has the "all" entry there.
        mName.setTag(0);
    }

    private void initData(String data) {
        assets = Asset.parseList(data);
        calendar = Calendar.getInstance();
        // The shown date and calendar both start at the current time, so the date picker first
        // opens on the shown date.
        mDate.setText(DateTime.formatNow("yyyy/MM/dd"));
        mType.setText(R.string.asset_all);

        // Inserted after parsing, so server entries shift up by one. The tags store positions in
        // these shifted lists, and getTypeNames includes this entry.
        assets.add(0, Asset.createAllAsset());

        for (Asset asset : (List<Asset>) assets) {
            asset.getAssets().add(0, Asset.createAllAsset());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_asset;
    }

    @Override
    protected void initViews() {
        mProgressLayout.showLoading();
        requestBookingForm();
    }

    @OnClick(R.id.date)
    public void onDate() {
        new DatePickerDialog(this, (view, year, month, dayOfMonth) -> onDatePicked(view, year, month, dayOfMonth),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @OnClick(R.id.location)
    public void onLocation() {
        AssetEditActivity.startWithManual(getActivity(), Boolean.TRUE, getSelectedDate());
    }

    @OnClick(R.id.name)
    public void onName() {
        new MaterialDialog.Builder(this).items(((Asset) assets.get(getTagIndex(mType))).getNameList())
                .itemsCallback((dialog, view, position, charSequence) -> onNameSelected(dialog, view, position, charSequence))
                .show();
    }

    @OnClick(R.id.query)
    public void onQuery() {
        // The same selected date is passed as both the start and the end.
        AssetContentActivity.startWithCapacity(this, getSelectedTypeDn(), getSelectedAssetId(), mCapacity.getText().toString(),
                getSelectedDate(),
                getSelectedDate(),
                "assetBookingQueryApp.do");
    }

    @OnClick(R.id.type)
    public void onType() {
        new MaterialDialog.Builder(this).items(getTypeNames())
                .itemsCallback((dialog, view, position, charSequence) -> onTypeSelected(dialog, view, position, charSequence))
                .show();
    }

}
