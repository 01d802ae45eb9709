/*
 * Shows a training's sign entries, one row each, from a list given at construction. Each row has a
 * name and a status label tinted with the entry's color. The list is kept as given, not copied,
 * and there is no setter; TrainingApplyAdapter builds a new adapter on each bind instead.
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
import com.zalroria.android.ui.training.model.TrainingSignInfo;

import java.util.List;

public class TrainingApplySignAdapter extends
        RecyclerView.Adapter<TrainingApplySignAdapter.ViewHolder> {

    /**
     * Held by reference; getItemCount reads its size directly, so it must not be null.
     */
    private List signInfos;

    public TrainingApplySignAdapter(List signInfos) {
        this.signInfos = signInfos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_training_apply_sign, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TrainingSignInfo info = (TrainingSignInfo) signInfos.get(position);
        holder.status.setText(info.getStuSign());
        // The row index is passed to getSignText along with the entry's own data.
        holder.name.setText(info.getSignText(position));
        // SRC_IN paints the label background in the entry's color while keeping its shape.
        holder.status.getBackground().setColorFilter(info.getStuSignColor(), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public int getItemCount() {
        return signInfos.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.status)
        TextView status;

        @BindView(R.id.name)
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
