package com.zalroria.android.custom.recyclerview.impl;

/**
 * An adapter whose rows can be swiped away (ItemTouchCallback.attachSwipeHelper).
 */
public interface ItemDismissListener {
    void onItemDismiss(int position);
}
