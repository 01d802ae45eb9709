/*
 * Lets the user choose which shared calendars and tags to show, then saves the choice to the
 * server and to preferences. Loading is chained: the calShare.do reply fills the share section.
 * Only when Setting.hasSwcbFeature() is true does it then trigger calTagList.do, whose reply adds
 * the tag section after the shares. Both requests use one callback factory, and a flag tells
 * showShares which reply it is handling. An item click passes the adapter's share list to
 * saveSelection.
 */
package com.zalroria.android.ui.calendar;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalroria.android.Setting;
import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.calendar.adapter.CalendarSettingAdapter;
import com.zalroria.android.ui.calendar.model.CalendarShare;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;

import java.util.List;

public class CalendarSettingActivity extends BaseActivity {

    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private CalendarSettingAdapter adapter;

    /**
     * tag is true only for the calTagList.do reply, which is parsed as a list; the share reply is
     * parsed as a single CalendarShare. Requesting tags from inside the share branch keeps the
     * share section ahead of the tag section.
     */
    private void showShares(boolean tag, String result) {
        if (tag) {
            adapter.addTagSection(CalendarShare.parseList(result));
        } else {
            adapter.addShareSection(CalendarShare.parse(result));
            if (Setting.hasSwcbFeature()) {
                loadTags();
            }
        }
    }

    /**
     * A failure of either request replaces the screen with the error state. A success reveals the
     * content first, so the share section is already visible while a tag request is still running.
     */
    private AsyncTaskRunnerCallback createShareCallback(boolean tag) {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String message) {
                mProgressLayout.showError();
                Utils.showToast(message);
            }

            @Override
            public void onSuccess(String result) {
                mProgressLayout.showContent();
                showShares(tag, result);
            }
        };
    }

    /**
     * Adds one cbShareId parameter for each share that is checked and has an ou; unchecked shares
     * and shares without an ou add nothing.
     */
    private CloudInstruction buildShareInstruction(List<CalendarShare> shares) {
        CloudInstruction instruction = new CloudInstruction();
        for (CalendarShare share : shares) {
            if (share.isChecked() && share.hasOu()) {
                instruction.addParam("cbShareId", share.getOu());
            }
        }
        return instruction;
    }

    private void loadShares() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.setCallback(createShareCallback(false));
        Cloud.getInstance().request("calShare.do", instruction);
    }

    /**
     * Collects the ids of shares left unchecked, the reverse of buildShareInstruction's filter.
     * Each id gets a trailing comma, so ids 5 and 7 produce "5,7," before Utils.removeLastChar.
     * With no such share the builder stays empty.
     */
    private String buildTagString(List<CalendarShare> shares) {
        StringBuilder builder = new StringBuilder();
        for (CalendarShare share : shares) {
            if (!share.isChecked() && share.hasId()) {
                builder.append(share.getId());
                builder.append(",");
            }
        }
        return Utils.removeLastChar(builder.toString());
    }

    private void loadTags() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.setCallback(createShareCallback(true));
        Cloud.getInstance().request("calTagList.do", instruction);
    }

    /**
     * The calOthersId.do instruction has no callback. The preference write and RESULT_OK therefore
     * happen at once, without waiting for the server. The activity stays open, and its caller sees
     * RESULT_OK once it finishes.
     */
    private void saveSelection(List<CalendarShare> shares) {
        CloudInstruction instruction = buildShareInstruction(shares);

        Cloud.getInstance().request("calOthersId.do", instruction);

        Prefers.put("calTag", buildTagString(shares));

        setResult(RESULT_OK);
    }

    private void setupRecyclerView() {
        adapter = new CalendarSettingAdapter();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common;
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(this::saveSelection);
    }

    /**
     * Loading is shown before the adapter and the request exist, so it covers the whole chained
     * share-then-tag load.
     */
    @Override
    protected void initViews() {
        mProgressLayout.showLoading();
        setupRecyclerView();
        loadShares();
    }

    /**
     * Uses request code 1000, the same code as CalendarPendingActivity.start.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CalendarSettingActivity.class);
        activity.startActivityForResult(intent, 1000);
    }
}
