/*
 * Saves a flattened snapshot of an ImageView, with a StickerView drawn over it, as a JPEG file and
 * hands the file to a callback. The bitmap is allocated in the constructor, painted on the UI
 * thread in onPreExecute, then written off the main thread.
 */
package com.zalroria.android.ui.camera;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.xiaopo.flying.sticker.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class ImageSaveTask extends AsyncTask<String, Void, File> {

	private ImageView imageView;
	private StickerView stickerView;
	private AsyncTaskRunnerCallback callback;
	private Bitmap bitmap;

	ImageSaveTask(ImageView imageView, StickerView stickerView, AsyncTaskRunnerCallback callback) {
		this.imageView = imageView;
		this.stickerView = stickerView;
		this.callback = callback;
		// Sized from the view's current dimensions, so the view must already be laid out;
		// Bitmap.createBitmap throws on a width or height of 0.
		bitmap = Bitmap.createBitmap(imageView.getWidth(), imageView.getHeight(), Bitmap.Config.ARGB_8888);
	}

	@Override
	protected void onPreExecute() {
		Canvas canvas = new Canvas(bitmap);
		imageView.draw(canvas);
		stickerView.draw(canvas);
	}

	@Override
	protected File doInBackground(String... paths) {
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		File file = null;
		try {
			file = new File(paths[0]);
			FileOutputStream ostream = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, ostream);
				ostream.flush();
			} finally {
				ostream.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			// When writing fails, onFileReady receives null.
			return null;
		}
		return file;
	}

	@Override
	protected void onPostExecute(File file) {
		callback.onFileReady(file);
	}
}
