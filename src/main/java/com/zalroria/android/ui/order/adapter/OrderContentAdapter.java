/*
 * Lists OrderSubject options in a RecyclerView, each row showing name, price, count, an image and
 * a counter whose visibility comes from the subject. setSubjects loads the data and prepares each
 * subject with parseAnsType. Row taps toggle selection, while the add and sub buttons change the
 * count. Each change is made on the subject itself, that row is redrawn, and the changed subject
 * goes to the OnItemClickListener, so the listener sees the new state.
 */
package com.zalroria.android.ui.order.adapter;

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
import com.zalroria.android.ui.order.model.OrderSubject;
import com.zalroria.android.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderContentAdapter extends RecyclerView.Adapter<OrderContentAdapter.ViewHolder> {

    private List subjects = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    /**
     * Copies into the adapter's own list and calls parseAnsType on each subject before the
     * refresh, so binding sees parsed data; the subject objects themselves are shared with the
     * caller.
     */
    public void setSubjects(List subjects) {
        this.subjects.clear();
        this.subjects.addAll(subjects);
        for (OrderSubject subject : (List<OrderSubject>)this.subjects) {
            subject.parseAnsType();
        }
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderSubject subject = (OrderSubject) subjects.get(position);
        holder.name.setText(subject.getOption());
        holder.price.setText(subject.getPriceText());
        holder.count.setText(subject.getCountText());
        // Counter visibility and row background both come from the subject, so a selection change
        // shows once the row is rebound.
        holder.counter.setVisibility(subject.getCheckVisibility());
        holder.itemView.setBackgroundColor(subject.getBackgroundColor());
        ImageUtil.loadImageNoPlaceholder(holder.image, subject.getImage());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_order_content, parent, false));
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.price)
        TextView price;

        @BindView(R.id.count)
        TextView count;

        @BindView(R.id.image)
        ImageView image;

        @BindView(R.id.counter)
        ViewGroup counter;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        /**
         * Changes the count first, then asks for a redraw, then tells the listener, so the
         * listener receives the subject with its updated count.
         */
        @OnClick(androidx.appcompat.R.id.add)
        public void onAdd() {
            ((OrderSubject)subjects.get(getLayoutPosition())).increment();
            notifyItemChanged(getLayoutPosition());
            onItemClickListener.onItemClick((OrderSubject) subjects.get(getLayoutPosition()));
        }

        @OnClick(R.id.sub)
        public void onSub() {
            ((OrderSubject)subjects.get(getLayoutPosition())).decrement();
            notifyItemChanged(getLayoutPosition());
            onItemClickListener.onItemClick((OrderSubject) subjects.get(getLayoutPosition()));
        }

        /**
         * Toggles selection and keeps the count in step: selecting sets count 1 and deselecting
         * sets 0 whatever it was, e.g. a selected subject at count 3 tapped once ends unselected
         * at 0.
         */
        @Override
        public void onClick(View v) {
            OrderSubject subject = (OrderSubject) subjects.get(getLayoutPosition());
            subject.setSelect(!subject.isSelect());
            subject.setCount(subject.isSelect() ? 1 : 0);
            notifyItemChanged(getLayoutPosition());
            onItemClickListener.onItemClick(subject);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(OrderSubject orderSubject);
    }
}
