/*
 * Adds pinch scaling to the parent detector's drag and fling handling. Each touch event goes first
 * to a ScaleGestureDetector, whose steps reach the shared listener as onScale with the pinch
 * focus, and then to the parent class.
 */
package com.talvador.edu.widget.pictureView;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * 支持双指缩放的版本：缩放交给系统的 ScaleGestureDetector，拖动和抛动沿用父类。
 */
public class FroyoGestureDetector extends EclairGestureDetector {

    private final ScaleGestureDetector scaleDetector;

    public FroyoGestureDetector(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();
                // A factor that is not a number or infinite would break the image matrix.
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
                    return false;
                }
                listener.onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    @Override
    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Fed first, so isScaling() already reflects this event while super handles it; only
        // super's result is returned, and the scale detector's is ignored.
        scaleDetector.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }
}
