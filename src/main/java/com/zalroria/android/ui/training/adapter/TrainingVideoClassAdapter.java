/*
 * Feeds the video course list through LoadAdapter. The trainings list backs getItems, setTrainings
 * and clear replace its content, and addFooter appends a marker entry. bindItem fills a row from a
 * Training item, and row clicks go through ViewHolder.onClick to the registered listener with the
 * Training at the clicked position.
 */
package com.zalroria.android.ui.training.adapter;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.recyclerview.adapter.LoadAdapter;
import com.zalroria.android.ui.training.model.Training;

import java.util.ArrayList;
import java.util.List;

public class TrainingVideoClassAdapter extends LoadAdapter {
    private OnItemClickListener itemClickListener;
    /**
     * Holds Training objects and, after addFooter, the Integer marker, so the list is untyped.
     */
    private List trainings = new ArrayList();

    @Override
    public void addFooter() {
        // The boxed integer 3 is added as an entry that is not a Training. notifyItemInserted uses
        // the new last index; for example, a size of 5 after the add means position 4.
        trainings.add(3);
        notifyItemInserted(trainings.size() - 1);
    }

    @Override
    public void clear() {
        trainings.clear();
        notifyDataSetChanged();
    }

    @Override
    public List getItems() {
        return trainings;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_training_video_class, parent, false));
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, Object item) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Training training = (Training) item;
        viewHolder.info.setText(training.getInfo());
        viewHolder.status.setText(training.getStatusText());
        viewHolder.category.setText(training.getCategory());
        viewHolder.name.setText(training.getCourse().getName());
        // An empty category hides the label with GONE so no blank badge takes space.
        viewHolder.category.setVisibility(training.getCategory().isEmpty() ? View.GONE : View.VISIBLE);
        // Tints the status background with the training's status colour while keeping its shape.
        viewHolder.status.getBackground().setColorFilter(training.getStatusColor(), PorterDuff.Mode.SRC_IN);
    }

    public void setTrainings(List items) {
        trainings.clear();
        trainings.addAll(items);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(Training training);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.info)
        TextView info;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.category)
        TextView category;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition indexes trainings directly, so the clicked entry must be a
            // Training, and itemClickListener must be set before the first tap.
            itemClickListener.onItemClick((Training) trainings.get(getLayoutPosition()));
        }
    }
}
