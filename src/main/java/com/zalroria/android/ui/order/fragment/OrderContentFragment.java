/*
 * Shows one category of order subjects in a vertical list and passes taps on to the hosting
 * activity. newInstance stores the category name in the fragment arguments. setSubjects later gets
 * the full subject list, keeps only the subjects whose type name matches that category, and gives
 * them to the adapter. A tapped subject goes through onSubjectSelected to
 * OrderContentActivity.updateSubject. The adapter exists only after setupRecyclerView has run from
 * initViews, so initListeners and setSubjects depend on that having happened first.
 */
package com.zalroria.android.ui.order.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseFragment;
import com.zalroria.android.ui.order.OrderContentActivity;
import com.zalroria.android.ui.order.adapter.OrderContentAdapter;
import com.zalroria.android.ui.order.model.OrderSubject;

import java.util.ArrayList;
import java.util.List;

public class OrderContentFragment extends BaseFragment {

    /**
     * Created in setupRecyclerView and null until then.
     */
    private OrderContentAdapter adapter;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    //----------------------------------------------------------------------------------------------

    private OrderContentActivity getOrderActivity() {
        // The cast throws ClassCastException unless the fragment is attached to an
        // OrderContentActivity.
        return (OrderContentActivity) getActivity();
    }

    private String getType() {
        return getArguments().getString("type");
    }

    private void onSubjectSelected(OrderSubject subject) {
        getOrderActivity().updateSubject(subject);
    }

    //----------------------------------------------------------------------------------------------

    public static OrderContentFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);

        OrderContentFragment fragment = new OrderContentFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    private void setupRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter = new OrderContentAdapter());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_container;
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(this::onSubjectSelected);
    }

    @Override
    protected void initViews() {
        setupRecyclerView();
    }

    public void setSubjects(List subjects) {
        List<OrderSubject> list = new ArrayList<>();
        // Each element must be an OrderSubject, or the cast throws. getTypeName turns a missing
        // name into an empty string, so the comparison never calls equals on a null subject name.
        for (Object object : subjects) {
            OrderSubject subject = (OrderSubject) object;
            if (subject.getTypeName().equals(getType())) {
                list.add(subject);
            }
        }
        adapter.setSubjects(list);
    }
}
