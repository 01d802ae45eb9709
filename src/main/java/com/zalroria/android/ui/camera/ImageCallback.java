package com.zalroria.android.ui.camera;

/**
 * Callback for the timestamp and location lookups of an image.
 */
interface ImageCallback {
	
	void onTimestamp(String date);
	
	void onLocation(String address);
	
	/**
	 * Only location lookups report failure. A missing timestamp produces no callback at all.
	 */
	void onFailure();
}
