/*
 * Shows one help record, fetched by the id that start passes in. initViews shows the loading state
 * and requests the detail. The reply is parsed into the record field, the content is revealed, and
 * bindRecord copies the address, text, name, time, map image and, when there is a file, the
 * attachment thumbnail onto the views. The attachment and map taps read that same record to open
 * the file or a map at its coordinates, so they act on whatever the last successful reply stored.
 */
package com.zalroria.android.help;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.android.cmu.R;
import com.zalroria.android.help.model.HelpRecord;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.attach.AttachUtil;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.utils.ImageUtil;
import com.zalroria.android.utils.IntentUtil;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;

public class HelpRecordContentActivity extends BaseActivity {

    @BindView(R.id.attach)
    ImageView mAttach;
    @BindView(R.id.map)
    ImageView mMap;
    @BindView(R.id.name)
    TextView mName;
    @BindView(androidx.media.R.id.time)
    TextView mTime;
    @BindView(R.id.address)
    TextView mAddress;
    @BindView(androidx.biometric.R.id.content)
    TextView mContent;
    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    private HelpRecord record;

    private AsyncTaskRunnerCallback createDetailCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String rawResult) {
                mProgressLayout.showError();
                Utils.showToast(rawResult);
            }

            @Override
            public void onSuccess(String rawResult) {
                record = HelpRecord.parse(rawResult);
                mProgressLayout.showContent();
                bindRecord();
            }
        };
    }

    private void requestDetail() {
        CloudInstruction instruction = new CloudInstruction();
        // The id is sent as a string and is null when the Intent was not built by start.
        instruction.addParam("id", getId());
        instruction.setCallback(createDetailCallback());
        Cloud.getInstance().request("emergencyRescueApiReturnDetail.do", instruction);
    }

    private String getId() {
        return getIntent().getStringExtra("id");
    }

    public static void start(Activity activity, String id) {
        Intent intent = new Intent(activity, HelpRecordContentActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    private void bindRecord() {
        // Without a file path the attachment view keeps whatever the layout gives it.
        if (record.hasFilePath()) ImageUtil.loadImageNoPlaceholder(mAttach, record.getThumbnailUrl());
        ImageUtil.loadImageNoPlaceholder(mMap, record.getMapUrl());
        mAddress.setText(record.getAddress());
        mContent.setText(record.getHelpContent());
        mName.setText(record.getUserName());
        mTime.setText(record.getHelpTime());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_record_content;
    }

    @Override
    protected void initViews() {
        mProgressLayout.showLoading();
        requestDetail();
    }

    @OnClick(R.id.attach)
    public void onAttach() {
        // A record without a file ignores the tap, matching bindRecord, which loads a thumbnail
        // only when a file exists.
        if (record.hasFilePath()) AttachUtil.openFile(this, record.toAttachFile());
    }

    @OnClick(R.id.map_layout)
    public void onMapLayout() {
        IntentUtil.openMap(record.getLat(), record.getLng());
    }
}
