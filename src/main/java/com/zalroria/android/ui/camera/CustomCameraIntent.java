/*
 * Turns a URI's host and query parameters into an Intent for CameraEditActivity. The Builder
 * parses the query once, in its constructor, and stores size, compression, sender and display
 * flags as extras. build hands that same Intent, plus the URI, to a new CustomCameraIntent.
 * chooseSource picks a photo source from the host. start adds the target class, the camera flag
 * and an output file path, then launches the editor for a result under request code 9003.
 */
package com.zalroria.android.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zalroria.android.custom.file.ImageFile;
import com.zalroria.android.utils.FileUtil;
import com.zalroria.android.utils.ImageUtil;
import com.zalroria.android.utils.PhotoPick;

public class CustomCameraIntent {

	private Intent intent;
	private Uri uri;

	private CustomCameraIntent(Intent intent, Uri uri) {
		this.intent = intent;
		this.uri = uri;
	}

	public void start(Activity activity) {
		intent.setClass(activity, CameraEditActivity.class);
		intent.putExtra("custom", true);
		intent.putExtra("camera", uri.getHost().equals("camera"));
		intent.putExtra("path", ImageFile.getInstance().getFile().getPath());
        activity.startActivityForResult(intent, 9003);
    }

	public void chooseSource(Activity activity, PhotoPick photoPick) {
		// For album and multiple, nothing happens when photoPick is null; any host other than the
		// three named falls through to the generic picker.
		switch (uri.getHost()) {
			case "album":
				if (photoPick != null)
					photoPick.launchPicker(1);
				break;
			case "camera":
				ImageUtil.captureImage(activity);
				break;
			case "multiple":
				if (photoPick != null)
					photoPick.launchPicker(20);
				break;
			default:
				FileUtil.showPhotoPicker(activity);
		}
	}

	public static final class Builder {
		private final Intent intent = new Intent();
		private Uri uri;
		private boolean enabled;

		/**
		 * Parsing happens here, so a malformed width, height, maxWidth, maxHeight or compress
		 * throws NumberFormatException from the constructor.
		 */
		public Builder(Uri uri) {
			this.uri = uri;
			putWidth(Integer.parseInt(queryOrDefault("width", "0")));
			putHeight(Integer.parseInt(queryOrDefault("height", "0")));
			putCompress(Float.valueOf(queryOrDefault("compress", "1.0")));
			putSender(queryOrDefault("sender", ""));
			putDisplayOptions();
		}

		private String queryOrDefault(String param, String def) {
			return uri.getQueryParameter(param) != null ? uri.getQueryParameter(param) : def;
		}

		public CustomCameraIntent build() {
			return new CustomCameraIntent(intent, uri);
		}

		private void putCompress(float compress) {
			intent.putExtra("compress", compress);
		}

		private void putDisplayOptions() {
			// Boolean.valueOf yields true only for "true" in any case, so a value such as "yes"
			// turns a flag off; only canMove defaults to on.
			intent.putExtra("showUser", Boolean.valueOf(queryOrDefault("showUser", "false")));
			intent.putExtra("showLocation", Boolean.valueOf(queryOrDefault("showLocation", "false")));
			intent.putExtra("showComment", Boolean.valueOf(queryOrDefault("showComment", "false")));
			intent.putExtra("showDate", Boolean.valueOf(queryOrDefault("showDate", "false")));
			intent.putExtra("canMove", Boolean.valueOf(queryOrDefault("canMove", "true")));
			intent.putExtra("position", queryOrDefault("position", "center"));
		}

		private void putHeight(int height) {
			// A height of 0 falls back to maxHeight: with height absent and maxHeight=600 the
			// extra is 600, and with both absent it stays 0.
			if (height == 0) {
				height = Integer.parseInt(queryOrDefault("maxHeight", "0"));
			}
			intent.putExtra("height", height);
		}

		private void putSender(String sender) {
			intent.putExtra("sender", sender);
		}

		private void putWidth(int width) {
			if (width == 0) {
				width = Integer.parseInt(queryOrDefault("maxWidth", "0"));
			}
			intent.putExtra("width", width);
		}

		public int getCompress() {
			// Converts the stored fraction to a truncated percentage: compress=0.5 gives 50, and a
			// missing extra gives 100.
			return (int) (intent.getFloatExtra("compress", 1.0f) * 100);
		}

		public int getHeight() {
			return intent.getIntExtra("height", 0);
		}

		public String getSender() {
			return intent.getStringExtra("sender");
		}

		public int getWidth() {
			return intent.getIntExtra("width", 0);
		}

		/**
		 * True only when both dimensions are positive, so a URI giving only width=300 has no size.
		 */
		boolean hasSize() {
			return getWidth() > 0 && getHeight() > 0;
		}

		public boolean isEnabled() {
			return enabled;
		}

		public void setEnabled(boolean enabled) {
			this.enabled = enabled;
		}
	}
}
