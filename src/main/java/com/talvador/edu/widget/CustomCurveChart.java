/*
 * Draws a multi-series line chart: horizontal grid lines, two arrowed axes, x and y text labels,
 * one stroked path per series and, optionally, a value bubble at each point. Every onDraw first
 * calls initLayout, which recomputes the origin, the spacing between labels and all paints from
 * the current view size. Each drawing helper reads those shared fields, so none of them can be
 * used before initLayout has run. Values are placed by valueToY, where 100 units equal one y-label
 * step. Series i uses the color resource colorList.get(i), so both lists need the same length.
 */
package com.talvador.edu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.talvador.edu.R;

import java.util.List;

public class CustomCurveChart extends View {

    private Paint axisPaint;
    private Paint labelPaint;
    private Paint gridPaint;
    private Paint curvePaint;
    private Paint pointPaint;
    private Paint valuePaint;

    /**
     * Pixel position of the axis origin; stepX and stepY are the pixel distances between
     * neighbouring x and y labels, all set in initLayout.
     */
    private int originX;
    private int originY;
    private int stepX;
    private int stepY;

    private int padding = 35;
    private int axisMargin = 30;

    private String[] xLabels;
    private String[] yLabels;
    private List<int[]> dataList;
    /**
     * Color resource ids, resolved through ContextCompat.getColor, one per series in dataList.
     */
    private List<Integer> colorList;
    private boolean showValue;

    public CustomCurveChart(Context context) {
        super(context);
    }

    public CustomCurveChart(Context context, String[] xLabel, String[] yLabel,
                            List<int[]> data, List<Integer> color, boolean showValue) {
        super(context);
        this.xLabels = xLabel;
        this.yLabels = yLabel;
        this.dataList = data;
        this.colorList = color;
        this.showValue = showValue;
    }

    /**
     * 绘制坐标轴
     */
    private void drawAxes(Canvas canvas, Paint paint) {
        // x轴
        canvas.drawLine(originX, originY, getWidth() - padding / 6, originY, paint);
        // With padding 35, integer division gives 5, 11 and 17: the arrow tip sits 5 px from the
        // right edge, and its arms run back to 17 px from the edge, 11 px above and below the
        // axis.
        canvas.drawLine(getWidth() - padding / 6, originY, getWidth() - padding / 2, originY - padding / 3, paint);
        canvas.drawLine(getWidth() - padding / 6, originY, getWidth() - padding / 2, originY + padding / 3, paint);

        // y轴
        canvas.drawLine(originX, originY, originX, padding / 6, paint);
        canvas.drawLine(originX, padding / 6, originX - padding / 3, padding / 2, paint);
        canvas.drawLine(originX, padding / 6, originX + padding / 3, padding / 2, paint);
    }

    /**
     * 绘制文字标签
     */
    private void drawLabels(Canvas canvas, Paint paint) {
        int min = 0;
        // x轴标签
        for (int i = 0; i <= xLabels.length - 1; i++) {
            paint.setTextAlign(Paint.Align.CENTER);
            // Each x label is centered under its point, with the baseline 5 px above the bottom
            // edge.
            canvas.drawText(xLabels[i], originX + stepX * i, getHeight() - padding / 6, paint);
        }
        // y轴标签，按文字长度向右偏移
        for (int i = 0; i <= yLabels.length - 1; i++) {
            paint.setTextAlign(Paint.Align.LEFT);
            int  labelX=0+min + padding / 4;
            // Shorter labels start further right, so their ends sit near the axis. With padding /
            // 4 = 8, one character starts at x = 36, two at 28, three at 20, four at 13, and
            // anything longer at 8.
            switch (yLabels[i].length()){
                case 1:
                    labelX=28+min + padding / 4;
                    break;
                case 2:
                    labelX=20+min + padding / 4;
                    break;
                case 3:
                    labelX=12+min + padding / 4;
                    break;
                case 4:
                    labelX=5+min + padding / 4;
                    break;
                default:
                    break;
            }
            // Label i sits at the height of grid line i; every label except the bottom one, which
            // is on the x axis, moves down by padding / 5 = 7 px.
            int offset = i == 0 ? 0 : padding / 5;
            canvas.drawText(yLabels[i], labelX, originY - i * stepY + offset, paint);
        }
    }


    /**
     * 绘制某条折线
     */
    private void drawCurve(Canvas canvas, Paint paint, int[] data, int color) {
        paint.setColor(ContextCompat.getColor(getContext(), color));
        Path path = new Path();
        // Points are stepX apart starting at originX; data needs at least xLabels.length entries,
        // or indexing throws.
        for (int i = 0; i <= xLabels.length - 1; i++) {
            if (i == 0) {
                path.moveTo(originX, valueToY(data[0]));
            } else {
                path.lineTo(originX + stepX * i, valueToY(data[i]));
            }
            if (i == xLabels.length - 1) {
                path.lineTo(originX + stepX * i, valueToY(data[i]));
            }
        }
        canvas.drawPath(path, paint);
    }

    /**
     * 绘制背景网格线
     */
    private void drawGridLines(Canvas canvas, Paint paint) {
        Path path = new Path();
        // Starts one step above the x axis and stops once a line would be above y = padding; the
        // stepY > 0 check keeps the loop from running forever when the view is too short for a
        // positive step.
        for (int i = 1; stepY > 0 && originY - i * stepY >= padding; i++) {
            int startX = originX;
            int stopX = originX + stepX * (xLabels.length - 1);
            int startY = originY - i * stepY;
            path.moveTo(startX, startY);
            path.lineTo(stopX, startY);
            canvas.drawPath(path, paint);
        }
    }


