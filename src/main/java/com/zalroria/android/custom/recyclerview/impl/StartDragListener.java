package com.zalroria.android.custom.recyclerview.impl;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Asked to start dragging a row, for example when its handle is touched.
 */
public interface StartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
