/*
 * Stands in for StickerView of com.xiaopo.flying.sticker, which no registry here serves. Written
 * from the app's callers: an overlay that draws text stickers over its children, lets the user
 * select one by tapping it, drag it (unless moving is off or the view is locked) and remove it
 * with the delete handle of the selected sticker, and reports taps beside the stickers.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {

    private final List<TextSticker> stickers = new ArrayList<>();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    private final float handleRadius = 12 * density;
    private StickerOperationListener listener;
    private TextSticker selected;
    private TextSticker touched;
    private boolean touchedHandle;
    private boolean dragged;
    private boolean canMove = true;
    private boolean locked;
    private float downX, downY, lastX, lastY;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(density);
        framePaint.setColor(Color.WHITE);
        handlePaint.setStrokeWidth(2 * density);
    }

    public void setOnStickerOperationListener(StickerOperationListener listener) {
        this.listener = listener;
    }

    public void setCanMove(boolean canMove) {
        this.canMove = canMove;
    }

    /** A locked view takes no touches: stickers can't be selected, moved or removed. */
    public void setLocked(boolean locked) {
        this.locked = locked;
        if (locked) clearSelection();
    }

    public boolean hasStickers() {
        return !stickers.isEmpty();
    }

    /**
     * Adds the sticker at a position named by words such as "center", "top", "bottom-left"
     * (null or anything else is the centre).
     */
    public void addSticker(TextSticker sticker, String position) {
        sticker.position = position == null ? "center" : position.toLowerCase();
        sticker.placed = false;
        stickers.add(sticker);
        invalidate();
    }

    public void removeAllStickers() {
        stickers.clear();
        selected = null;
        invalidate();
    }

    /** Drops the selection frame, e.g. before the view is drawn into an image. */
    public void clearSelection() {
        selected = null;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (getWidth() == 0) return;
        for (TextSticker sticker : stickers) {
            sticker.wrap(Math.round(getWidth() - 32 * density));
            if (!sticker.placed) place(sticker);
            sticker.draw(canvas);
        }
        if (selected != null) {
            RectF frame = selected.getBounds();
            frame.inset(-4 * density, -4 * density);
            canvas.drawRect(frame, framePaint);
            handlePaint.setStyle(Paint.Style.FILL);
            handlePaint.setColor(0xFFEF5350);
            canvas.drawCircle(frame.right, frame.top, handleRadius, handlePaint);
            handlePaint.setStyle(Paint.Style.STROKE);
            handlePaint.setColor(Color.WHITE);
            float arm = handleRadius / 2;
            canvas.drawLine(frame.right - arm, frame.top - arm, frame.right + arm, frame.top + arm, handlePaint);
            canvas.drawLine(frame.right - arm, frame.top + arm, frame.right + arm, frame.top - arm, handlePaint);
        }
    }

    private void place(TextSticker sticker) {
        float margin = 16 * density;
        float halfWidth = sticker.getWidth() / 2, halfHeight = sticker.getHeight() / 2;
        String position = sticker.position;
        sticker.centerX = position.contains("left") ? margin + halfWidth
                : position.contains("right") ? getWidth() - margin - halfWidth : getWidth() / 2f;
        sticker.centerY = position.contains("top") ? margin + halfHeight
                : position.contains("bottom") ? getHeight() - margin - halfHeight : getHeight() / 2f;
        sticker.placed = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) return false;
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                dragged = false;
                touchedHandle = selected != null && isOnHandle(x, y);
                touched = touchedHandle ? selected : findSticker(x, y);
                if (touched != null && !touchedHandle) {
                    selected = touched;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (!dragged && Math.hypot(x - downX, y - downY) > slop) dragged = true;
                if (dragged && touched != null && !touchedHandle && canMove) {
                    touched.centerX = Math.max(0, Math.min(getWidth(), touched.centerX + x - lastX));
                    touched.centerY = Math.max(0, Math.min(getHeight(), touched.centerY + y - lastY));
                    invalidate();
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged) onTap();
                touched = null;
                return true;
            case MotionEvent.ACTION_CANCEL:
                touched = null;
                return true;
        }
        return true;
    }

    private void onTap() {
        performClick();
        if (touchedHandle) {
            stickers.remove(selected);
            selected = null;
            invalidate();
            if (listener != null) listener.onStickerDeleted();
        } else if (touched == null) {
            if (selected != null) clearSelection();
            if (listener != null) listener.onBackgroundTapped();
        }
    }

    private boolean isOnHandle(float x, float y) {
        RectF frame = selected.getBounds();
        frame.inset(-4 * density, -4 * density);
        return Math.hypot(x - frame.right, y - frame.top) <= handleRadius * 1.5f;
    }

    private TextSticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            TextSticker sticker = stickers.get(i);
            if (sticker.placed && sticker.getBounds().contains(x, y)) return sticker;
        }
        return null;
    }
}
