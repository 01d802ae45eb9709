/*
 * Stands in for TextSticker of com.xiaopo.flying.sticker (StickerView), which no registry here
 * serves. Written from the app's callers: a piece of text that a StickerView places, draws and
 * lets the user move.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

public class TextSticker {

    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private String text = "";
    private StaticLayout layout;
    /** Where the StickerView put the text's centre; placed is false until it has. */
    float centerX, centerY;
    boolean placed;
    String position;

    public static TextSticker create(Context context) {
        return new TextSticker(context);
    }

    private TextSticker(Context context) {
        paint.setColor(Color.WHITE);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24,
                context.getResources().getDisplayMetrics()));
        paint.setShadowLayer(4, 0, 0, Color.BLACK);
    }

    public TextSticker setText(String text) {
        this.text = text;
        layout = null;
        return this;
    }

    /** Lays the text out in lines no wider than maxWidth. */
    void wrap(int maxWidth) {
        int width = Math.max(1, Math.min((int) Math.ceil(Layout.getDesiredWidth(text, paint)), maxWidth));
        if (layout != null && layout.getWidth() == width) return;
        layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
    }

    float getWidth() {
        return layout.getWidth();
    }

    float getHeight() {
        return layout.getHeight();
    }

    RectF getBounds() {
        return new RectF(centerX - getWidth() / 2, centerY - getHeight() / 2,
                centerX + getWidth() / 2, centerY + getHeight() / 2);
    }

    void draw(Canvas canvas) {
        canvas.save();
        canvas.translate(centerX - getWidth() / 2, centerY - getHeight() / 2);
        layout.draw(canvas);
        canvas.restore();
    }
}
