/*
 * Extends the single-pointer detector by changing where coordinates are read: onTouchEvent updates
 * the active pointer id and index before passing the event to the superclass, which reads
 * positions through getPointerX and getPointerY. The index is recomputed for every event, because
 * pointer indices can change between events while pointer ids stay the same.
 */
package com.talvador.edu.widget.pictureView;

import android.content.Context;
import android.view.MotionEvent;

/**
 * 多点触控版本：跟踪当前活动的手指，手指抬起时换到另一根手指。
 * Positions are read from the active pointer, so lifting the first of two fingers does not make the
 * image jump.
 */
public class EclairGestureDetector extends CupcakeGestureDetector {

    private static final int INVALID_POINTER_ID = -1;
    private int activePointerId = INVALID_POINTER_ID;
    private int activePointerIndex = 0;

    public EclairGestureDetector(Context context) {
        super(context);
    }

    @Override
    public float getPointerX(MotionEvent ev) {
        try {
            // Falls back to the first pointer if the index is not valid for this event.
            return ev.getX(activePointerIndex);
        } catch (Exception e) {
            return ev.getX();
        }
    }

    @Override
    public float getPointerY(MotionEvent ev) {
        try {
            return ev.getY(activePointerIndex);
        } catch (Exception e) {
            return ev.getY();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The first finger down becomes the active pointer.
                activePointerId = ev.getPointerId(0);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                activePointerId = INVALID_POINTER_ID;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int pointerIndex = ev.getActionIndex();
                if (ev.getPointerId(pointerIndex) == activePointerId) {
                    // The active finger went up: carry on with another one from its position.
                    int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = ev.getPointerId(newPointerIndex);
                    lastX = ev.getX(newPointerIndex);
                    lastY = ev.getY(newPointerIndex);
                }
                break;
            default:
                break;
        }
        // With no active id, pointer id 0 is looked up; findPointerIndex returns -1 for an id not
        // in the event, and that is clamped to index 0.
        activePointerIndex = ev.findPointerIndex(activePointerId != INVALID_POINTER_ID ? activePointerId : 0);
        if (activePointerIndex < 0) {
            activePointerIndex = 0;
        }
        return super.onTouchEvent(ev);
    }
}
