/*
 * Flattens TargetType groups into one row list made of a header per group followed by that group's
 * targets, with no spacer rows. The view type is chosen by the element's class. Target rows show
 * the name, an enable icon from the target's resource id and a type icon that the target loads
 * itself. Tapping a target row passes the Target to the listener.
 */
package com.zalroria.android.ui.ras.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.ras.bean.Target;
import com.zalroria.android.ui.ras.bean.TargetType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TargetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List items = new ArrayList();
    private OnItemClickListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_ras_header, parent, false));
            default:
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_ras_target, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            TargetType type = (TargetType) items.get(position);
            ((HeaderHolder) holder).text.setText(type.getTypeName());
        } else {
            Target target = (Target) items.get(position);
            ((ViewHolder) holder).name.setText(target.getTargetName());
            ((ViewHolder) holder).enable.setImageResource(target.getEnableIconRes());
            // The target fills the image view itself, so any loading or placeholder behaviour
            // belongs to Target.
            target.loadIcon(((ViewHolder) holder).type);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every element that is not a TargetType is treated as a Target row, so items must hold
        // only these two types.
        if (items.get(position) instanceof TargetType) return 0;
        return 1;
    }

    /**
     * Replaces all rows. For example, groups A with two targets and B with one give [A, a1, a2, B,
     * b1], five rows.
     */
    public void setData(List list) {
        items.clear();
        for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
            TargetType type = (TargetType) iterator.next();
            items.add(type);
            items.addAll(type.getTargetList());
        }
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(Target target);
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text)
        TextView text;

        HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.enable)
        ImageView enable;
        @BindView(R.id.type)
        ImageView type;
        @BindView(R.id.name)
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener is called with no null check, so setListener has to run before any row
            // can be tapped.
            listener.onItemClick((Target) items.get(getLayoutPosition()));
        }
    }
}
