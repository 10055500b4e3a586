/*
 * Marks each character that is directly followed by a parenthesized annotation with a filled dot
 * drawn beneath it. addDotUnderPinyinChars scans the text with PINYIN_PATTERN and puts a
 * DotUnderlineSpan on the captured character only. The annotation in parentheses stays in the
 * string and renders as ordinary text. The span draws its character itself, then a circle centered
 * under it in the requested color.
 */
package com.talvador.edu.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ReplacementSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PinyinDotHelper {

    // 正则表达式：匹配 "汉字(拼音)"
    private static final Pattern PINYIN_PATTERN = Pattern.compile("(\\S)\\s*\\([^)]+\\)");

    /**
     * 为文本中带拼音的汉字在下方添加点
     * @param text 原始文本
     * @param dotColor 点的颜色
     * @param dotRadius 点的半径
     * @return 处理后的 SpannableString
     */
    public static SpannableString addDotUnderPinyinChars(String text, int dotColor, float dotRadius) {
        // Null and empty input both give an empty SpannableString, never null.
        if (text == null || text.isEmpty()) {
            return new SpannableString("");
        }

        SpannableString spannable = new SpannableString(text);
        Matcher matcher = PINYIN_PATTERN.matcher(text);

        // Each find() resumes after the previous match's closing parenthesis, so characters inside
        // an annotation are not matched as base characters.
        while (matcher.find()) {
            int start = matcher.start(1); // 汉字的位置
            int end = matcher.end(1);
            spannable.setSpan(
                    new DotUnderlineSpan(dotColor, dotRadius),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }

        return spannable;
    }

    /**
     * 重载方法，使用默认半径
     */
    public static SpannableString addDotUnderPinyinChars(String text, int dotColor) {
        // The radius is in canvas pixels.
        return addDotUnderPinyinChars(text, dotColor, 6);
    }

    /**
     * As a ReplacementSpan, it replaces the normal rendering of the covered character, so draw()
     * must paint the text as well as the dot.
     */
    private static class DotUnderlineSpan extends ReplacementSpan {
        private final int dotColor;
        private final float dotRadius;

        public DotUnderlineSpan(int dotColor, float dotRadius) {
            this.dotColor = dotColor;
            this.dotRadius = dotRadius;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // It reports only the character's width and leaves fm unchanged, so the span adds no
            // line height and the dot is drawn below the measured text box.
            return (int) paint.measureText(text, start, end);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end,
                         float x, int top, int y, int bottom, Paint paint) {
            // 绘制文本
            canvas.drawText(text, start, end, x, y, paint);

            // 计算点的位置（汉字中心下方）
            float dotX = x + paint.measureText(text, start, end) / 2;
            // The dot sits 3 pixels below the font's descent. For example, baseline y = 100 and
            // descent 8 give dotY = 111, and with the default radius 6 the dot covers 105–117.
            float dotY = y + paint.getFontMetrics().descent + 3;

            // 绘制点（使用新画笔不影响后续文本）
            Paint dotPaint = new Paint(paint);
            dotPaint.setColor(dotColor);
            dotPaint.setStyle(Paint.Style.FILL);
            dotPaint.setAntiAlias(true);
            canvas.drawCircle(dotX, dotY, dotRadius, dotPaint);
        }
    }
}
