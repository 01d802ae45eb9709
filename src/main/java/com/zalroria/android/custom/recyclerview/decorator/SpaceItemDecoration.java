/*
 * Spaces grid items so each gap between columns and between rows equals space.
 */
package com.zalroria.android.custom.recyclerview.decorator;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalroria.android.utils.ResUtil;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int space;

    public SpaceItemDecoration(RecyclerView rv, int space) {
        spanCount = ((GridLayoutManager) rv.getLayoutManager()).getSpanCount();
        this.space = ResUtil.dpToPx(space);
        // Half-space padding plus each item's half-space top and bottom makes the outer gaps a
        // full space; without clipping, items scroll into the padding.
        rv.setPadding(0, this.space / 2, 0, this.space / 2);
        rv.setClipToPadding(false);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // With 3 columns and 30px: column 0 gets 30 left and 10 right, column 1 gets 20 and 20,
        // and column 2 gets 10 and 30.
        outRect.left = space - column * space / spanCount;
        outRect.right = (column + 1) * space / spanCount;

        outRect.top = space / 2;
        outRect.bottom = space / 2;
    }
}
