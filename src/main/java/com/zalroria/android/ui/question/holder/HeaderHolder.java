/*
 * Header row holding a progress bar and a title. Callers set both together through
 * setProgressAndTitle. The progress value goes to the bar unchanged, so its range follows the
 * bar's configured maximum.
 */
package com.zalroria.android.ui.question.holder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.cmu.R;

public class HeaderHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.progress)
    ProgressBar bar;

    @BindView(R.id.title)
    TextView title;

    public HeaderHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setProgressAndTitle(int progress, String title) {
        bar.setProgress(progress);
        this.title.setText(title);
    }
}
