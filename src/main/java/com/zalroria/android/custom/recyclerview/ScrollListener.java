/*
 * Triggers paging for a RecyclerView backed by a LoadAdapter: when a user scroll reaches the
 * bottom, it adds a footer row and asks the listener for the next page. The caller reports back
 * through setData, loadFailed or stopLoading, which clear the loading flag that blocks new
 * requests meanwhile. The page counter goes up before each request and back down when a page fails
 * or comes back empty, so that page is asked for again.
 */
package com.zalroria.android.custom.recyclerview;

import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import com.zalroria.android.custom.recyclerview.adapter.LoadAdapter;

import java.util.Iterator;
import java.util.List;

public class ScrollListener extends RecyclerView.OnScrollListener {

    private OnLoadMoreListener loadMoreListener;
    private LoadAdapter adapter;
    /**
     * True from the moment a load is triggered until the caller reports back; while set,
     * onScrolled ignores every scroll.
     */
    private boolean loading;

    private int page = 1;

    public interface OnLoadMoreListener {
        void onLoadMore(int page);
    }

    public ScrollListener(OnLoadMoreListener loadMoreListener, LoadAdapter adapter) {
        this.loadMoreListener = loadMoreListener;
        this.adapter = adapter;
    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        // Events delivered while the list is idle, such as those after a layout pass, never start
        // a load.
        if (!isLoading() && rv.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            if (!rv.canScrollVertically(1) && dy > 0) {
                postLoadMore(rv);
                // Set at once, before the posted load runs, so further scroll events in the
                // meantime do not queue a second request.
                setLoading(true);
            }
        }
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    private boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * An empty adapter is filled in one go; otherwise the footer is dropped and only new,
     * non-duplicate items are appended.
     */
    public void setData(List newItems) {
        if (adapter.getItems().isEmpty()) {
            adapter.getItems().addAll(newItems);
            adapter.notifyDataSetChanged();
            setLoading(false);
        } else {
            adapter.removeFooter();
            addItems(newItems);
            setLoading(false);
        }
    }

    public void loadFailed() {
        page--;
        setLoading(false);
        adapter.removeFooter();
    }

    public void stopLoading() {
        setLoading(false);
    }

    public void reset() {
        adapter.clear();
        setPage(1);
    }

    private void addItems(List list) {
        // An empty page undoes the increment from loadNextPage, so the next bottom scroll requests
        // the same page again.
        if (list.isEmpty()) page--;
        else {
            removeDuplicates(list);

            adapter.getItems().addAll(list);
            // Insertion starts after the old items: with 10 existing and 5 new, the count becomes
            // 15 and the range is positions 10 to 14.
            adapter.notifyItemRangeInserted(adapter.getItemCount() - list.size(), list.size());
        }
    }

    private void removeDuplicates(List list) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object object = it.next();
            // Removes from the passed list itself, so the caller's list loses items that are
            // already shown.
            if (adapter.getItems().contains(object)) it.remove();
        }
    }

    /*
        Posts the loading of the next page through a handler.
    */
    private void postLoadMore(final RecyclerView rv) {
        // Posting defers the footer insertion and adapter notification until after the current
        // scroll callback returns.
        new Handler().post(() -> loadNextPage(rv)
        );
    }

    private void loadNextPage(RecyclerView rv) {
        adapter.addFooter();
        // Pre-increment: starting from page 1, the first request is for page 2.
        loadMoreListener.onLoadMore(++page);
        // Scrolls to the last row, the newly added footer, so it comes into view.
        rv.getLayoutManager().scrollToPosition(rv.getAdapter().getItemCount()-1);
    }
}
