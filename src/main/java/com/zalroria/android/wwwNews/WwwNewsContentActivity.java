package com.zalroria.android.wwwNews;

import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.attach.model.AttachFile;
import com.zalroria.android.ui.attach.widget.AttachView;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.utils.HtmlFormat;
import com.zalroria.android.wwwNews.model.WwwNewsId;
import com.zalroria.android.wwwNews.model.WwwNewsPic;
import com.github.androidprogresslayout.ProgressLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail screen for one news item. The text fields come from the "data" extra; pictures are
 * fetched from vNewsPicList.do using the item's id.
 */
public class WwwNewsContentActivity extends BaseActivity {

    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    @BindView(R.id.subject)
    TextView mSubject;

    @BindView(R.id.date)
    TextView mDate;

    @BindView(R.id.author)
    TextView mAuthor;

    @BindView(R.id.attach)
    RecyclerView mAttach;

    @BindView(R.id.content)
    WebView mContent;

    private AsyncTaskRunnerCallback createPicCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onSuccess(String data) {
                mProgressLayout.showContent();
                buildAttachments(data);
            }
        };
    }

    private void loadPics(String id) {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("id", id);
        instruction.setCallback(createPicCallback());
        Cloud.getInstance().request("vNewsPicList.do", instruction);
    }

    private String getDataExtra() {
        return getIntent().getStringExtra("data");
    }

    private void buildAttachments(String json) {
        List<AttachFile> files = new ArrayList<>();
        // parseList returns a raw List, hence the cast. Each picture URL is filePath followed
        // directly by fileName, the same rule as WwwAnnId.toAttachFile.
        for (WwwNewsPic pic : (List<WwwNewsPic>) WwwNewsPic.parseList(json)) {
            AttachFile attach = new AttachFile();
            attach.setFileName(pic.getId().getFileName());
            attach.setUrl(pic.getId().getFilePath() + pic.getId().getFileName());
            files.add(attach);
        }

        // The attachment list is built from the whole response each time.
        AttachView
                .create(this)
                .setFiles(files)
                .attachTo(mAttach);
    }

    @Override
    protected int getLayoutId() {
        // Uses the announcement content layout, so it must contain every id bound in this class
        // with the matching view type.
        return R.layout.activity_www_ann_content;
    }

    @Override
    protected void initViews() {
        // Expects the WwwNewsId JSON that WwwNewsActivity puts in the "data" extra.
        WwwNewsId news = new Gson().fromJson(getDataExtra(), WwwNewsId.class);

        mProgressLayout.showLoading();
        mSubject.setText(news.getCaption());
        mDate.setText(news.getPostDateLabel());
        mAuthor.setText(news.getPosterLabel());
        // The body is loaded into the WebView as HTML from getContent2.
        HtmlFormat.create(mContent).makeResponsive().load(news.getContent2());
        // The text fields are shown at once; only the pictures wait on the network.
        loadPics(news.getIdString());
    }

}
