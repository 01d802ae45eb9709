/*
 * Stands in for exomedia 4.x's OnPreparedListener (com.devbrackets.android.exomedia); the served
 * exomedia 5.0.0 has another API. Written from the app's callers.
 */
package com.devbrackets.android.exomedia.listener;

public interface OnPreparedListener {

    /** The video is loaded and can start. */
    void onPrepared();
}
