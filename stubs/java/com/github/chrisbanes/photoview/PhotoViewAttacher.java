/*
 * Stands in for PhotoViewAttacher of com.github.chrisbanes.photoview, which no registry here
 * serves. Written from the app's callers: reports a tap on the picture of an ImageView, with
 * where on the picture it landed (0..1 across and down).
 */
package com.github.chrisbanes.photoview;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoViewAttacher {

    public interface OnPhotoTapListener {
        void onPhotoTap(ImageView view, float x, float y);
    }

    private final ImageView imageView;
    private OnPhotoTapListener photoTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        GestureDetector detector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                reportTap(e.getX(), e.getY());
                return true;
            }
        });
        // The view's own touch handling (a PhotoView's zoom) still runs after the listener.
        imageView.setClickable(true);
        imageView.setOnTouchListener((view, event) -> {
            detector.onTouchEvent(event);
            return false;
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    private void reportTap(float x, float y) {
        Drawable drawable = imageView.getDrawable();
        Matrix inverse = new Matrix();
        if (photoTapListener == null || drawable == null || !imageView.getImageMatrix().invert(inverse)) return;
        float[] point = {x, y};
        inverse.mapPoints(point);
        float relativeX = point[0] / drawable.getIntrinsicWidth();
        float relativeY = point[1] / drawable.getIntrinsicHeight();
        if (relativeX >= 0 && relativeX <= 1 && relativeY >= 0 && relativeY <= 1) {
            photoTapListener.onPhotoTap(imageView, relativeX, relativeY);
        }
    }
}
