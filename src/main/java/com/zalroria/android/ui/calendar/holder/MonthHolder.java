/*
 * Shows a month header: a parallax image and month text taken from a CalendarType. The holder acts
 * as the image's listener and reports where its item sits on screen relative to the parent list.
 * updateParallax lets callers ask the image to refresh.
 */
package com.zalroria.android.ui.calendar.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalroria.android.ui.calendar.adapter.CalendarAdapter;
import com.zalroria.android.ui.calendar.model.CalendarType;
import com.zalroria.android.ui.calendar.widget.ParallaxImageView;
import com.zalroria.android.utils.ImageUtil;

public class MonthHolder extends BaseHolder implements ParallaxImageView.ParallaxImageListener {

    @BindView(androidx.biometric.R.id.image)
    ParallaxImageView image;
    @BindView(com.zalroria.android.cmu.R.id.month)
    TextView month;

    @Override
    public long getItemKey() {
        return getAdapter().getTypeAt(getLayoutPosition()).getTime();
    }

    // [item top on screen, parent list height, parent list top on screen]
    @Override
    public int[] getBounds() {
        // A holder that is not attached to a list has no bounds, and callers get null.
        if (itemView.getParent() == null) {
            return null;
        }

        int[] positions = new int[3];
        int[] itemLocation = new int[2];
        itemView.getLocationOnScreen(itemLocation);
        int[] listLocation = new int[2];
        ((RecyclerView) itemView.getParent()).getLocationOnScreen(listLocation);

        // Index 1 of getLocationOnScreen is the y coordinate. For example, an item at y 900 in a
        // list at y 200 that is 1600 tall gives {900, 1600, 200}.
        positions[0] = itemLocation[1];
        positions[1] = ((RecyclerView) itemView.getParent()).getMeasuredHeight();
        positions[2] = listLocation[1];

        return positions;
    }

    public void updateParallax() {
        image.updateValues();
    }

    public void bind(CalendarType type) {
        ImageUtil.loadImageNoPlaceholder(image, type.getIconRes());
        month.setText(type.getText());
        image.markDirty();
    }

    public MonthHolder(View itemView, CalendarAdapter adapter) {
        super(itemView, adapter);
        image.setListener(this);
    }
}
