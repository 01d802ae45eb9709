/*
 * Flattens a list of assets into one RecyclerView list in which each asset header is followed by
 * its own time rows. addAssets and addBookings append to the shared items list, choosing per asset
 * between a timeline built from booking gaps and a fixed slot table. getItemViewType tells headers
 * from booking rows by whether the item is an Asset. The bookingMode flag, fixed at construction,
 * decides whether only booked entries are listed or free time is filled in too. Row clicks go back
 * through OnItemClickListener.
 */
package com.zalroria.android.ui.asset.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.asset.model.Asset;
import com.zalroria.android.ui.asset.model.AssetBooking;
import com.zalroria.android.utils.DateTime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds Asset headers and AssetBooking rows mixed together; an item's index here is its
     * adapter position, so the click handlers index into it directly.
     */
    private List items = new ArrayList();
    private boolean bookingMode;

    private OnItemClickListener listener;

    public AssetAdapter(boolean isBookingMode) {
        super();
        bookingMode = isBookingMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        if (viewType == 0) {
            holder = new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_asset_header, parent, false));
        } else {
            holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_asset, parent, false));
        }

        return holder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only Asset instances count as headers; anything else in items is cast to AssetBooking in
        // onBindViewHolder.
        return items.get(position) instanceof Asset ? 0 : 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == 0) {
            HeaderHolder assetHolder = (HeaderHolder) holder;
            Asset asset = (Asset) items.get(position);
            assetHolder.type.setText(asset.getAssetType().getName());
            assetHolder.name.setTextColor(asset.getColor());
            assetHolder.name.setText(asset.getName());
        } else if (itemViewType == 2) {
            ViewHolder bookingHolder = (ViewHolder) holder;
            AssetBooking booking = (AssetBooking) items.get(position);

            bookingHolder.reserve.setText(booking.getReserveLabel());
            bookingHolder.time.setText(booking.formatDisplay(getBookingMode()));
            bookingHolder.cause.setText(booking.getBookingCause());

            // Locked bookings show their cause and hide the reserve label, unlocked ones do the
            // reverse, so exactly one of the two is visible.
            bookingHolder.cause.setVisibility(booking.isLocked() ? View.VISIBLE : View.GONE);
            bookingHolder.reserve.setVisibility(booking.isLocked() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Returns the absolute gap in whole minutes between two HH:mm strings, truncated toward zero;
     * 09:00 and 10:45 give 105 in either argument order.
     */
    private int diffMinutes(String start, String end) {
        long t1 = DateTime.parseMillis(start, "HH:mm");
        long t2 = DateTime.parseMillis(end, "HH:mm");
        return Math.abs((int) ((t2 - t1) / 60000));
    }

    private void addAssetSlots(Asset asset) {
        // Slots are matched to bookings by the slot's element at index 1 equalling the booking's
        // start time; in booking mode each matching pair adds a row, so two bookings with one
        // start give two rows and unmatched slots give none.
        if (getBookingMode()) {
            for (AssetBooking booking : (List<AssetBooking>) asset.getBookings()) {
                for (List time : (List<List>) asset.getViewTimeList()) {
                    if (time.get(1).equals(booking.getTimeStart())) {
                        items.add(AssetBooking.createFromTableWithBooking(asset, time, booking));
                    }
                }
            }
        } else {
            // Keyed by slot start time; if two bookings start at the same slot, the later one in
            // the booking list replaces the earlier.
            Map<String, AssetBooking> bookingMap = new HashMap<>();
            for (AssetBooking booking : (List<AssetBooking>) asset.getBookings()) {
                for (List time : (List<List>) asset.getViewTimeList()) {
                    if (time.get(1).equals(booking.getTimeStart())) {
                        bookingMap.put((String) time.get(1), booking);
                    }
                }
            }

            //noinspection unchecked
            for (List time : (List<List>) asset.getViewTimeList()) {
                // Each slot yields exactly one row, in table order: booked slots carry their
                // booking, the rest become free slots.
                if (bookingMap.containsKey(time.get(1))) {
                    items.add(AssetBooking.createFromTableWithBooking(asset, time, bookingMap.get(time.get(1))));
                } else {
                    items.add(AssetBooking.createFromTable(asset, time, false));
                }
            }
        }

    }

    private void addTimeline(Asset asset) {
        if (getBookingMode()) {
            for (AssetBooking booking : (List<AssetBooking>) asset.getBookings()) {
                items.add(AssetBooking.createWithBooking(asset, booking.getTimeStart(), booking.getTimeEnd(), booking));
            }
        } else {
            // Minimum length in minutes of the trailing free gap after the last booking; gaps
            // before or between bookings are added whatever their length.
            int minDiff = 30;
            String prevEnd = asset.getStartTime();
            String endTime = asset.getEndTime();

            // With no bookings the whole window from start to end time becomes a single row and
            // the trailing-gap check is skipped.
            if (asset.getBookings().isEmpty()) {
                items.add(AssetBooking.create(asset, prevEnd, endTime, false, true));
                return;
            }

            // Walks bookings in list order, turning each gap from the previous end to the next
            // start into a free row; a 08:00 to 18:00 window with one 09:00 to 10:00 booking gives
            // free 08:00 to 09:00, the booking, then free 10:00 to 18:00 since 480 minutes is at
            // least 30.
            for (AssetBooking booking : (List<AssetBooking>) asset.getBookings()) {
                // Plain string comparison, so a booking starting exactly at the previous end adds
                // no gap row.
                if (!booking.getTimeStart().equals(prevEnd)) {
                    items.add(AssetBooking.createTimed(asset, prevEnd, booking.getTimeStart()));
                }
                items.add(AssetBooking.createWithBooking(asset, booking.getTimeStart(), booking.getTimeEnd(), booking));
                prevEnd = booking.getTimeEnd();
            }

            if (diffMinutes(prevEnd, endTime) >= minDiff) {
                items.add(AssetBooking.createTimed(asset, prevEnd, endTime));
            }
        }
    }

    /**
     * Appends each asset's rows and inserts the asset itself as a header just before them; it does
     * not call notifyDataSetChanged itself.
     */
    public void addAssets(List assets, String day) {
        for (Asset asset : (List<Asset>) assets) {
            int prevSize = items.size();
            // Outside booking mode, assets unavailable on the given day get neither rows nor a
            // header.
            if (!getBookingMode() && asset.isUnavailable(day)) {
                continue;
            }

            if (asset.isSimpleView()) {
                addTimeline(asset);
            } else {
                addAssetSlots(asset);
            }

            // An asset that produced no rows gets no header either, so empty assets leave no trace
            // in the list.
            if (prevSize < items.size()) {
                items.add(prevSize, asset);
            }
        }
    }

    /**
     * Wraps each booking in its own Asset via Asset.fromBooking and runs them through addAssets,
     * so each booking forms its own header group.
     */
    public void addBookings(List bookings, String day) {
        List assets = new ArrayList();
        for (AssetBooking booking : (List<AssetBooking>) bookings) {
            assets.add(Asset.fromBooking(booking));
        }
        addAssets(assets, day);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public boolean getBookingMode() {
        return bookingMode;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class HeaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.type) TextView type;
        @BindView(R.id.name) TextView name;

        HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            listener.onAssetClick((Asset) items.get(getLayoutPosition()));
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(androidx.media.R.id.time) TextView time;
        @BindView(com.zalroria.android.cmu.R.id.cause) TextView cause;
        @BindView(com.zalroria.android.cmu.R.id.reserve) TextView reserve;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            listener.onBookingClick((AssetBooking) items.get(getLayoutPosition()));
        }
    }

    public interface OnItemClickListener {
        void onAssetClick(Asset asset);
        void onBookingClick(AssetBooking booking);
    }
}
