/*
 * Stands in for ProgressLayout of com.github.androidprogresslayout, which no registry here serves.
 * Written from the app's callers: a container whose own children (from the layout) are the
 * content, switched between a loading spinner, an error message, an empty or filled result, and
 * the content.
 */
package com.github.androidprogresslayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ProgressLayout extends FrameLayout {

    private static final String ERROR_TEXT = "Could not load the data. Please try again.";
    private static final String EMPTY_TEXT = "No data";

    private ProgressBar progressBar;
    private TextView messageView;
    /** Content children this layout hid, so that only those are shown again. */
    private final List<View> hiddenContent = new ArrayList<>();

    public ProgressLayout(Context context) {
        super(context);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Hides the content and shows a spinner while a request runs. */
    public void showLoading() {
        hideContent();
        showState(true, null);
    }

    /** Hides the content and shows that loading failed. */
    public void showError() {
        hideContent();
        showState(false, ERROR_TEXT);
    }

    /** Shows the content after a list loaded; with no rows it also says that there is no data. */
    public void showResult(int itemCount) {
        showContent();
        if (itemCount <= 0) showState(false, EMPTY_TEXT);
    }

    /** Shows the content alone. */
    public void showContent() {
        for (View view : hiddenContent) view.setVisibility(VISIBLE);
        hiddenContent.clear();
        showState(false, null);
    }

    private void hideContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == progressBar || child == messageView || child.getVisibility() != VISIBLE) continue;
            child.setVisibility(GONE);
            hiddenContent.add(child);
        }
    }

    private void showState(boolean loading, String message) {
        if (progressBar == null) {
            // Added on first use, after the layout's children, so they are drawn on top.
            progressBar = new ProgressBar(getContext());
            addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            messageView = new TextView(getContext());
            messageView.setGravity(Gravity.CENTER);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            int padding = Math.round(16 * getResources().getDisplayMetrics().density);
            messageView.setPadding(padding, padding, padding, padding);
            addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        messageView.setText(message);
        messageView.setVisibility(message != null ? VISIBLE : GONE);
    }
}
