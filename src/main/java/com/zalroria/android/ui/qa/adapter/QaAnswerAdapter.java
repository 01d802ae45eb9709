/*
 * Lists the answers to one question in a RecyclerView, each with name, date, content, identity
 * icon and attached files. setAnswer loads every answer from a QaAnswer container, sets up their
 * attachments from the container's file path, and redraws the list. removeAnswer drops a single
 * row with its own change notice. Taps on a row's more button go to the listener given through
 * setOnItemClickListener, which must be set before any tap.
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

import com.zalroria.android.App;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.attach.widget.AttachView;
import com.zalroria.android.ui.qa.model.QaAnswer;

import java.util.ArrayList;
import java.util.List;

public class QaAnswerAdapter extends RecyclerView.Adapter<QaAnswerAdapter.ViewHolder> {

    /**
     * Holds only QaAnswer entries, because every read casts to that type.
     */
    private List items = new ArrayList();
    private OnItemClickListener itemClickListener;

    public QaAnswerAdapter() {
    }

    /**
     * The answer passed in acts as a container: its list supplies the rows, and its file path is
     * applied to each row's attachments.
     */
    public void setAnswer(QaAnswer answer) {
        items.clear();
        items.addAll(answer.getInstantQaAnswerList());
        // Runs before notifyDataSetChanged so that rows bound during the redraw already have their
        // attachments set up.
        applySourceToAnswers(answer.getFilePath());
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_qa_answer, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        QaAnswer item = (QaAnswer) items.get(position);

        holder.date.setText(item.getReplyDateText());
        holder.name.setText(item.getReplyName());
        holder.content.setText(item.getContent());
        holder.name.setTextColor(item.getIdentityColor());
        // The model supplies a View visibility value, so the more button is shown or hidden answer
        // by answer.
        holder.more.setVisibility(item.getOwnerVisibility());
        holder.icon.setImageResource(item.getIdentityIconRes());
        // A new AttachView is built on every bind, using App.getForegroundActivity(), and attached
        // to the row's files list. A recycled row therefore gets the current answer's files.
        AttachView.create(App.getForegroundActivity())
                .setFiles(item.getAttachFiles())
                .attachTo(holder.files);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(com.zalroria.android.cmu.R.id.more)
        ImageView more;
        @BindView(com.zalroria.android.cmu.R.id.name)
        TextView name;
        @BindView(com.zalroria.android.cmu.R.id.date)
        TextView date;
        @BindView(androidx.biometric.R.id.content)
        TextView content;
        @BindView(com.zalroria.android.cmu.R.id.files)
        RecyclerView files;
        @BindView(androidx.media.R.id.icon)
        ImageView icon;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(com.zalroria.android.cmu.R.id.more)
        public void onMore() {
            // getLayoutPosition picks the answer from the last laid-out list, so the right answer
            // is passed even after removals.
            itemClickListener.onMoreClick((QaAnswer) items.get(getLayoutPosition()));
        }
    }

    public void removeAnswer(QaAnswer answer) {
        // indexOf matches through QaAnswer.equals. If the answer is not in the list, the call is
        // ignored.
        int index = items.indexOf(answer);
        if (index == -1) return;

        items.remove(index);
        // notifyItemRemoved with the old index lets RecyclerView animate just that row away
        // instead of redrawing all rows.
        notifyItemRemoved(index);
    }

    public interface OnItemClickListener {
        void onMoreClick(QaAnswer answer);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Gives every answer the same source path, which setAnswer takes from the container.
     */
    private void applySourceToAnswers(String source) {
        for (Object item : items) {
            QaAnswer answer = (QaAnswer) item;
            answer.initAttachFiles(source);
        }
    }
}
