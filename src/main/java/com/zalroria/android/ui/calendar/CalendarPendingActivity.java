/*
 * Shows the calendar events still waiting for this user's reply and opens one on tap. Loading
 * sends a calInviteePending.do request stamped with the current time. Its callback either fills
 * the adapter and shows the result, or shows the error state with a toast. When an opened event
 * returns RESULT_OK, the list is reloaded. A sticky changed flag then makes this screen report
 * RESULT_OK to its own caller.
 */
package com.zalroria.android.ui.calendar;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.calendar.adapter.CalendarPendingAdapter;
import com.zalroria.android.ui.calendar.model.CalendarEvent;
import com.zalroria.android.utils.DateTime;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;

public class CalendarPendingActivity extends BaseActivity {

    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private CalendarPendingAdapter adapter;

    /**
     * Becomes true after the first child screen returns OK and is never reset, so a later cancel
     * cannot hide an earlier change.
     */
    private boolean eventChanged;

    /**
     * Each load builds a fresh callback. Success replaces the adapter's events with the parsed
     * list and passes their count to showResult; an error switches to the error view and toasts
     * the message.
     */
    private AsyncTaskRunnerCallback createCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String message) {
                mProgressLayout.showError();
                Utils.showToast(message);
            }

            @Override
            public void onSuccess(String result) {
                adapter.setEvents(CalendarEvent.parseList(result));
                mProgressLayout.showResult(adapter.getItemCount());
            }
        };
    }

    /**
     * Puts the layout into its loading state before the request. The current time is sent as text
     * in yyyy/MM/dd HH:mm form.
     */
    private void loadPendingEvents() {
        mProgressLayout.showLoading();
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("calDate", DateTime.formatNow("yyyy/MM/dd HH:mm"));
        instruction.setCallback(createCallback());
        Cloud.getInstance().request("calInviteePending.do", instruction);
    }

    /**
     * Opens the event detail screen, whose result comes back through onActivityResult.
     */
    private void openEvent(CalendarEvent event) {
        CalendarContentActivity.startWithEvent(this, event);
    }

    private void setupRecyclerView() {
        adapter = new CalendarPendingAdapter();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common;
    }

    /**
     * Relies on the adapter already being created by setupRecyclerView; otherwise setting the
     * click listener would hit null.
     */
    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(this::openEvent);
    }

    @Override
    protected void initViews() {
        setupRecyclerView();
        loadPendingEvents();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every OK result, whatever the request code, marks a change and refetches the pending
        // list.
        if (resultCode == RESULT_OK) {
            eventChanged = true;
            loadPendingEvents();
        }

        // The last child's result code is passed up, unless an earlier child already returned OK,
        // so this screen's caller also learns whether something changed.
        setResult(eventChanged ? RESULT_OK : resultCode);
    }

    /**
     * Started for a result with request code 1000, so the caller can tell from RESULT_OK whether
     * any event changed.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CalendarPendingActivity.class);
        activity.startActivityForResult(intent, 1000);
    }
}