    /**
     * 绘制坐标点的值
     */
    private void drawValueBubbles(Canvas canvas, Paint paint, int[] data, int color) {
        paint.setColor(ContextCompat.getColor(getContext(), color));


        // Starts at index 1, so the first point gets no bubble. Screen y grows downward, so a
        // larger valueToY means a smaller value.
        for (int i = 1; i <= xLabels.length - 1; i++) {
            // Value fell: the 40 px wide box spans 15 px above to 5 px below the point, and the
            // text baseline sits on the point.
            if (valueToY(data[i - 1]) < valueToY(data[i])) {//当前值小于前一个值
                canvas.drawRoundRect(new RectF(
                                originX + stepX * i - 20, valueToY(data[i]) - 15,
                                originX + stepX * i + 20, valueToY(data[i]) + 5), 5, 5,
                        paint);
                canvas.drawText(data[i] + "w", originX + stepX * i, valueToY(data[i]), valuePaint);
            } else if (valueToY(data[i - 1]) > valueToY(data[i])) {//当前值大于前一个值
                canvas.drawRoundRect(new RectF(
                                originX + stepX * i - 20, valueToY(data[i]) - 5,
                                originX + stepX * i + 20, valueToY(data[i]) + 15), 5, 5,
                        paint);
                canvas.drawText(data[i] + "w", originX + stepX * i, valueToY(data[i]) + 10, valuePaint);
            } else {//当前值等于前一个值
                canvas.drawRoundRect(new RectF(
                                originX + stepX * i - 20, valueToY(data[i]) - 10,
                                originX + stepX * i + 20, valueToY(data[i]) + 10), 5, 5,
                        paint);
                canvas.drawText(data[i] + "w", originX + stepX * i, valueToY(data[i]) + 5, valuePaint);
            }

        }
    }


    /**
     * 将数值换算为对应的Y坐标
     */
    private float valueToY(int num) {
        // 100 units make one step: with originY 365 and stepY 82, the value 250 maps to 365 − 2.5
        // × 82 = 160.
        float v = num / (100f);
        try {
            return originY - v * stepY;
        } catch (Exception e) {
           return 0;
        }

    }


    /**
     * 初始化尺寸和画笔
     */
    public void initLayout() {
        // 坐标原点
        originX = padding + axisMargin;
        // Example with a 600 × 400 view, 7 x labels and 5 y labels: originX = 35 + 30 = 65,
        // originY = 365, stepX = (600 − 70 − 30) / 6 = 83, stepY = 330 / 4 = 82.
        originY = getHeight() - padding;

        // 计算X轴,Y轴上相邻坐标间隔
        stepX = (getWidth() - 2 * padding - axisMargin) / (xLabels.length - 1);
        // Both label arrays need at least two entries; with only one, the integer division by zero
        // throws.
        stepY = (getHeight() - 2 * padding) / (yLabels.length - 1);

        // 坐标轴画笔
        axisPaint = new Paint();
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setAntiAlias(true);
        axisPaint.setDither(true);
        axisPaint.setColor(ContextCompat.getColor(this.getContext(), R.color.c_999));
        axisPaint.setStrokeWidth(3);

        // 文字画笔
        labelPaint = new Paint();
        labelPaint.setStyle(Paint.Style.STROKE);
        labelPaint.setDither(true);
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(ContextCompat.getColor(this.getContext(), R.color.c_999));
        labelPaint.setTextSize(25);

        // 网格画笔
        gridPaint = new Paint();
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setAntiAlias(true);
        gridPaint.setDither(true);
        gridPaint.setColor(ContextCompat.getColor(this.getContext(), R.color.c_e9));
        gridPaint.setStrokeWidth(1);

        // 折线画笔
        curvePaint = new Paint();
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setDither(true);
        curvePaint.setAntiAlias(true);
        curvePaint.setStrokeWidth(3);
        // Rounds each corner of a series path with a 25 px radius, so the polyline is drawn as a
        // curve.
        CornerPathEffect effect = new CornerPathEffect(25);
        curvePaint.setPathEffect(effect);

        // 点画笔
        pointPaint = new Paint();
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setDither(true);
        pointPaint.setAntiAlias(true);
        pointPaint.setStrokeWidth(3);

        // 数值文字画笔
        valuePaint = new Paint();
        valuePaint.setStyle(Paint.Style.STROKE);
        valuePaint.setAntiAlias(true);
        valuePaint.setDither(true);
        valuePaint.setColor(ContextCompat.getColor(this.getContext(), R.color.text_bg));
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextSize(30);
    }


    /**
     * 自定义绘制函数，在里面完成坐标系的绘制以及折线的绘制
     */
    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawColor(ContextCompat.getColor(this.getContext(), R.color.white));
        // 初始化
        this.initLayout();

        // 绘制背景网格线
        this.drawGridLines(canvas, gridPaint);
        // 绘制坐标标尺
        this.drawAxes(canvas, axisPaint);
        // 绘制坐标尺字符
        this.drawLabels(canvas, labelPaint);

        // Each series draws its path and then its bubbles, so a later series covers an earlier one
        // where they overlap.
        for (int i = 0; i < dataList.size(); i++) {
            // 绘制曲线及数值标签
            this.drawCurve(canvas, curvePaint, dataList.get(i), colorList.get(i));
            if (showValue){
                this.drawValueBubbles(canvas, pointPaint, dataList.get(i), colorList.get(i));
            }
        }
    }
}
