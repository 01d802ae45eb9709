package com.zalroria.android.ui.home;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.home.adapter.HomeAdapter;
import com.zalroria.android.ui.home.model.HomeItem;
import com.zalroria.android.utils.Utils;

/**
 * A folder of home icons (iconType 1). Its icons come from the endpoint of the list that held
 * the folder ("url" extra), asked with the folder's dn ("baseDn" extra).
 */
public class HomeFolderActivity extends BaseActivity {

    private HomeAdapter adapter;

    private String getBaseDn() {
        return getIntent().getStringExtra("baseDn");
    }

    private String getUrl() {
        return getIntent().getStringExtra("url");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_folder;
    }

    @Override
    protected void initViews() {
        adapter = new HomeAdapter(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        loadFolder();
    }

    private void loadFolder() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("baseDn", getBaseDn());
        instruction.setCallback(createFolderCallback());
        Cloud.getInstance().request(getUrl(), instruction);
    }

    private AsyncTaskRunnerCallback createFolderCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onSuccess(String json) {
                adapter.setItems(HomeItem.parseList(json), getUrl());
            }

            @Override
            public void onError(String error) {
                Utils.showToast(error);
            }
        };
    }
}
