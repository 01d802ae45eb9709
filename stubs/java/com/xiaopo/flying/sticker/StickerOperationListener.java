/*
 * Stands in for StickerOperationListener of com.xiaopo.flying.sticker (StickerView), which no
 * registry here serves. Written from the app's callers: what a StickerView tells its screen.
 */
package com.xiaopo.flying.sticker;

public interface StickerOperationListener {

    /** The user removed a sticker with its delete handle. */
    void onStickerDeleted();

    /** The user tapped the view where no sticker is. */
    void onBackgroundTapped();
}
