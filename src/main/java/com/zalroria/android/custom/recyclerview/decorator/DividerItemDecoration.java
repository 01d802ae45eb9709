/*
 * Draws the theme's list divider between the items of a RecyclerView that uses a
 * LinearLayoutManager, placing it in front of each item along the list's orientation.
 * getItemOffsets reserves a gap as thick as the divider's intrinsic size before each item, and
 * onDrawOver paints the divider into that gap for each attached child. The orientation is read
 * from the layout manager on first use and then cached. Item 0 gets no divider unless
 * drawFirstDivider is set, and drawLastDivider adds one after the final adapter item.
 */
package com.zalroria.android.custom.recyclerview.decorator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

	private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
	private Drawable divider;
	private boolean drawFirstDivider = false;
	private boolean drawLastDivider = false;
	/**
	 * -1 means not yet resolved; resolveOrientation then fills it in from the layout manager.
	 */
	private int orientation = -1;


	public DividerItemDecoration(Context context) {
		final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
		divider = styledAttributes.getDrawable(0);
		// The TypedArray is recycled once the drawable has been read from it.
		styledAttributes.recycle();
	}

	public DividerItemDecoration(Context context, int color) {
		final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
		divider = styledAttributes.getDrawable(0);
		// SRC mode makes the filter colour replace the drawable's own colour.
		divider.setColorFilter(color, PorterDuff.Mode.SRC);
		styledAttributes.recycle();
	}

	private int resolveOrientation(RecyclerView parent) {
		if (orientation == -1) {
			// Any other layout manager throws, because both the offsets and the drawing need a
			// single linear orientation.
			if (parent.getLayoutManager() instanceof LinearLayoutManager) {
				LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
				orientation = layoutManager.getOrientation();
			}
			else {
				throw new IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.");
			}
		}
		return orientation;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		if (divider == null) {
			return;
		}

		int pos = parent.getChildAdapterPosition(view);
		// NO_POSITION is returned for views no longer bound to an adapter item; such views, and
		// item 0 without drawFirstDivider, get no gap.
		if (pos == RecyclerView.NO_POSITION || (pos == 0 && !drawFirstDivider)) {
			return;
		}

		if (orientation == -1) {
			resolveOrientation(parent);
		}

		if (orientation == LinearLayoutManager.VERTICAL) {
			// The gap sits above the item, where onDrawOver paints; the last item also gets an
			// equal gap below it when drawLastDivider is set.
			outRect.top = divider.getIntrinsicHeight();
			if (drawLastDivider && pos == state.getItemCount() - 1)
				outRect.bottom = outRect.top;
		}
		else {
			outRect.left = divider.getIntrinsicWidth();
			if (drawLastDivider && pos == state.getItemCount() - 1)
				outRect.right = outRect.left;
		}
	}

	@Override
	public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
		if (divider == null) {
			super.onDrawOver(c, parent, state);
			return;
		}

		// A local copy, so the resolved value is used even on the first pass; resolveOrientation
		// also stores it in the field.
		int orientation = this.orientation;
		if (orientation == -1)
			orientation = resolveOrientation(parent);

		final int childCount = parent.getChildCount();

		int dividerLeft = 0;
		int dividerTop = 0;
		int dividerRight = 0;
		int dividerBottom = 0;
		int dividerThickness = 0;

		if (orientation == LinearLayoutManager.VERTICAL) {
			dividerThickness = divider.getIntrinsicHeight();

			// Vertical dividers span the list's width inside its padding, and horizontal ones span
			// its height.
			dividerLeft = parent.getPaddingLeft();
			dividerRight = parent.getWidth() - parent.getPaddingRight();
		}
		else {
			dividerThickness = divider.getIntrinsicWidth();

			dividerTop = parent.getPaddingTop();
			dividerBottom = parent.getHeight() - parent.getPaddingBottom();
		}

		// Adapter item 0 is skipped unless drawFirstDivider is set, wherever it sits among the
		// visible children.
		int startIndex = 0;
		for (int i = startIndex; i < childCount; i++) {
			final View child = parent.getChildAt(i);
			if (!drawFirstDivider && parent.getChildAdapterPosition(child) == 0)
				continue;

			final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			if (orientation == LinearLayoutManager.VERTICAL) {
				// The divider ends at the child's top margin: a child at top 100 with margin 0 and
				// a 2px divider gets bounds 98 to 100.
				dividerTop = child.getTop() - params.topMargin - dividerThickness;
				dividerBottom = dividerTop + dividerThickness;
			}
			else {
				dividerLeft = child.getLeft() - params.leftMargin - dividerThickness;
				dividerRight = dividerLeft + dividerThickness;
			}

			divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
			divider.draw(c);
		}

		if (drawLastDivider && childCount > 0) {
			final View child = parent.getChildAt(childCount - 1);
			// Drawn only when the last attached child is the last adapter item, that is, when the
			// list is scrolled to its end.
			if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
				final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
				if (orientation == LinearLayoutManager.VERTICAL) {
					// Placed just past the child's bottom margin, inside the extra gap
					// getItemOffsets gave the last item.
					dividerTop = child.getBottom() + params.bottomMargin;
					dividerBottom = dividerTop + dividerThickness;
				}
				else {
					dividerLeft = child.getRight() + params.rightMargin;
					dividerRight = dividerLeft + dividerThickness;
				}

				divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
				divider.draw(c);
			}
		}
	}
}
