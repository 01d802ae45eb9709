/*
 * Lets the user edit a training's list of digital sign entries and saves each change to the server
 * one entry at a time. The list arrives as JSON in the digital extra, is parsed into the adapter,
 * and the adapter calls onDigitalUpdated when an entry changes. After a successful save, the
 * adapter's current list goes back as JSON under the same key, with the id extra, as the activity
 * result.
 */
package com.zalroria.android.ui.training;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.training.adapter.TrainingDigitalEditAdapter;
import com.zalroria.android.ui.training.model.Training;
import com.zalroria.android.ui.training.model.TrainingDigital;
import com.zalroria.android.utils.DateTime;
import com.zalroria.android.utils.Utils;
import com.google.gson.Gson;

import java.util.List;

public class TrainingDigitalEditActivity extends BaseActivity implements TrainingDigitalEditAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private TrainingDigitalEditAdapter mDigitalAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common;
    }

    @Override
    protected void initListeners() {
        // Dereferences the adapter made in initViews, so initViews must run before listeners are
        // attached.
        mDigitalAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initViews() {
        setupAdapter();
    }

    private void setupAdapter() {
        mDigitalAdapter = new TrainingDigitalEditAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mDigitalAdapter);

        mDigitalAdapter.setDigitals(getDigitalsFromIntent());
    }

    @Override
    public void onDigitalUpdated(TrainingDigital digital) {
        CloudInstruction instruction = new CloudInstruction();
        // Both times go out as 14-digit yyyyMMddHHmmss strings built from the entry's millisecond
        // values, together with the entry's integer id.
        instruction.addParam("startDate", DateTime.formatMillis(digital.getStartTime(), "yyyyMMddHHmmss"));
        instruction.addParam("endDate", DateTime.formatMillis(digital.getEndTime(), "yyyyMMddHHmmss"));
        instruction.addIntParam("digitalSignId", digital.getId());
        instruction.setCallback(createSaveCallback());

        Cloud.getInstance().request("trainingBeaconMdySaveV2.do", instruction);
    }

    private AsyncTaskRunnerCallback createSaveCallback() {

        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String error) {
                Utils.showDialog(error);
            }

            @Override
            public void onResponse(Response response) {
                // The response's message is shown even on success before the result is refreshed.
                Utils.showToast(response.getErrorMessage());
                returnResult();
            }
        };
    }

    private void returnResult() {

        Intent intent = new Intent();
        // Gson writes the list, edits included, in the same form start() uses, so the caller can
        // parse it like the original extra; each successful save overwrites the previous result,
        // so the caller gets the last one.
        intent.putExtra("digital", new Gson().toJson(mDigitalAdapter.getDigitals()));
        intent.putExtra("id", getIdFromIntent());

        setResult(RESULT_OK, intent);
    }

    private String getIdFromIntent() {
        return getIntent().getStringExtra("id");
    }

    private List<TrainingDigital> getDigitalsFromIntent() {

        return TrainingDigital.parseTrainingDigitalList(getIntent().getStringExtra("digital"));
    }

    public static void start(Fragment fragment, String title, Training training) {

        Intent intent = new Intent(fragment.getActivity(), TrainingDigitalEditActivity.class);
        // The sign list goes in as JSON and tcbId as id, which returnResult sends back so the
        // caller knows which training the list belongs to.
        intent.putExtra("digital", new Gson().toJson(training.getDigitalSignList()));
        intent.putExtra("id", training.getTcbId());
        intent.putExtra("title", title);

        fragment.startActivityForResult(intent, 1000);
    }
}
