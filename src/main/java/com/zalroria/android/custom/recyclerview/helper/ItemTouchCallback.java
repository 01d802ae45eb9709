/*
 * Builds ItemTouchHelper callbacks in one of two modes: swipe left to dismiss, or drag in any
 * direction to reorder. The static attach methods cast the RecyclerView's adapter to the matching
 * listener interface, and each gesture result is handed to it, so the adapter makes the data
 * change. Holders that implement ViewHolderSelector are told when a gesture picks them up and when
 * their view is cleared.
 */
package com.zalroria.android.custom.recyclerview.helper;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zalroria.android.custom.recyclerview.holder.EmptyHolder;
import com.zalroria.android.custom.recyclerview.holder.HeaderHolder;
import com.zalroria.android.custom.recyclerview.impl.ItemDismissListener;
import com.zalroria.android.custom.recyclerview.impl.ItemMoveListener;
import com.zalroria.android.custom.recyclerview.impl.ViewHolderSelector;
import com.zalroria.android.ui.mail.adapter.MailToAdapter;

// SimpleCallback allows you to change the up/down and left/right directions independently
public class ItemTouchCallback extends ItemTouchHelper.SimpleCallback {

    /**
     * Swipe mode: no drag directions, swiping only to the left; moveListener stays null.
     */
    private ItemTouchCallback(ItemDismissListener dismissListener) {
        super(0, ItemTouchHelper.LEFT);
        this.dismissListener = dismissListener;
    }

    private ItemTouchCallback(ItemMoveListener moveListener) {
        // Drag in all directions, no swiping
        super(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START |
                ItemTouchHelper.END, 0);
        // In drag mode dismissListener stays null.
        this.moveListener = moveListener;
    }

    // the interface to delegate swipe to adapter
    private ItemDismissListener dismissListener;
    private ItemMoveListener moveListener;

    @Override
    public boolean onMove(RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolderSource, final RecyclerView.ViewHolder viewHolderTarget) {
        boolean isHeader = viewHolderSource instanceof MailToAdapter.HeaderHolder;
        // Header rows never move, and a MailToAdapter.ViewHolder cannot be dropped at position 0;
        // dragging such a row from 3 onto 0 returns false.
        boolean canMove = !(isHeader || viewHolderSource instanceof MailToAdapter.ViewHolder && viewHolderTarget.getAdapterPosition() == 0);
        if (canMove) {
            // Returning true tells ItemTouchHelper the move happened, so the listener has to apply
            // it to the adapter's data.
            moveListener.onItemMove(viewHolderSource.getAdapterPosition(), viewHolderTarget.getAdapterPosition());
            return true;
        }
        else {
            return false;
        }

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Nothing runs on the change to idle; the end of a gesture reaches holders through
        // clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof ViewHolderSelector)
                ((ViewHolderSelector) viewHolder).onViewHolderSelected();

            super.onSelectedChanged(viewHolder, actionState);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof ViewHolderSelector)
            ((ViewHolderSelector) viewHolder).onViewHolderCleared();
    }

    @Override
    public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Returning 0 disables swiping for header and empty-state rows.
        if (viewHolder instanceof HeaderHolder || viewHolder instanceof EmptyHolder)
            return 0;

        return super.getSwipeDirs(recyclerView, viewHolder);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
        // Delegate the dismissal of the swiped item
        dismissListener.onItemDismiss(viewHolder.getAdapterPosition());
    }

    public static void attachSwipeHelper(RecyclerView rv) {
        // The adapter has to implement ItemDismissListener, or the cast throws a
        // ClassCastException.
        new ItemTouchHelper(new ItemTouchCallback((ItemDismissListener) rv.getAdapter()))
                .attachToRecyclerView(rv);
    }

    /**
     * Returns the helper so the caller can keep it, for example to start drags with startDrag.
     */
    public static ItemTouchHelper attachMoveHelper(RecyclerView rv) {
        ItemTouchHelper touchHelper = new ItemTouchHelper(new ItemTouchCallback((ItemMoveListener) rv.getAdapter()));
        touchHelper.attachToRecyclerView(rv);
        return touchHelper;
    }
}
