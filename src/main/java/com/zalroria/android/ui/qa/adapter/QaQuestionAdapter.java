/*
 * Lists the questions held in a QaQuestion container, each row with author, date, reply label,
 * content and identity icon. setQuestion loads the rows, sets up each row's attachments from the
 * container's file path, and redraws the list. removeQuestion drops one row with an animated
 * removal. A tap on a row goes to onItemClick and a tap on its more button goes to onMoreClick.
 * Both need the listener given through setOnItemClickListener.
 */
package com.zalroria.android.ui.qa.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.qa.model.QaQuestion;

import java.util.ArrayList;
import java.util.List;

public class QaQuestionAdapter extends RecyclerView.Adapter<QaQuestionAdapter.ViewHolder> {

    /**
     * Holds only QaQuestion entries, because every read casts to that type.
     */
    private List items = new ArrayList();
    private OnItemClickListener itemClickListener;

    public QaQuestionAdapter() {
    }

    /**
     * Replaces all rows with the container's list. Attachments are set up before
     * notifyDataSetChanged so that every row bound by the redraw finds them ready.
     */
    public void setQuestion(QaQuestion question) {
        items.clear();
        items.addAll(question.getInstantQaQuestionList());
        applySourceToQuestions(question.getFilePath());
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_qa_question, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        QaQuestion item = (QaQuestion) items.get(position);

        holder.date.setText(item.getPublishDateText());
        holder.name.setText(item.getPublishName());
        holder.count.setText(item.getReplyLabel());
        holder.content.setText(item.getContent());
        holder.name.setTextColor(item.getIdentityColor());
        // The more button is shown or hidden per question, using the visibility value the model
        // supplies.
        holder.more.setVisibility(item.getOwnerVisibility());
        holder.icon.setImageResource(item.getIdentityIconRes());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(com.zalroria.android.cmu.R.id.more)
        ImageView more;
        @BindView(com.zalroria.android.cmu.R.id.name)
        TextView name;
        @BindView(com.zalroria.android.cmu.R.id.date)
        TextView date;
        @BindView(com.zalroria.android.cmu.R.id.count)
        TextView count;
        @BindView(androidx.biometric.R.id.content)
        TextView content;
        @BindView(androidx.media.R.id.icon)
        ImageView icon;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row is clickable. A tap on the more button is handled by that button's own
            // listener, so it reaches onMoreClick and not onItemClick.
            itemView.setOnClickListener(this);
        }

        @OnClick(com.zalroria.android.cmu.R.id.more)
        public void onMore() {
            // getLayoutPosition gives the row's index in the last laid-out list, so the right
            // question is passed even after removals.
            itemClickListener.onMoreClick((QaQuestion) items.get(getLayoutPosition()));
        }

        @Override
        public void onClick(View v) {
            itemClickListener.onItemClick((QaQuestion) items.get(getLayoutPosition()));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(QaQuestion question);

        void onMoreClick(QaQuestion question);
    }

    public void removeQuestion(QaQuestion question) {
        // indexOf matches through QaQuestion.equals. If the question is not in the list, the call
        // does nothing.
        int index = items.indexOf(question);
        if (index == -1) return;

        items.remove(index);
        // Only the removed row is announced, so RecyclerView animates it out and shifts the rows
        // below it.
        notifyItemRemoved(index);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Applies the same source path, taken from the container in setQuestion, to every question in
     * the list.
     */
    private void applySourceToQuestions(String source) {
        for (Object item : items) {
            QaQuestion question = (QaQuestion) item;
            question.initAttachFiles(source);
        }
    }
}
