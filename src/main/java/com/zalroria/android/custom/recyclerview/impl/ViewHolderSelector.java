package com.zalroria.android.custom.recyclerview.impl;

/**
 * A row told when a drag or swipe picks it up and when it is let go.
 */
public interface ViewHolderSelector {
    void onViewHolderSelected();

    void onViewHolderCleared();
}
