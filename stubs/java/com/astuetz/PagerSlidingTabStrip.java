/*
 * Stands in for PagerSlidingTabStrip of com.astuetz (pagerslidingtabstrip). The only version
 * served here, 1.0.1, has no CustomTabProvider, which the chat pager adapters implement, so this
 * replaces it whole. Written from the app's callers: a scrolling row of tabs, one per page of a
 * ViewPager (the adapter's own views when it is a CustomTabProvider, else its page titles), that
 * turns the page when a tab is tapped, marks the current tab and draws an indicator under it.
 */
package com.astuetz;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class PagerSlidingTabStrip extends HorizontalScrollView {

    /** An adapter that makes its own tab views and is told when a tab is selected or not. */
    public interface CustomTabProvider {
        View getCustomTabView(ViewGroup parent, int position);

        void tabSelected(View tab);

        void tabUnselected(View tab);
    }

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildTabs();
        }
    };
    private final ColorStateList textColor;
    private ViewPager pager;
    private PagerAdapter adapter;
    private int currentPosition;
    private float currentOffset;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TypedValue accent = new TypedValue();
        boolean found = context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true);
        indicatorPaint.setColor(found && accent.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && accent.type <= TypedValue.TYPE_LAST_COLOR_INT ? accent.data : 0xFF00ACC1);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.textColor});
        textColor = a.getColorStateList(0);
        a.recycle();
    }

    /** Shows one tab per page of the pager's adapter, and follows a later change of adapter. */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentOffset = positionOffset;
                scrollToTab(position, positionOffset);
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                currentOffset = 0;
                updateSelection(position);
            }
        });
        pager.addOnAdapterChangeListener((viewPager, oldAdapter, newAdapter) -> attachAdapter(newAdapter));
        attachAdapter(pager.getAdapter());
    }

    private void attachAdapter(PagerAdapter newAdapter) {
        if (adapter != null) adapter.unregisterDataSetObserver(adapterObserver);
        adapter = newAdapter;
        if (adapter != null) adapter.registerDataSetObserver(adapterObserver);
        rebuildTabs();
    }

    private void rebuildTabs() {
        tabsContainer.removeAllViews();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = adapter instanceof CustomTabProvider
                    ? ((CustomTabProvider) adapter).getCustomTabView(tabsContainer, i)
                    : createTextTab(adapter.getPageTitle(i));
            int position = i;
            tab.setFocusable(true);
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
        }
        currentPosition = pager.getCurrentItem();
        currentOffset = 0;
        updateSelection(currentPosition);
    }

    private TextView createTextTab(CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        if (textColor != null) tab.setTextColor(textColor);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = Math.round(16 * density);
        tab.setPadding(padding, 0, padding, 0);
        return tab;
    }

    private void updateSelection(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            if (adapter instanceof CustomTabProvider) {
                if (selected) ((CustomTabProvider) adapter).tabSelected(tab);
                else ((CustomTabProvider) adapter).tabUnselected(tab);
            } else {
                tab.setAlpha(selected ? 1f : 0.6f);
            }
        }
        invalidate();
    }

    private void scrollToTab(int position, float offset) {
        View tab = tabsContainer.getChildAt(position);
        if (tab == null) return;
        int x = tab.getLeft() + Math.round(offset * tab.getWidth());
        scrollTo(x - (getWidth() - tab.getWidth()) / 2, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab == null) return;
        float left = tab.getLeft(), right = tab.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        if (next != null && currentOffset > 0) {
            left += currentOffset * (next.getLeft() - left);
            right += currentOffset * (next.getRight() - right);
        }
        int height = getHeight();
        canvas.drawRect(left, height - 3 * density, right, height, indicatorPaint);
    }
}
