/*
 * Stands in for exomedia 4.x's OnCompletionListener (com.devbrackets.android.exomedia); the
 * served exomedia 5.0.0 has another API. Written from the app's callers.
 */
package com.devbrackets.android.exomedia.listener;

public interface OnCompletionListener {

    /** The video played to its end. */
    void onCompletion();
}
