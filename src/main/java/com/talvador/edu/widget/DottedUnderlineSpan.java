package com.talvador.edu.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * 着重号：在字下方画一个实心圆点。
 * The span draws its own text, so getSize reports the real text width and the text after it keeps
 * its place. The dot is centred under the characters, just below the descent, in dotColor.
 */
public class DottedUnderlineSpan extends ReplacementSpan {
    private final int dotColor;
    private final float dotRadius;

    public DottedUnderlineSpan(int dotColor, float dotRadius) {
        this.dotColor = dotColor;
        this.dotRadius = dotRadius;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) paint.measureText(text, start, end);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        canvas.drawText(text, start, end, x, y, paint);

        float dotX = x + paint.measureText(text, start, end) / 2;
        float dotY = y + paint.getFontMetrics().descent + dotRadius / 2;

        // A copy of the text paint, so the dot colour does not leak into the following text.
        Paint dotPaint = new Paint(paint);
        dotPaint.setColor(dotColor);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setAntiAlias(true);
        canvas.drawCircle(dotX, dotY, dotRadius, dotPaint);
    }
}
