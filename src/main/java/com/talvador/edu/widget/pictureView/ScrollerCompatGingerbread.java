/*
 * Puts android.widget.OverScroller behind ScrollerCompat and forwards fling, position, cancel and
 * finish calls to it. Each fling arms firstScroll, so the next computeScrollOffset advances the
 * scroller one extra time before reporting; later calls advance it once.
 */
package com.talvador.edu.widget.pictureView;

import android.content.Context;
import android.widget.OverScroller;

/**
 * SDK 9 到 13 使用：基于 OverScroller，支持越界范围。
 */
public class ScrollerCompatGingerbread extends ScrollerCompat {

    protected final OverScroller scroller;
    /**
     * Set by each fling and cleared by the first computeScrollOffset after it, so the extra
     * advance happens only once per fling.
     */
    private boolean firstScroll = false;

    public ScrollerCompatGingerbread(Context context) {
        scroller = new OverScroller(context);
    }

    /**
     * On these versions the first call after a fling can report a stale position, so it is made
     * twice.
     */
    @Override
    public boolean computeScrollOffset() {
        if (firstScroll) {
            scroller.computeScrollOffset();
            firstScroll = false;
        }
        return scroller.computeScrollOffset();
    }

    @Override
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
        // The flag is set before the fling starts, so even a fling that replaces one in progress
        // gets the extra first advance.
        firstScroll = true;
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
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
