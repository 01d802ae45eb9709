/*
 * Shows the list of order meals: on start it shows a loading state, sets up a vertical list and
 * asks the cloud service for the list. A successful response is parsed into OrderMeal items that
 * fill the adapter; a failure shows an error state and a toast instead. Tapping an item opens
 * OrderContentActivity for that meal's questionaryDn.
 */
package com.zalroria.android.ui.order;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.order.adapter.OrderAdapter;
import com.zalroria.android.ui.order.model.OrderMeal;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;

public class OrderActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    private OrderAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common;
    }

    @Override
    protected void initListeners() {
        // The adapter is null until setupRecyclerView runs inside initViews, so this needs
        // initViews to have run first.
        adapter.setOnItemClickListener(this::openOrderContent);
    }

    @Override
    protected void initViews() {
        // Loading is shown before the request is sent, so the screen is not blank while the list
        // is fetched.
        mProgressLayout.showLoading();
        setupRecyclerView();
        requestOrderList();
    }

    private AsyncTaskRunnerCallback createCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onSuccess(String response) {
                adapter.setMeals(OrderMeal.parseList(response));
                // Switches from loading to a result state using the number of meals just parsed.
                mProgressLayout.showResult(adapter.getItemCount());
            }

            @Override
            public void onError(String response) {
                mProgressLayout.showError();
                Utils.showToast(response);
            }
        };
    }

    private void requestOrderList() {
        final CloudInstruction instruction = new CloudInstruction();
        instruction.setCallback(createCallback());

        Cloud.getInstance().request("orderMealListM.do", instruction);
    }

    private void openOrderContent(OrderMeal meal) {
        // The id travels as the questionaryDn extra that OrderContentActivity reads to load its
        // form.
        OrderContentActivity.launch(this, meal.getQuestionaryDn());
    }

    private void setupRecyclerView() {
        adapter = new OrderAdapter();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }
}
