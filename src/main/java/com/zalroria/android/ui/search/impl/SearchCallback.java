package com.zalroria.android.ui.search.impl;

public interface SearchCallback {
    /**
     * Called with the chosen keyword and its type; neither value is checked here.
     */
    void onSearchSelected(String keyword, String type);
}
