/*
 * Shows one announcement opened from the list. It rebuilds the item from the JSON the list screen
 * put in the "data" extra and fills the subject, date and author fields. It then loads the HTML
 * body into the web view in responsive form and lists up to three attachments below.
 */
package com.zalroria.android.wwwAnn;

import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.attach.widget.AttachView;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.utils.HtmlFormat;
import com.zalroria.android.wwwAnn.model.WwwAnnId;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class WwwAnnContentActivity extends BaseActivity {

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

    private String getDataJson() {
        return getIntent().getStringExtra("data");
    }

    /**
     * Checks the three attachment slots in order and skips empty ones, so filled slots 1 and 3
     * give a two-item list.
     */
    @NonNull
    private List buildAttachments(WwwAnnId item) {
        List files = new ArrayList<>();
        if (!item.getAnnAttach1().isEmpty()) {
            files.add(item.toAttachFile(item.getAnnAttach1()));
        }

        if (!item.getAnnAttach2().isEmpty()) {
            files.add(item.toAttachFile(item.getAnnAttach2()));
        }

        if (!item.getAnnAttach3().isEmpty()) {
            files.add(item.toAttachFile(item.getAnnAttach3()));
        }

        return files;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_www_ann_content;
    }

    @Override
    protected void initViews() {
        // Requires the "data" extra: Gson returns null for a null string, and the lines below call
        // methods on the item.
        WwwAnnId item = new Gson().fromJson(getDataJson(), WwwAnnId.class);
        mSubject.setText(item.getAnnTitle());
        mDate.setText(item.getDateLabel());
        mAuthor.setText(item.getUnitLabel());

        HtmlFormat.create(mContent).makeResponsive().load(item.getAnnBody());
        AttachView.create(this).setFiles(buildAttachments(item)).attachTo(mAttach);
    }
}
