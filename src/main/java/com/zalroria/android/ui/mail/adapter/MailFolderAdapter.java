package com.zalroria.android.ui.mail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.mail.model.MailFolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Folder list. After setFolders it holds the all-mail folder at 0, then the given folders, then the
 * setting and sign folders. The view type comes from getType(): 0 is the header, 4 uses
 * OtherHolder, anything else is a counter row.
 */
public class MailFolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickListener listener;
    private List<MailFolder> folders = new ArrayList<>();

    /**
     * No-op before setFolders. Position 0 is updated in place.
     */
    private void updateHeaderRatio(String ratio) {
        if (folders.isEmpty()) {
            return;
        }
        folders.get(0).setRatio(ratio);
        notifyItemChanged(0);
    }

    /**
     * Empty input keeps the current list. Example: 3 folders gives 6 entries, with the given ones
     * at 1 to 3. The first given folder supplies the header ratio and is selected.
     */
    public void setFolders(List<MailFolder> folders) {
        if (folders.isEmpty()) {
            return;
        }

        this.folders.clear();
        this.folders.add(MailFolder.createAllFolder());
        this.folders.addAll(folders);
        this.folders.add(MailFolder.createSettingFolder());
        this.folders.add(MailFolder.createSignFolder());

        updateHeaderRatio(folders.get(0).getRatio());
        selectFolder(1);
    }

    public void updateFolders(List<MailFolder> folders, boolean fromShortPolling) {
        // Short-poll updates only refresh counters and the header, keeping the list layout and
        // selection.
        if (!fromShortPolling) {
            setFolders(folders);
        } else {
            updateCounters(folders);
        }
    }

    public MailFolder getFirstFolder() {
        // Throws if setFolders has not yet filled the list.
        return folders.get(1);
    }

    /**
     * Every entry is cleared first because the previous selection's index is not kept. Hence the
     * full refresh.
     */
    public void selectFolder(int position) {
        for (MailFolder mailFolder : folders) {
            mailFolder.setSelected(false);
        }

        folders.get(position).setSelected(true);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * folders must not be empty once this list is populated, since its first entry is read.
     * Entries are matched with equals, and unknown ones are skipped.
     */
    public void updateCounters(List<MailFolder> folders) {
        if (this.folders.isEmpty()) {
            return;
        }

        updateHeaderRatio(folders.get(0).getRatio());
        for (MailFolder folder : folders) {

            int index = this.folders.indexOf(folder);
            if (index == -1) {
                continue;
            }

            this.folders.get(index).setUnreadMail(folder.getUnreadMail());
            notifyItemChanged(index);
        }
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public int getItemViewType(int position) {
        return folders.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MailFolder mailFolder = folders.get(position);
        int type = getItemViewType(position);

        if (type == 0) {
            HeaderHolder headerHolder = (HeaderHolder) holder;
            headerHolder.title.setText(mailFolder.getFolderShowName());
            headerHolder.ratio.setText(mailFolder.getRatioText());
        } else if (type == 4) {
            OtherHolder otherHolder = (OtherHolder) holder;
            otherHolder.icon.setImageResource(mailFolder.getIconRes());
            otherHolder.icon.setColorFilter(mailFolder.getIconColor());
            otherHolder.title.setText(mailFolder.getFolderShowName());
            otherHolder.title.setTextColor(mailFolder.getTextColor());
        } else {
            ViewHolder viewHolder = (ViewHolder) holder;
            holder.itemView.setSelected(mailFolder.isSelected());
            viewHolder.icon.setImageResource(mailFolder.getIconRes());
            viewHolder.icon.setColorFilter(mailFolder.getIconColor());
            viewHolder.title.setText(mailFolder.getFolderShowName());
            viewHolder.title.setTextColor(mailFolder.getTextColor());
            viewHolder.counter.setText(mailFolder.getBadgeText());
            viewHolder.counter.setTextColor(mailFolder.getTextColor());
            viewHolder.counter.setVisibility(mailFolder.getBadgeVisibility());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == 0 ? new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_mail_folder_header, parent, false)) :
                viewType == 4 ?
                        new OtherHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_mail_folder_other, parent, false)) :
                        new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_mail_folder, parent, false));
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(androidx.media.R.id.title)
        TextView title;
        @BindView(com.zalroria.android.cmu.R.id.ratio)
        TextView ratio;

        HeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class OtherHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(androidx.media.R.id.icon)
        ImageView icon;
        @BindView(androidx.media.R.id.title)
        TextView title;

        OtherHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Other rows only report the click. They never change the selection.
            listener.onItemClick(folders.get(getLayoutPosition()));
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(androidx.media.R.id.icon)
        ImageView icon;
        @BindView(androidx.media.R.id.title)
        TextView title;
        @BindView(com.zalroria.android.cmu.R.id.counter)
        TextView counter;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener sees the folder before the selection moves to it.
            listener.onItemClick(folders.get(getLayoutPosition()));
            selectFolder(getLayoutPosition());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(MailFolder item);
    }
}
