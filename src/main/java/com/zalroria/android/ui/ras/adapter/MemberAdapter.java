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
import com.zalroria.android.ui.ras.bean.TargetMember;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one TargetMember per row, with display name and avatar.
 */
public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.ViewHolder> {

    private List items = new ArrayList();

    /**
     * Appends without notifying. The caller must notify the adapter afterwards, or the list shows
     * stale rows.
     */
    public void addItems(List items) {
        this.items.addAll(items);
    }

    /**
     * Clears without notifying, like addItems.
     */
    public void clearItems() {
        this.items.clear();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A non-TargetMember entry throws a ClassCastException here.
        TargetMember member = (TargetMember) items.get(position);
        holder.name.setText(member.getDisplayName());
        member.loadAvatar(holder.head);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_ras_member, parent, false));
    }

    public MemberAdapter() {
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.head)
        ImageView head;

        @BindView(R.id.name)
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
