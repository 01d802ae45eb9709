/*
 * Flattens TargetType groups into one row list: a header per group, a row per target, and an
 * Integer spacer after each group. Each row's view type is chosen by the element's class. Target
 * rows show a push switch, and tapping a row flips the target's push setting, reports it to the
 * listener, toggles the switch and saves the state. The holders' fields are filled by ButterKnife.
 */
package com.zalroria.android.ui.ras.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.custom.recyclerview.holder.EmptyHolder;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.ras.bean.Target;
import com.zalroria.android.ui.ras.bean.TargetType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickListener listener;
    /**
     * Mixes TargetType, Target and Integer elements, so every read casts according to
     * getItemViewType.
     */
    private List items = new ArrayList();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 is a header, 2 is the empty spacer, and anything else is a target row.
        switch (viewType) {
            case 0:
                return new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_ras_setting_header, parent, false));
            case 2:
                return new EmptyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_ras_setting_empty, parent, false));
            default:
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_ras_setting, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Spacer rows, type 2, have nothing to bind.
        if (getItemViewType(position) == 0) {
            TargetType type = (TargetType) items.get(position);
            ((HeaderHolder) holder).text.setText(type.getTypeName());
        } else if (getItemViewType(position) == 1) {
            Target target = (Target) items.get(position);
            ((ViewHolder) holder).name.setText(target.getTargetName());
            ((ViewHolder) holder).switcher.setChecked(target.isPushEnabled());
            ((ViewHolder) holder).switcher.setEnabled(target.isAlertDisable());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any Integer counts as a spacer. For one group with two targets, the items are [type, t1,
        // t2, 2] and the view types are 0, 1, 1, 2.
        if (items.get(position) instanceof TargetType) return 0;
        if (items.get(position) instanceof Integer) return 2;
        return 1;
    }

    /**
     * Replaces all rows. Each element of list must be a TargetType, or the cast fails.
     */
    public void setData(List list) {
        items.clear();
        for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
            TargetType type = (TargetType) iterator.next();
            items.add(type);
            items.addAll(type.getTargetList());
            // 每组之后的空白项
            items.add(Integer.valueOf(2));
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
        @BindView(R.id.text) TextView text;

        HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.name) TextView name;
        @BindView(R.id.switcher) SwitchCompat switcher;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Only target rows use this holder, so the item at its layout position is a Target.
            Target target = (Target) items.get(getLayoutPosition());
            // When isAlertNotDisable is true, the tap changes nothing and nothing is reported.
            if (target.isAlertNotDisable()) return;
            // The listener sees the already flipped value. performClick then toggles the visible
            // switch to match and runs the switch's own click handling, and the state is saved
            // last.
            target.setPushConfig(!target.isPushEnabled());
            listener.onItemClick(target);
            switcher.performClick();
            target.savePushState();
        }
    }
}
