/*
 * Base row holder that shows an optional date label above every chat row. bind sets the date first
 * and then calls bindContent for the subclass's own views.
 */
package com.zalroria.android.ui.chat.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.chat.model.ChatMessage;

public abstract class BaseHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.date)
    TextView date;

    private int getDateVisibility(ChatMessage current, ChatMessage prev) {
        // Visible only when this label is non-empty and either there is no previous message or the
        // previous label is non-empty and different. Example: previous "Mon" and current "Tue"
        // shows; previous "" and current "Tue" stays hidden; both "Mon" hides.
        if (!current.getDateLabel().isEmpty() &&
                (prev == null || !prev.getDateLabel().isEmpty()) &&
                (prev == null || !current.getDateLabel().equals(prev.getDateLabel()))) {
            return View.VISIBLE;
        }
        return View.GONE;
    }

    private void bindDate(ChatMessage current, ChatMessage previous) {
        date.setVisibility(getDateVisibility(current, previous));
        // The text is set even when the label is hidden.
        date.setText(current.getDateLabel());
    }

    protected abstract void bindContent(ChatMessage chatMessage);

    public void bind(ChatMessage current, ChatMessage previous) {
        bindDate(current, previous);
        bindContent(current);
    }

    public BaseHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
