/*
 * A file message row showing the original file name, a due-date line and a formatted size line,
 * built from string resources. A tap calls attachFile with action code 1002. A long press opens
 * the selection dialog.
 */
package com.zalroria.android.ui.ras.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.ras.adapter.MessageAdapter;
import com.zalroria.android.utils.FileUtil;
import com.zalroria.android.utils.ResUtil;

public class FileHolder extends MessageHolder {
    @BindView(R.id.file_name)
    TextView fileName;
    @BindView(R.id.file_date)
    TextView fileDate;
    @BindView(R.id.file_size)
    TextView fileSize;

    @Override
    protected void bindDetails() {
        fileName.setText(message.getOriFileName());
        fileDate.setText(ResUtil.getString(R.string.chat_message_date, message.getFileDueDateText()));
        fileSize.setText(ResUtil.getString(R.string.chat_message_size, FileUtil.formatFileSize(message.getFileSize())));
    }

    public FileHolder(View itemView, MessageAdapter adapter) {
        super(itemView, adapter);
        ButterKnife.bind(this, itemView);
    }

    @OnClick(androidx.biometric.R.id.content)
    public void onClick() {
        attachFile(1002);
    }

    @OnLongClick(androidx.biometric.R.id.content)
    public boolean onLongClick() {
        showSelectDialog();
        // Returning true consumes the long press, so no click is delivered after it.
        return true;
    }
}
