package com.talvador.edu.widget.pictureView;

/**
 * 手势回调：拖动、抛动和缩放。
 */
public interface OnGestureListener {

    /**
     * The finger moved by dx, dy pixels since the last call.
     */
    void onDrag(float dx, float dy);

    /**
     * The finger left at startX, startY; the velocities are in pixels per second, already negated
     * into scroll direction.
     */
    void onFling(float startX, float startY, float velocityX, float velocityY);

    /**
     * Scale by scaleFactor around focusX, focusY.
     */
    void onScale(float scaleFactor, float focusX, float focusY);
}
