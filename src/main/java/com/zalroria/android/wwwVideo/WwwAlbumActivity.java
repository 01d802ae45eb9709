package com.zalroria.android.wwwVideo;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.recyclerview.decorator.DividerItemDecoration;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.attach.AttachUtil;
import com.zalroria.android.ui.attach.model.AttachFile;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.utils.Utils;
import com.zalroria.android.wwwVideo.adapter.WwwAlbumAdapter;
import com.zalroria.android.wwwVideo.model.WwwAlbum;
import com.github.androidprogresslayout.ProgressLayout;

/**
 * Album activity.
 */
public class WwwAlbumActivity extends BaseActivity {

    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private WwwAlbumAdapter adapter;

    // PRIVATE METHODS

    private String getAlbumId() {
        // Album key from the "album" extra of the launching intent; null when the extra is absent.
        return getIntent().getStringExtra("album");
    }

    private void loadAlbums() {

        // Sends the album key to vAlbumList.do; the reply arrives through the callback built
        // below.
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("album", getAlbumId());
        instruction.setCallback(createCallback());

        Cloud.getInstance().request("vAlbumList.do", instruction);
    }

    private AsyncTaskRunnerCallback createCallback() {
        return new AsyncTaskRunnerCallback() {

            @Override
            public void onError(String errMsg) {
                mProgressLayout.showError();
                Utils.showToast(errMsg);
            }

            @Override
            public void onSuccess(String response) {
                // New albums are appended to what the adapter already holds, and then the progress
                // layout is updated.
                adapter.addAlbums(WwwAlbum.parseList(response));
                mProgressLayout.showContent();
            }
        };
    }

    private void setupRecyclerView() {
        // setupListeners uses adapter, so this must run before listeners are attached.
        adapter = new WwwAlbumAdapter();

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this));
        mRecyclerView.setAdapter(adapter);
    }

    // OVERRIDE Methods

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common;
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(new WwwAlbumAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(WwwAlbum album) {
                AttachFile attachFile = new AttachFile();
                // The album's id becomes the viewer's file name and its link becomes the URL.
                attachFile.setFileName(album.getId().getId());
                attachFile.setUrl(album.getId().getLink());
                AttachUtil.openImageViewer(attachFile);
            }
        });
    }

    @Override
    protected void initViews() {
        // The list and adapter are built before the request, because the success callback writes
        // into the adapter.
        mProgressLayout.showLoading();
        setupRecyclerView();
        loadAlbums();
    }
}
