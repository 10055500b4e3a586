/*
 * Paints a three-wedge ring on a 260° arc, with each wedge's sweep being its share of 260°.
 * onSizeChanged fixes a centred 100 dp arc box. setPercent checks that the shares sum to 100,
 * stores them and requests a redraw. onDraw paints the wedges in the order correct, unanswered,
 * wrong, then covers the centre with a 70 dp disc so only a 15 dp band stays visible.
 */
package com.talvador.edu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.talvador.edu.App;

/**
 * Same ring chart with different segment colors. The inner circle color follows
 * App.isNightMode().
 */
public class CustomPieDialogChart extends View {

    private Paint paint;
    private RectF arcRect;
    private RectF innerRect;
    private final float startAngle;
    private final float sweepAngle;
    private final float totalPercent;  // 百分比总和固定为100
    private final float innerSizeDp;
    private int correctColor;
    private int wrongColor;
    private int unansweredColor;

    private float correctPercent = 0;
    private float wrongPercent = 0;
    private float unansweredPercent = 0;

    public CustomPieDialogChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The arc starts 141° clockwise from 3 o'clock and ends at 401° (that is, 41°), leaving
        // the bottom 100° open.
        startAngle = 141f;
        sweepAngle = 260f;
        totalPercent = 100f;
        innerSizeDp = 70f;
        correctColor = Color.parseColor("#3C87FE");
        wrongColor = Color.parseColor("#E0E0E0");
        unansweredColor = Color.parseColor("#FE8E8F");
        initPaint();
    }

    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);

        arcRect = new RectF();
        innerRect = new RectF();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With shares 60/25/15 the wedges sweep 156°, 65° and 39°, each starting where the
        // previous one ended.
        float currentAngle = startAngle;

        // 绘制正确部分
        if (correctPercent > 0) {
            float sweep = correctPercent * sweepAngle / 100;
            paint.setColor(correctColor);
            canvas.drawArc(arcRect, currentAngle, sweep, true, paint);
            currentAngle += sweep;
        }

        // 绘制待做部分
        if (unansweredPercent > 0) {
            float sweep = unansweredPercent * sweepAngle / 100;
            paint.setColor(unansweredColor);
            canvas.drawArc(arcRect, currentAngle, sweep, true, paint);
            currentAngle += sweep;
        }

        // 绘制错误部分
        if (wrongPercent > 0) {
            float sweep = wrongPercent * sweepAngle / 100;
            paint.setColor(wrongColor);
            canvas.drawArc(arcRect, currentAngle, sweep, true, paint);
        }
        // The mode is read on every draw, so a mode change appears only once the view is redrawn.
        boolean isDarkMode = App.isNightMode();
        int innerColor = isDarkMode ? Color.parseColor("#333333") : Color.WHITE;
        // 绘制内圆
        paint.setColor(innerColor);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, dpToPx(innerSizeDp) / 2, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float size = dpToPx(100f); // 调整为100dp/2=50dp半径
        // The inset comes from the width only and is applied to all four sides, so the box is a
        // 100 dp square only when the view is square.
        float padding = (getWidth() - size) / 2;
        arcRect.set(padding, padding, getWidth() - padding, getHeight() - padding);
        float innerPadding = padding + (size - dpToPx(innerSizeDp)) / 2;
        innerRect.set(innerPadding, innerPadding,
                getWidth() - innerPadding, getHeight() - innerPadding);
    }

    /**
     * 设置饼状图数据（强制要求三个百分比总和为100%）
     * @param correct   做对百分比
     * @param unanswered 待做百分比
     * @param wrong     做错百分比
     */
    public void setPercent(float correct, float unanswered, float wrong) {
        float total = correct + wrong + unanswered;
        // A rejected sum throws before any field changes, so the chart keeps drawing its previous
        // shares; for example, 40 + 40 + 20.5 = 100.5 exceeds the 0.01 tolerance.
        if (Math.abs(total - 100f) > 0.01f) { // 允许0.01%的浮点误差
            throw new IllegalArgumentException("百分比总和必须等于100%");
        }

        this.correctPercent = correct;
        this.wrongPercent = wrong;
        this.unansweredPercent = unanswered;
        invalidate();
    }
}
