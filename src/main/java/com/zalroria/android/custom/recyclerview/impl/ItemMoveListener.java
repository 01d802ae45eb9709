package com.zalroria.android.custom.recyclerview.impl;

/**
 * An adapter whose rows can be dragged to another place (ItemTouchCallback.attachMoveHelper).
 */
public interface ItemMoveListener {
    void onItemMove(int fromPosition, int toPosition);
}
