/*
 * A finger-drawing pad that keeps every stroke as a Path and repaints all of them on each draw.
 * onTouchEvent creates and extends strokes, while undo, redo and clear move paths between two
 * lists. Each of these paths calls invalidate so the next onDraw shows the change.
 */
package com.talvador.edu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 手写板：手指划过的轨迹画成黑色线条。
 * Each stroke is one path. undo moves the last stroke to the redo stack, redo brings it back, and
 * clear empties both. A new stroke drops whatever could still be redone.
 */
public class DrawingView extends View {

    /**
     * One paint serves every stroke. Its width is 6dp turned into pixels in the constructor, e.g.
     * 18 px at density 3.
     */
    private final Paint paint = new Paint();
    /**
     * Strokes in drawing order. onDraw paints them oldest first, so later strokes cover earlier
     * ones.
     */
    private final List<Path> strokes = new ArrayList<>();
    /**
     * A stack whose last element is the most recently undone stroke, so redo restores strokes in
     * the reverse order of undo.
     */
    private final List<Path> undone = new ArrayList<>();
    /**
     * The stroke under the finger. It is the same object as the last entry added to strokes, so
     * MOVE events extend the drawn path in place. It is null between gestures, so a MOVE without a
     * DOWN draws nothing.
     */
    private Path currentPath;

    public DrawingView(Context context) {
        this(context, null);
    }

    public DrawingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Path path : strokes) {
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The pad keeps the whole gesture, so a scrolling parent does not take it.
                getParent().requestDisallowInterceptTouchEvent(true);
                currentPath = new Path();
                currentPath.moveTo(x, y);
                // A dot for a plain tap.
                currentPath.lineTo(x + 0.1f, y);
                strokes.add(currentPath);
                undone.clear();
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentPath != null) {
                    currentPath.lineTo(x, y);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                currentPath = null;
                return true;
            // Other actions, such as a second pointer, get the default View handling.
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * 撤销上一笔
     */
    public void undo() {
        if (!strokes.isEmpty()) {
            undone.add(strokes.remove(strokes.size() - 1));
            invalidate();
        }
    }

    /**
     * 恢复上一次撤销的一笔
     */
    public void redo() {
        if (!undone.isEmpty()) {
            strokes.add(undone.remove(undone.size() - 1));
            invalidate();
        }
    }

    /**
     * 清空画板
     */
    public void clear() {
        strokes.clear();
        undone.clear();
        // Dropping the current path means the remaining MOVE events of a gesture in progress are
        // ignored until the next DOWN.
        currentPath = null;
        invalidate();
    }
}
