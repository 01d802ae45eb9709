/*
 * Stands in for NineGridImageViewAdapter of com.jaeger.ninegridimageview, which no registry here
 * serves. Written from the app's callers: makes, fills and answers taps on the image views of a
 * NineGridImageView.
 */
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

public abstract class NineGridImageViewAdapter<T> {

    protected abstract void onDisplayImage(Context context, ImageView imageView, T item);

    protected ImageView generateImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    protected void onItemImageClick(Context context, ImageView imageView, int position, List<T> list) {
    }
}
