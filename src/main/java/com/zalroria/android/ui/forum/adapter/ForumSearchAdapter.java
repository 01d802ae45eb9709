/*
 * Lists search results with one row per ForumContent. setData replaces the whole list. Each bound
 * row shows the sender, subject, forum name and avatar. A tap passes the row's ForumContent to the
 * listener set through setOnItemClickListener.
 */
package com.zalroria.android.ui.forum.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.forum.model.ForumContent;

import java.util.ArrayList;
import java.util.List;

public class ForumSearchAdapter extends RecyclerView.Adapter<ForumSearchAdapter.ViewHolder> {

    /**
     * Raw list. Every element is cast to ForumContent when bound or clicked, so setData must
     * receive only ForumContent objects.
     */
    private List items = new ArrayList<>();

    private OnItemClickListener listener;

    public void setData(List data) {
        items.clear();
        // Copies the elements, so the caller's list can change afterwards without affecting the
        // rows until setData runs again.
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ForumContent content = (ForumContent) items.get(position);
        holder.name.setText(content.getName());
        holder.title.setText(content.getSubject());
        holder.type.setText(content.getFwName());
        // Avatar loading is left to the model, which fills the row's image view.
        content.loadAvatar(holder.head);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_forum_search, parent, false));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(ForumContent content);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.head)
        ImageView head;
        @BindView(R.id.name)
        TextView name;
        @BindView(androidx.media.R.id.title)
        TextView title;
        @BindView(R.id.type)
        TextView type;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition maps the tapped row back into items. A listener must be set before
            // a row is tapped.
            listener.onItemClick((ForumContent) items.get(getLayoutPosition()));
        }
    }

}
