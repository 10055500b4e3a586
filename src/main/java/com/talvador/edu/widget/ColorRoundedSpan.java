package com.talvador.edu.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * 标记字：在字下方画一个彩色圆点。
 * radius is the dot's radius in pixels. The span draws the text itself in the text paint and
 * reports the text width, so the line layout is unchanged; the dot sits centred below the
 * character, under the descent.
 */
public class ColorRoundedSpan extends ReplacementSpan {
    private final int color;
    private final float radius;

    public ColorRoundedSpan(int color, float radius) {
        this.color = color;
        this.radius = radius;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return Math.round(paint.measureText(text, start, end));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        canvas.drawText(text, start, end, x, y, paint);

        float centerX = x + paint.measureText(text, start, end) / 2;
        float centerY = y + paint.getFontMetrics().descent + radius / 2;

        Paint roundPaint = new Paint(paint);
        roundPaint.setColor(color);
        roundPaint.setStyle(Paint.Style.FILL);
        roundPaint.setAntiAlias(true);
        canvas.drawCircle(centerX, centerY, radius, roundPaint);
    }
}
