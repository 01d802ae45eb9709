/*
 * Draws its image through a matrix that scales it to cover the view and shifts it vertically by
 * where the view sits within bounds supplied by a listener. Updates are lazy: pendingUpdate, set
 * initially and by markDirty, makes the next measure, layout or image change call updateValues,
 * and the flag clears only once a drawable, a listener and bounds are all present. loadBounds
 * fills the position fields that applyParallax reads.
 */
package com.zalroria.android.ui.calendar.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class ParallaxImageView extends AppCompatImageView {

    public interface ParallaxImageListener {
        int[] getBounds();
    }

    /**
     * currentY is the bounds' midpoint minus locationY, and diff is scaled drawable height minus
     * view height. Example: diff 200, currentY == listHeight, offsetScale 1.1 gives
     * 200·1·1.1/2 − 100 = 10. currentY 0 gives −100.
     */
    private void applyParallax() {
        int currentY = (listTop + listHeight) / 2 - locationY;
        int drawableHeight = getDrawable().getIntrinsicHeight();
        int viewHeight = getMeasuredHeight();

        float scale = 1;
        if (scaleToFit) {
            scale = computeScale();
            // Multiplying into an int truncates the scaled height.
            drawableHeight *= scale;
        }

        float diff = drawableHeight - viewHeight;
        float offset = diff * (currentY / (float)listHeight) * offsetScale / 2 - diff / 2;

        applyMatrix(offset, scale);
    }

    private void updateIfPending() {
        if (pendingUpdate) {
            pendingUpdate = !updateValues();
        }
    }

    /**
     * A scale other than 1 replaces the matrix with a pure scale; the translation then adds deltaY
     * minus the current Y translation, so the resulting Y offset equals deltaY however often this
     * runs.
     */
    private void applyMatrix(float deltaY, float scale) {
        Matrix matrix = getImageMatrix();
        if (scale != 1.0f) {
            matrix.setScale(scale, scale);
        }

        float[] v = new float[9];
        matrix.getValues(v);
        matrix.postTranslate(0, deltaY - v[Matrix.MTRANS_Y]);

        setImageMatrix(matrix);
        invalidate();
    }

    /**
     * Picks the larger of the width and height ratios so the drawable covers the padded content
     * area. Example: content 100×50 and drawable 200×200: 200·50 is not above 100·200, so scale is
     * 100/200 = 0.5, giving 100×100.
     */
    private float computeScale() {
        int contentWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int dwidth = getDrawable().getIntrinsicWidth();
        int dheight = getDrawable().getIntrinsicHeight();

        float scale;
        if (dwidth * contentHeight > contentWidth * dheight) {
            scale = (float)contentHeight / (float)dheight;
        } else {
            scale = (float)contentWidth / (float)dwidth;
        }

        return scale;
    }

    /**
     * Returns true only when the matrix was applied; false leaves pendingUpdate set so a later
     * measure, layout or image change retries.
     */
    public synchronized boolean updateValues() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return false;
        }

        ParallaxImageListener listener = getListener();
        if (listener != null && loadBounds()) {
            applyParallax();
            return true;
        }

        return false;
    }

    /**
     * Does not redraw by itself; the update waits for the next measure, layout or image change.
     */
    public void markDirty() {
        pendingUpdate = true;
    }

    public ParallaxImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Bounds are [locationY, listHeight, listTop]. A null array means they are not ready yet, and
     * the update is retried later.
     */
    private boolean loadBounds() {
        int[] values = getListener().getBounds();
        if (values == null) {
            return false;
        }

        locationY = values[0];
        listHeight = values[1];
        listTop = values[2];

        return true;
    }

    private void init() {
        // The matrix set in applyMatrix only affects drawing under the MATRIX scale type.
        setScaleType(ImageView.ScaleType.MATRIX);

        offsetScale = maxScale;
        scaleToFit = true;
    }

    public ParallaxImageListener getListener() {
        return listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateIfPending();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updateIfPending();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        updateIfPending();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateIfPending();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        updateIfPending();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        updateIfPending();
    }

    public void setListener(ParallaxImageListener listener) {
        this.listener = listener;
    }

    private final float maxScale = 1.1f;

    private float offsetScale = 1.1f;

    private final boolean parallaxEnabled = true;

    private boolean scaleToFit = true;

    private ParallaxImageListener listener;

    private boolean pendingUpdate = true;

    /**
     * Placeholders until loadBounds succeeds; applyParallax runs only after that, so it reads
     * listener values here.
     */
    private int listHeight = -1;
    private int listTop = -1;
    private int locationY = -1;

}
