package com.zalroria.android.ui.search.impl;

public interface SearchCallback {
    /**
     * Called with the chosen sort row's label and tag; neither value is checked here.
     */
    void onSearchSelected(String label, String tag);
}
