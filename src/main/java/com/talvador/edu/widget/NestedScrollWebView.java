/*
 * A WebView that acts as a nested-scrolling child. For each vertical move it first offers the drag
 * to the parent, then feeds the rest to WebView's own touch handling on an adjusted copy of the
 * event, and finally reports the part the page did not scroll back to the parent. lastY and
 * nestedOffsetY carry state from one event of a gesture to the next, and DOWN resets the offset.
 * The NestedScrollingChild methods only forward to NestedScrollingChildHelper, which finds the
 * parent and tracks the nested scroll.
 */
package com.talvador.edu.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

/**
 * 支持嵌套滑动的 WebView（放在 CoordinatorLayout / 可折叠标题栏里）。
 * Vertical drags are offered to the nested-scrolling parent first, so the parent's collapsing header
 * moves before the page itself scrolls, and the part the page does not use goes back to the parent.
 */
public class NestedScrollWebView extends WebView implements NestedScrollingChild {

    private final NestedScrollingChildHelper childHelper;
    /**
     * Output arrays reused on every dispatch and filled by the helper; index 1 holds the vertical
     * value. scrollOffset is how far this view moved in the window during the dispatch.
     */
    private final int[] scrollOffset = new int[2];
    private final int[] scrollConsumed = new int[2];
    /**
     * Finger y at the previous event, corrected for the view's own movement, so the next delta
     * counts finger travel only.
     */
    private int lastY;
    /**
     * Total distance the view has moved in the window during this gesture. It is added to each
     * copied event so that WebView sees steady coordinates while the parent shifts the view.
     */
    private int nestedOffsetY;

    public NestedScrollWebView(Context context) {
        this(context, null);
    }

    public NestedScrollWebView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public NestedScrollWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        childHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The offsets are applied to a copy, so the caller's event keeps its coordinates. The copy
        // is recycled before returning.
        MotionEvent event = MotionEvent.obtain(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0;
        }
        int eventY = (int) ev.getY();
        event.offsetLocation(0, nestedOffsetY);
        boolean handled;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                handled = super.onTouchEvent(event);
                lastY = eventY;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive delta means the finger moved up. For example, lastY 500 and eventY
                // 470 give 30.
                int deltaY = lastY - eventY;
                // The parent scrolls first; the page gets what it leaves over.
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    // For example, if the parent collapses its header by 20 of the 30, the page is
                    // left with 10.
                    deltaY -= scrollConsumed[1];
                    event.offsetLocation(0, -scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                }
                lastY = eventY - scrollOffset[1];
                int oldScrollY = getScrollY();
                handled = super.onTouchEvent(event);
                // WebView's onTouchEvent does not report how far it scrolled, so the amount is
                // measured from getScrollY before and after. For example, deltaY 10 with the page
                // scrolling 4 leaves 6 to offer the parent.
                int pageConsumed = getScrollY() - oldScrollY;
                int unconsumed = deltaY - pageConsumed;
                if (dispatchNestedScroll(0, pageConsumed, 0, unconsumed, scrollOffset)) {
                    // If the parent moved the view after the page scrolled, the event, offset and
                    // lastY are shifted in the same way as in the pre-scroll step.
                    event.offsetLocation(0, scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                    lastY -= scrollOffset[1];
                }
                break;
            default:
                // Up and cancel end the nested scroll; other pointer events pass through.
                handled = super.onTouchEvent(event);
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    stopNestedScroll();
                }
                break;
        }
        event.recycle();
        return handled;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        // The WebView constructor may call this before childHelper exists.
        if (childHelper != null) {
            childHelper.setNestedScrollingEnabled(enabled);
        }
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        // The helper is still null while the WebView constructor runs, so false is reported then.
        return childHelper != null && childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        // This and the overrides below forward their arguments to the helper unchanged.
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
