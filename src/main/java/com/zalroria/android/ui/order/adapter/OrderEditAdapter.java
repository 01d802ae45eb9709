/*
 * Edits the subjects that were selected when it was built, showing name, price, count and an
 * editable remark per row. The add and sub buttons change a subject's count, sub removing the row
 * when the count reaches 0, and after each change the listener gets the recomputed total price and
 * selected count. Remark edits are written straight onto the subject, and since the subjects are
 * the caller's own objects, all changes are visible to whoever passed the list in.
 */
package com.zalroria.android.ui.order.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.order.model.OrderSubject;

import java.util.ArrayList;
import java.util.List;

public class OrderEditAdapter extends RecyclerView.Adapter<OrderEditAdapter.ViewHolder> {

    private List subjects = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public int getSelectedCount() {
        int count = 0;
        for (OrderSubject subject : (List<OrderSubject>)subjects) {
            if (subject.isSelect()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Sums getTotalPrice(false) over every subject still listed, e.g. two subjects returning 300
     * and 450 give 750; rows removed by onSub no longer count.
     */
    public int getTotalPrice() {
        int total = 0;
        for (OrderSubject subject : (List<OrderSubject>)subjects) {
            total += subject.getTotalPrice(false);
        }
        return total;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderSubject subject = (OrderSubject) subjects.get(position);
        holder.name.setText(subject.getOption());
        holder.price.setText(subject.getPriceText());
        holder.count.setText(subject.getCountText());
        holder.remark.setText(subject.getRemark());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_order_edit, parent, false));
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Keeps only subjects with isSelect true, in their original order; unselected ones are never
     * shown or totaled here.
     */
    public OrderEditAdapter(List subjects) {
        for (OrderSubject subject : (List<OrderSubject>)subjects) {
            if (subject.isSelect()) {
                this.subjects.add(subject);
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.price)
        TextView price;

        @BindView(R.id.count)
        TextView count;

        @BindView(R.id.remark)
        EditText remark;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(androidx.appcompat.R.id.add)
        public void onAdd() {
            ((OrderSubject)subjects.get(getLayoutPosition())).increment();
            onItemClickListener.onItemClick(getTotalPrice(), getSelectedCount());
            notifyDataSetChanged();
        }

        @OnClick(R.id.sub)
        public void onSub() {
            // The value decrement returns decides the path: 0 removes the row before totals are
            // computed, so the listener's numbers already exclude it.
            int count = ((OrderSubject)subjects.get(getLayoutPosition())).decrement();
            if (count == 0) {
                subjects.remove(getLayoutPosition());
            }
            onItemClickListener.onItemClick(getTotalPrice(), getSelectedCount());
            // A removed row gets notifyItemRemoved so only that row leaves the list; any other
            // count change redraws the whole list.
            if (count == 0) {
                notifyItemRemoved(getLayoutPosition());
            } else {
                notifyDataSetChanged();
            }
        }

        /**
         * Fires on every change of the remark text, storing the full current text on the subject
         * at this row.
         */
        @OnTextChanged(R.id.remark)
        public void onTextChanged(CharSequence s) {
            ((OrderSubject)subjects.get(getLayoutPosition())).setRemark(s.toString());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int total, int selected);
    }
}
