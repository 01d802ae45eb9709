/*
 * Shows one page of home items in a three-column grid. newInstance stores the page's JSON under
 * the "appIconIndexPre.do" argument key, and initViews parses it back into the adapter. A click
 * starts the intent that the item carries.
 */
package com.zalroria.android.ui.www.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.recyclerview.decorator.SpaceItemDecoration;
import com.zalroria.android.ui.base.BaseFragment;
import com.zalroria.android.ui.home.adapter.HomeAdapter;
import com.zalroria.android.ui.home.model.HomeItem;

import java.util.List;

public class WwwChildFragment extends BaseFragment {

    /**
     * Set by WwwChildFragment_ViewBinding from the inflated layout.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private HomeAdapter adapter;

    private List getItems() {
        // Parses the argument again on every call, so each call builds a new list; only initViews
        // calls it.
        return HomeItem.parseList(getArguments().getString("appIconIndexPre.do"));
    }

    public static WwwChildFragment newInstance(String jsonItems) {
        Bundle args = new Bundle();
        args.putString("appIconIndexPre.do", jsonItems);
        WwwChildFragment fragment = new WwwChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupRecyclerView() {
        adapter = new HomeAdapter(getActivity());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRecyclerView.addItemDecoration(
                new SpaceItemDecoration(mRecyclerView, 16));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_container;
    }

    @Override
    protected void initListeners() {
        // Relies on initViews having run first, because adapter is only created in
        // setupRecyclerView.
        adapter.setOnItemClickListener(new HomeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HomeItem item) {
                startActivity(item.getIntent());
            }
        });
    }

    @Override
    protected void initViews() {
        setupRecyclerView();
        // The same key string is passed as the adapter's second argument, as WwwFragment does.
        adapter.setItems(getItems(), "appIconIndexPre.do");
    }
}
