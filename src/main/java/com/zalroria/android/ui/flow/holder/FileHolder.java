/*
 * Attachment field: each update builds an AttachView over the form's files and attaches it to the
 * holder's RecyclerView.
 */
package com.zalroria.android.ui.flow.holder;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.attach.widget.AttachView;
import com.zalroria.android.ui.flow.adapter.FlowFormAdapter;

public class FileHolder extends BaseHolder {

    @BindView(R.id.attach)
    RecyclerView attach;

    public FileHolder(View view, FlowFormAdapter adapter) {
        super(view, adapter);
    }

    @Override
    public void updateView() {
        // The cast needs the item view's context to be an Activity; any other context throws
        // ClassCastException.
        AttachView.create((Activity) itemView.getContext())
                .setFiles(this.form.getFiles())
                .attachTo(this.attach);
    }
}
