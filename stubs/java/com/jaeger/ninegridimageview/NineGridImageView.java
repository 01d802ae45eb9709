/*
 * Stands in for NineGridImageView of com.jaeger.ninegridimageview, which no registry here serves.
 * Written from the app's callers: shows up to nine images of a list as square cells, three to a
 * row (two for four images), through a NineGridImageViewAdapter.
 */
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class NineGridImageView<T> extends ViewGroup {

    private static final int MAX_IMAGES = 9;
    private static final int COLUMNS = 3;

    private final int gap = Math.round(4 * getResources().getDisplayMetrics().density);
    private NineGridImageViewAdapter<T> adapter;
    private List<T> images = new ArrayList<>();

    public NineGridImageView(Context context) {
        super(context);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NineGridImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        this.adapter = adapter;
    }

    /** Replaces the cells by one image view per item (the first nine), filled by the adapter. */
    public void setImagesData(List<T> list) {
        removeAllViews();
        images = new ArrayList<>(list.subList(0, Math.min(list.size(), MAX_IMAGES)));
        for (int i = 0; i < images.size(); i++) {
            ImageView imageView = adapter.generateImageView(getContext());
            int position = i;
            imageView.setOnClickListener(v -> adapter.onItemImageClick(getContext(), imageView, position, images));
            addView(imageView);
            adapter.onDisplayImage(getContext(), imageView, images.get(i));
        }
        requestLayout();
    }

    private int getColumns() {
        return images.size() == 4 ? 2 : COLUMNS;
    }

    private int getCellSize(int width) {
        return Math.max(0, (width - getPaddingLeft() - getPaddingRight() - (COLUMNS - 1) * gap) / COLUMNS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Math.round(3 * 96 * getResources().getDisplayMetrics().density) : MeasureSpec.getSize(widthMeasureSpec);
        int cell = getCellSize(width);
        int rows = (images.size() + getColumns() - 1) / getColumns();
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).measure(cellSpec, cellSpec);
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap;
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = getCellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % getColumns()) * (cell + gap);
            int top = getPaddingTop() + (i / getColumns()) * (cell + gap);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
