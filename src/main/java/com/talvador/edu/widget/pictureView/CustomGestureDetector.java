package com.talvador.edu.widget.pictureView;

import android.view.MotionEvent;

/**
 * 图片拖动、缩放手势的探测器，按系统版本由 GestureDetectorFactory 创建。
 */
public interface CustomGestureDetector {

    boolean onTouchEvent(MotionEvent ev);

    /**
     * True while a pinch is in progress.
     */
    boolean isScaling();

    void setOnGestureListener(OnGestureListener listener);
}
