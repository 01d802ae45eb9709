/*
 * Lists training classes of one type, set at creation. Keyword search comes from the toolbar
 * SearchView, and for type 2 only there is also a start/end date range. Every reload, whether the
 * first load, a swipe refresh, a submitted or cleared query or a picked date, goes through search.
 * search sends the type and the stored keyword, and for type 2 it also sends both date fields'
 * text to trainingClassSearchListApp.do. The keyword field keeps the last query so refreshes and
 * date changes reuse it. One Calendar is shared: it first computes the default start date and
 * later seeds and receives each date picker result.
 */
package com.zalroria.android.ui.training.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.ui.QueryTextListener;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseFragment;
import com.zalroria.android.ui.training.TrainingContentActivity;
import com.zalroria.android.ui.training.adapter.TrainingClassAdapter;
import com.zalroria.android.ui.training.model.Training;
import com.zalroria.android.utils.DateTime;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;

import java.util.Calendar;

public class TrainingClassFragment extends BaseFragment {

    @BindView(R.id.start)
    TextView mStart;

    @BindView(R.id.end)
    TextView mEnd;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.search_layout)
    ViewGroup mSearchLayout;

    private TrainingClassAdapter adapter;

    private Calendar calendar;

    private String keyword;

    /**
     * Both paths stop the spinner that search started; success replaces the adapter's items and
     * passes their count, possibly zero, to the progress layout.
     */
    private AsyncTaskRunnerCallback createLoadCallback() {
        return new AsyncTaskRunnerCallback(getActivity()) {

            @Override
            public void onError(String errMsg) {
                mSwipeRefreshLayout.setRefreshing(false);
                mProgressLayout.showError();
                Utils.showToast(errMsg);
            }

            @Override
            public void onSuccess(String result) {
                mSwipeRefreshLayout.setRefreshing(false);
                adapter.setItems(Training.parseTrainingList(result));
                mProgressLayout.showResult(adapter.getItemCount());
            }
        };
    }

    /**
     * Starts the spinner itself because it also runs for query and date changes that do not come
     * from the swipe gesture.
     */
    private void search(String keyword) {
        mSwipeRefreshLayout.setRefreshing(true);

        CloudInstruction instruction = new CloudInstruction();
        // For example, a fragment created with type 2 sends isIngClass=2, the keyword, sDate and
        // eDate, while any other type sends only isIngClass and keyword.
        instruction.addIntParam("isIngClass", getSearchType());
        instruction.addParam("keyword", keyword);
        // The date range is only sent for the searchable list type
        instruction.addParamIf(isSearchType(), "sDate", mStart.getText().toString());
        instruction.addParamIf(isSearchType(), "eDate", mEnd.getText().toString());
        instruction.setCallback(createLoadCallback());

        Cloud.getInstance().request("trainingClassSearchListApp.do", instruction);
    }

    private int getSearchType() {
        return getArguments().getInt("type");
    }

    private boolean isSearchType() {
        return getSearchType() == 2;
    }

    private boolean isManager() {
        return getArguments().getBoolean("mgr");
    }

    private void searchWithKeyword() {
        search(keyword);
    }

    private void openTraining(Training training) {
        TrainingContentActivity.start(getActivity(), training.getId(), isManager());
    }

    /**
     * month arrives zero-based from the picker, which is also what Calendar.set expects, so it
     * needs no adjustment; the formatted date goes to whichever field was tapped, then the list
     * reloads with the stored keyword.
     */
    private void onDateSet(TextView textView, DatePicker datePicker, int year, int month, int dayOfMonth) {
        calendar.set(year, month, dayOfMonth);
        textView.setText(DateTime.formatCalendar(calendar, "yyyy/MM/dd"));

        search(keyword);
    }

    public static TrainingClassFragment newInstance(int type, boolean isManager) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putBoolean("mgr", isManager);

        TrainingClassFragment fragment = new TrainingClassFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupRecyclerView() {
        adapter = new TrainingClassAdapter();

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Defaults the range to one month: end is today and start is the calendar moved back one
     * month, both written as yyyy/MM/dd, the same pattern onDate parses back. The date row is
     * hidden unless the type is 2, which matches the parameters search sends.
     */
    private void initDateFields() {
        calendar = Calendar.getInstance();

        calendar.add(Calendar.MONTH, -1);

        mEnd.setText(DateTime.formatNow("yyyy/MM/dd"));
        mStart.setText(DateTime.formatCalendar(calendar, "yyyy/MM/dd"));
        mSearchLayout.setVisibility(isSearchType() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_training_class;
    }

    @Override
    protected Integer getMenuId() {
        return R.menu.menu_search;
    }

    @Override
    protected void initListeners() {
        mSwipeRefreshLayout.setOnRefreshListener(this::searchWithKeyword);

        adapter.setOnItemClickListener(this::openTraining);
    }

    @Override
    protected void initData() {
        // Lets the fragment add its own options menu, which holds the search entry.
        setHasOptionsMenu(true);

        initDateFields();
        setupRecyclerView();

        // The keyword starts empty, so a refresh before any query searches with an empty keyword.
        keyword = "";
        search(keyword);
    }

    @Override
    protected void setupSearchView(Menu menu, SearchView searchView) {
        // Clearing the query resets the stored keyword to empty and reloads the unfiltered list;
        // submitting stores the query so later refreshes and date changes keep filtering by it.
        searchView.setOnQueryTextListener(new QueryTextListener(searchView) {
            @Override
            public void onQueryCleared() {
                keyword = "";
                search(keyword);
            }

            @Override
            public void onQuerySubmit(String query) {
                keyword = query;
                search(keyword);
            }
        });
    }

    @OnClick({R.id.start, R.id.end})
    public void onDate(TextView textView) {
        // Parses the tapped field's text into the shared calendar so the picker opens on that
        // field's date; the other field may have left a different date in the calendar, which this
        // overwrites.
        calendar.setTimeInMillis(DateTime.parseMillis(textView.getText().toString(), "yyyy/MM/dd"));

        new DatePickerDialog(getActivity(),
                (datePicker, year, month, day) -> onDateSet(textView, datePicker, year, month, day),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
