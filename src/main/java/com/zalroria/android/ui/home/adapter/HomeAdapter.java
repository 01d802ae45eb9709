package com.zalroria.android.ui.home.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalroria.android.Product;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.home.HomeBadger;
import com.zalroria.android.ui.home.HomeUtil;
import com.zalroria.android.ui.home.model.HomeItem;
import com.zalroria.android.utils.ImageUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Icon grid of home items with their badges. Web (type 3) and SSO (type 4) items always open
 * themselves; for the others the click listener decides, and without one the item's intent is
 * started. A long press pins a shortcut to the item on the launcher.
 */
public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(HomeItem item);
    }

    private final Activity activity;
    private final List<HomeItem> items = new ArrayList<>();
    private OnItemClickListener listener;

    public HomeAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Items are sorted by direkSearchGuide. url is the list's endpoint: a folder item (type 1)
     * hands it on to HomeFolderActivity, which loads the folder's icons from it.
     */
    public void setItems(List list, String url) {
        items.clear();
        if (list != null) {
            for (Object object : list) {
                HomeItem item = (HomeItem) object;
                item.buildIntentByType(activity, url);
                items.add(item);
            }
        }
        Collections.sort(items, Comparator.comparing(HomeItem::getSearchGuide));
        refreshAllBadges();
    }

    public List<HomeItem> getItems() {
        return items;
    }

    /**
     * Reads every item's count from HomeBadger again and redraws the grid.
     */
    public void refreshAllBadges() {
        for (HomeItem item : items) {
            item.setBadgeCount(HomeBadger.getCount(item.getOu()));
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HomeItem item = items.get(position);
        holder.mTitle.setText(item.getTitle());
        if (item.getIconRes() != 0) {
            holder.mIcon.setImageResource(item.getIconRes());
        } else if (item.getIconImg().startsWith("http")) {
            ImageUtil.loadImage(holder.mIcon, item.getIconImg());
        } else if (!item.getIconImg().isEmpty()) {
            ImageUtil.loadImage(holder.mIcon, Product.getAppUrl() + item.getIconImg());
        } else {
            holder.mIcon.setImageResource(R.drawable.ic_home_default);
        }
        holder.mBadge.setText(item.getBadgeText());
        holder.mBadge.setVisibility(item.getBadgeCount() > 0 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(view -> onItemClick(item));
        holder.itemView.setOnLongClickListener(view -> {
            HomeUtil.pinShortcut(activity, item);
            return true;
        });
    }

    private void onItemClick(HomeItem item) {
        if (item.isWebPage() || item.isSsoApp() || listener == null) {
            item.launch(activity);
        } else {
            listener.onItemClick(item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mIcon;
        final TextView mTitle;
        final TextView mBadge;

        ViewHolder(View view) {
            super(view);
            mIcon = view.findViewById(R.id.icon);
            mTitle = view.findViewById(R.id.title);
            mBadge = view.findViewById(R.id.badge);
        }
    }
}
