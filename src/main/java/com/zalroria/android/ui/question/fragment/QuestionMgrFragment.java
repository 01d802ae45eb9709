/*
 * Shows a loading state, fetches from the cloud a list of managed questionnaires filtered by the
 * status given to newInstance, and fills a vertical list with the parsed results. initViews
 * creates the adapter and sends the request. The callback then either shows the error state with a
 * toast, or hands the parsed data list to the adapter and passes its size to the progress layout.
 * Tapping a row opens the result screen for that item.
 */
package com.zalroria.android.ui.question.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.zalroria.android.databinding.ViewContainerBinding;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseBindingFragment;
import com.zalroria.android.ui.question.QuestionMgrResultUserActivity;
import com.zalroria.android.ui.question.adapter.QuestionMgrAdapter;
import com.zalroria.android.ui.question.model.QuestionMgr;
import com.zalroria.android.utils.Utils;

public class QuestionMgrFragment extends BaseBindingFragment {

    /**
     * Kept from createBinding so later steps can reach the progress layout and the list, including
     * the callback when the response arrives.
     */
    private ViewContainerBinding binding;
    private QuestionMgrAdapter adapter;

    /**
     * The status is stored under "status" and is later sent as the request's status parameter.
     */
    public static QuestionMgrFragment newInstance(String status) {
        Bundle args = new Bundle();
        args.putString("status", status);
        QuestionMgrFragment fragment = new QuestionMgrFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return binding = ViewContainerBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initListeners() {
        // The adapter is only created in setupRecyclerView, so this needs initViews to have run
        // first; otherwise the adapter is still null and this call fails.
        adapter.setOnItemClickListener(this::openResult);
    }

    @Override
    protected void initViews() {
        // Loading is shown before the request goes out, and the callback later replaces it with
        // either the error state or the result state.
        binding.progressLayout.showLoading();
        setupRecyclerView();
        loadQuestions();
    }

    private void setupRecyclerView() {
        adapter = new QuestionMgrAdapter();
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
    }

    private void loadQuestions() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addIntParam("typeId", 1);
        instruction.addParam("status", getStatus());
        instruction.setCallback(createCallback());
        // The request is asynchronous, so the list stays in the loading state until one of the
        // callback methods runs.
        Cloud.getInstance().request("questionaryMgrList.do", instruction);
    }

    private void openResult(QuestionMgr item) {
        QuestionMgrResultUserActivity.start(getActivity(), item);
    }

    private AsyncTaskRunnerCallback createCallback() {
        return new AsyncTaskRunnerCallback(getActivity()) {
            @Override
            public void onError(String message) {
                binding.progressLayout.showError();
                Utils.showToast(message);
            }

            @Override
            public void onSuccess(String result) {
                // The response string is parsed, and its data list replaces the adapter's items;
                // the new item count is then passed to the progress layout.
                adapter.setItems(QuestionMgr.parse(result).getListDto().getDataList());
                binding.progressLayout.showResult(adapter.getItemCount());
            }
        };
    }

    private String getStatus() {
        // Arguments are only set by newInstance, so a fragment built any other way has no
        // arguments and this call fails.
        return getArguments().getString("status");
    }
}
