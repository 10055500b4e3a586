/*
 * Adapts ScrollerCompat onto a plain android.widget.Scroller, forwarding each call unchanged
 * except fling, which drops overX and overY.
 */
package com.talvador.edu.widget.pictureView;

import android.content.Context;
import android.widget.Scroller;

/**
 * SDK 8及以下使用本类, 9到13用ScrollerCompatGingerbread, 14开始用ScrollerCompatIcs
 */
public class ScrollerCompatBase extends ScrollerCompat {
    /**
     * Created once per instance and holds all scroll state; every method reads or drives this one
     * object.
     */
    private final Scroller scroller;

    public ScrollerCompatBase(Context context) {
        scroller = new Scroller(context);
    }

    @Override
    public boolean computeScrollOffset() {
        return scroller.computeScrollOffset();
    }

    @Override
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
        // Scroller.fling has no parameters for overX and overY, so the fling is bounded only by
        // the min and max limits.
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
    }

    @Override
    public void forceFinished(boolean finished) {
        scroller.forceFinished(finished);
    }

    @Override
    public int getCurrX() {
        return scroller.getCurrX();
    }

    @Override
    public int getCurrY() {
        return scroller.getCurrY();
    }

    @Override
    public boolean isFinished() {
        return scroller.isFinished();
    }
}
