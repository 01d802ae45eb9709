package com.zalroria.android.ui.today.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.mail.model.MailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * New mails on the today page.
 */
public class MailAdapter extends RecyclerView.Adapter<MailAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(MailBean bean);
    }

    private final List<MailBean> items = new ArrayList<>();
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_today_mail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MailBean item = items.get(position);
        holder.mTitle.setText(item.getDisplaySubject());
        holder.mSubtitle.setText(item.getFromName());
        holder.mTime.setText(item.getFormattedDate());
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) listener.onItemClick(item);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mTitle;
        final TextView mSubtitle;
        final TextView mTime;

        ViewHolder(View view) {
            super(view);
            mTitle = view.findViewById(R.id.title);
            mSubtitle = view.findViewById(R.id.subtitle);
            mTime = view.findViewById(R.id.time);
        }
    }
}
